// Stand-in for the game: item groups, as identifiers.
package net.minecraft;

public final class class_7706 {
	/** Spawn eggs. */
	public static final class_2960 field_40205 = new class_2960("minecraft", "spawn_eggs");

	private class_7706() {
	}
}
