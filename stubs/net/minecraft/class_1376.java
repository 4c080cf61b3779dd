// Stand-in for the game: the look-around goal, kept by a goal selector and not run.
package net.minecraft;

public class class_1376 {
	public class_1376(class_1588 mob) {
	}
}
