// Stand-in for the game: biome tags, as identifiers.
package net.minecraft;

public final class class_6908 {
	/** Forest biomes. */
	public static final class_2960 field_36517 = new class_2960("minecraft", "is_forest");

	private class_6908() {
	}
}
