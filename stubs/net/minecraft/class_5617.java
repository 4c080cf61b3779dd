// Stand-in for the game: a factory of entity renderers, and the context it gets.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T> create(class_5618 context);

	record class_5618(class_898 dispatcher) {
	}
}
