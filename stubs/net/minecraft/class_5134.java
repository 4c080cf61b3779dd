// Stand-in for the game: the entity attributes, as identifiers.
package net.minecraft;

/**
 * Attributes here are identifiers; the game holds attribute objects.
 */
public final class class_5134 {
	public static final class_2960 field_23716 = id("max_health");
	public static final class_2960 field_23719 = id("movement_speed");
	public static final class_2960 field_23721 = id("attack_damage");
	public static final class_2960 field_23717 = id("follow_range");
	public static final class_2960 field_23718 = id("knockback_resistance");

	private class_5134() {
	}

	private static class_2960 id(String path) {
		return new class_2960("minecraft", "generic." + path);
	}
}
