// Stand-in for the game: heightmaps.
package net.minecraft;

public final class class_2902 {
	private class_2902() {
	}

	public enum class_2903 {
		/** Blocks that stop motion, leaves left out. */
		field_13203
	}
}
