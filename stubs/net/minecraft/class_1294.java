// Stand-in for the game: status effects, as identifiers.
package net.minecraft;

public final class class_1294 {
	public static final class_2960 field_38092 = new class_2960("minecraft", "darkness");
	public static final class_2960 field_5919 = new class_2960("minecraft", "blindness");
	public static final class_2960 field_5909 = new class_2960("minecraft", "slowness");

	private class_1294() {
	}
}
