package com.velralio.nightstalker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.Launch;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The game's part for the tests: the mod launched through fabric.mod.json, a flat world at Y 63, one player, both ticks. */
final class Host {
	static final long NIGHT = 13000L;
	static final long DAY = 1000L;
	final Map<String, class_2487> save = new HashMap<>();
	final MinecraftServer server = new MinecraftServer(this.save, 7L);
	final class_3218 world = this.server.method_30002();
	final class_3222 player;
	final class_310 client = class_310.method_1551();

	Host(long timeOfDay) {
		Launch.launch();
		this.client.field_1687 = null;
		this.client.tick();
		for (int x = -40; x <= 40; x++) {
			for (int z = -40; z <= 40; z++) {
				this.world.setBlock(new class_2338(x, 63, z), class_2248.GRASS.getDefaultState());
			}
		}
		this.player = this.server.addPlayer(new UUID(0L, 1L), new class_243(0.5, 64.0, 0.5));
		this.world.setTimeOfDay(timeOfDay);
		this.client.field_1687 = this.world;
		this.client.field_1724 = this.player;
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			this.server.tick();
			this.client.tick();
		}
	}

	NightStalkerState.StalkerProfile profile() {
		return NightStalkerState.get(this.server).getOrCreate(this.player.method_5667());
	}

	/** A profile that has seen this night, and its spawn, already: no tick rolls it or spawns a stalker. */
	NightStalkerState.StalkerProfile threat(int level) {
		NightStalkerState.StalkerProfile profile = this.profile();
		profile.threatLevel = level;
		profile.lastNightIndex = Math.floorDiv(this.world.method_8532(), 24000L);
		NightStalkerState.get(this.server).setLastNightStalkerSpawnNightIndex(profile.lastNightIndex);
		profile.footstepCooldown = 5000;
		profile.lureCooldown = 5000;
		return profile;
	}

	NightStalkerEntity stalker(double x, double z) {
		NightStalkerEntity stalker = NightStalkerMod.NIGHT_STALKER_ENTITY.method_5883(this.world);
		stalker.method_5808(x, 64.0, z, 0.0F, 0.0F);
		this.world.method_8649(stalker);
		return stalker;
	}

	void set(int x, int y, int z, class_2680 state) {
		this.world.setBlock(new class_2338(x, y, z), state);
	}

	List<class_1937.PlayedSound> sounds(String path) {
		return this.world.getSounds().stream().filter(sound -> sound.id().path().equals(path)).toList();
	}

	/** One client tick with no world loaded, as when the player leaves it; then the world is back. */
	void clientLeavesWorldForATick() {
		this.client.field_1687 = null;
		this.client.tick();
		this.client.field_1687 = this.world;
	}

	/** Faces the player toward a point: yaw 0 looks toward +z. */
	void look(double x, double z) {
		this.player.setRotation((float) Math.toDegrees(Math.atan2(-(x - this.player.method_23317()), z - this.player.method_23321())), 0.0F);
	}
}
