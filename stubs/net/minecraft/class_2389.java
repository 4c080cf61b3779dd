// Stand-in for the game: the other glass kind that counts as a window, the pane.
package net.minecraft;

public class class_2389 extends class_2248 {
	public class_2389() {
		super(false);
	}
}
