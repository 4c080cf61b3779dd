// Stand-in for the game: the registries that the mod uses.
package net.minecraft;

public final class class_7923 {
	/** Entity types. */
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
	/** Items. */
	public static final class_2378<class_1792> field_41178 = new class_2378<>();
	/** Sound events. */
	public static final class_2378<class_3414> field_41172 = new class_2378<>();

	private class_7923() {
	}
}
