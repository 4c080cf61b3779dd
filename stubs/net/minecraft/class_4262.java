// Stand-in for the game: one of the two glass kinds that count as windows.
package net.minecraft;

public class class_4262 extends class_2248 {
	public class_4262() {
		super(false);
	}
}
