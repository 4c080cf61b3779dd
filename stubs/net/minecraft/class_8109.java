// Stand-in for the game: the factory of damage sources.
package net.minecraft;

public class class_8109 {
	/** A mob's attack, whose attacker is that mob. */
	public class_1282 method_48812(class_1309 attacker) {
		return new class_1282(attacker);
	}
}
