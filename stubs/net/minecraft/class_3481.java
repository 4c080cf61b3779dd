// Stand-in for the game: block tags, as identifiers.
package net.minecraft;

public final class class_3481 {
	/** Logs. */
	public static final class_2960 field_15475 = new class_2960("minecraft", "logs");

	private class_3481() {
	}
}
