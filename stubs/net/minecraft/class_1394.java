// Stand-in for the game: the wander-far goal, kept by a goal selector and not run.
package net.minecraft;

public class class_1394 {
	public class_1394(class_1588 mob, double speed, float probability) {
	}
}
