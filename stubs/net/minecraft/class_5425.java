// Stand-in for the game: a server world as spawn rules see it.
package net.minecraft;

public interface class_5425 extends BlockView {
	class_3218 method_8410();
}
