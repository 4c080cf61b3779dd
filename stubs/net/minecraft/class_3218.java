// Stand-in for the game: the server's world, with its persistent-state manager.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
	private final class_26 persistentStateManager;

	public class_3218(MinecraftServer server, class_26 persistentStateManager, long seed) {
		super(server, seed);
		this.persistentStateManager = persistentStateManager;
	}

	@Override
	public class_3218 method_8410() {
		return this;
	}

	public class_26 method_17983() {
		return this.persistentStateManager;
	}
}
