// Stand-in for the game: spawn groups.
package net.minecraft;

public enum class_1311 {
	/** Monster. */
	field_6302,
	MISC
}
