// Stand-in for the game: the active-target goal, kept by a goal selector and not run.
package net.minecraft;

public class class_1400 {
	public class_1400(class_1588 mob, Class<? extends class_1309> targetType, boolean checkVisibility) {
	}
}
