// Stand-in for the game: overlay texture coordinates.
package net.minecraft;

public final class class_4608 {
	/** The default overlay, u 0 and v 10 packed: no tint. */
	public static final int field_21444 = 10 << 16;

	private class_4608() {
	}
}
