// Stand-in for the game: a door, two blocks high.
package net.minecraft;

public class class_2323 extends class_2248 {
	public static final class_2680.Property<class_2756> field_10946 = new class_2680.Property<>("half");

	public class_2323() {
		super(false);
	}
}
