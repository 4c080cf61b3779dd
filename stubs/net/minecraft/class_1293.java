// Stand-in for the game: an instance of a status effect.
package net.minecraft;

public record class_1293(class_2960 effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
}
