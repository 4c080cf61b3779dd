// Stand-in for the game: anything whose blocks can be read.
package net.minecraft;

public interface BlockView {
	class_2680 method_8320(class_2338 pos);
}
