// Stand-in for the game: the swim goal, kept by a goal selector and not run.
package net.minecraft;

public class class_1347 {
	public class_1347(class_1588 mob) {
	}
}
