// Stand-in for the game: an NBT tag.
package net.minecraft;

public interface class_2520 {
}
