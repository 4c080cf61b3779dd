// Stand-in for the game: the half of a two-block-high block.
package net.minecraft;

public enum class_2756 {
	/** Lower. */
	field_12607,
	/** Upper. */
	field_12609
}
