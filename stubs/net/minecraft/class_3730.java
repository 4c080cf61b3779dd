// Stand-in for the game: the reasons an entity is spawned.
package net.minecraft;

public enum class_3730 {
	/** Natural. */
	field_16459,
	/** Event. */
	field_16467,
	/** Spawn egg. */
	field_16465,
	/** Command. */
	field_16462
}
