// Stand-in for the game: sound categories; the stand-in files every sound under the hostile one.
package net.minecraft;

public enum class_3419 {
	/** Hostile. */
	field_15251
}
