// Stand-in for the game: data handed along when a mob is initialized.
package net.minecraft;

public interface class_1315 {
}
