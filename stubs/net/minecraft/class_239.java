// Stand-in for the game: the result of a raycast.
package net.minecraft;

public abstract class class_239 {
	public abstract class_240 method_17783();

	public enum class_240 {
		/** Miss. */
		field_1333,
		/** Block. */
		field_1332
	}
}
