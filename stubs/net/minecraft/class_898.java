// Stand-in for the game: the entity render dispatcher, with its camera.
package net.minecraft;

public class class_898 {
	public class_4184 field_4686;
}
