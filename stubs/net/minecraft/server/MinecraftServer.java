// Stand-in for the game: the server, with its overworld and players; it ticks, and saves into a map that a later server starts from.
package net.minecraft.server;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_26;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final class_3218 overworld;
	private final class_3324 playerManager = new class_3324();

	/** A server over a save, empty for a new world; save() writes into it. */
	public MinecraftServer(Map<String, class_2487> save, long seed) {
		this.overworld = new class_3218(this, new class_26(save), seed);
	}

	public class_3218 method_30002() {
		return this.overworld;
	}

	public class_3324 method_3760() {
		return this.playerManager;
	}

	public class_3222 addPlayer(UUID uuid, class_243 pos) {
		class_3222 player = new class_3222(this.overworld, uuid);
		player.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0.0F, 0.0F);
		this.overworld.method_8649(player);
		this.playerManager.method_14571().add(player);
		return player;
	}

	/** The world's time goes on by one, every entity ticks, then the end-of-tick listeners run. */
	public void tick() {
		this.overworld.tick();
		ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
	}

	public void save() {
		this.overworld.method_17983().save();
	}
}
