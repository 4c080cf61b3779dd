// Stand-in for the game: the game's own sound events that the mod names; each id is made from its field, the game's names not being known here.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14780 = of("field_14780");
	public static final class_3414 field_14603 = of("field_14603");
	public static final class_3414 field_14807 = of("field_14807");
	public static final class_3414 field_15051 = of("field_15051");
	public static final class_3414 field_14615 = of("field_14615");
	public static final class_3414 field_15175 = of("field_15175");

	private class_3417() {
	}

	private static class_3414 of(String field) {
		return class_3414.method_47908(new class_2960("minecraft", field));
	}
}
