// Stand-in for the game: the look-at-entity goal, kept by a goal selector and not run.
package net.minecraft;

public class class_1361 {
	public class_1361(class_1588 mob, Class<? extends class_1309> targetType, float range) {
	}
}
