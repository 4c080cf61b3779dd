// Stand-in for the game: an identifier, namespace:path, equal by value.
package net.minecraft;

public record class_2960(String namespace, String path) {
	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
