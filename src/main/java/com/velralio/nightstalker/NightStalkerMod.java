/*
 * Drives a server-side stalking mechanic, and registers its sounds, entity type and spawn egg when
 * the class is initialized. onInitialize wires attributes, spawn rules, biome spawns, the creative
 * tab entry and a per-tick handler. Each tick, tickServer updates every eligible player's profile
 * in NightStalkerState, then trims duplicate stalkers and may spawn one per night, calling
 * method_80 when anything changed. tickPlayer raises threat once per night and counts down
 * cooldowns. It picks an anchor point scored by findAnchor on distance, facing, cover and
 * occlusion, and sends it with sound flags in STALK_UPDATE_PACKET.
 */
package com.velralio.nightstalker;

import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2389;
import net.minecraft.class_239;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4048;
import net.minecraft.class_4262;
import net.minecraft.class_5819;
import net.minecraft.class_6908;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class NightStalkerMod implements ModInitializer {
	public static final String MOD_ID = "nightstalker";
	public static final class_2960 STALK_UPDATE_PACKET = new class_2960(MOD_ID, "stalk_update");
	public static final class_2960 STRIKE_PACKET = new class_2960(MOD_ID, "strike");
	public static final class_3414 JUMPSCARE_SOUND = registerSound("jumpscare");
	public static final class_3414 FOOTSTEPS_SOUND = registerSound("footsteps");
	public static final class_3414 RUSTLE_SOUND = registerSound("rustle");
	public static final class_3414 KNOCK_SOUND = registerSound("knock");
	/**
	 * Players with method_23318 below this Y get no stalk packets and are skipped as spawn
	 * candidates.
	 */
	private static final int AMBIENT_SOUND_DISABLE_Y = 20;
	/**
	 * Footstep and lure cooldowns are drawn from this range in ticks by getAmbientSoundCooldown.
	 */
	private static final int AMBIENT_SOUND_MIN_COOLDOWN = 4800;
	private static final int AMBIENT_SOUND_MAX_COOLDOWN = 6000;
	/**
	 * Horizontal half-width of the box in spawnNightStalkerNear; its vertical half-height is 48.
	 */
	private static final double NIGHT_STALKER_SEARCH_RANGE = 96.0;
	/**
	 * The client gets only an index into this array, mapped back through lureSoundByIndex, so
	 * reordering it changes which sound each index means.
	 */
	private static final class_3414[] LURE_SOUNDS = new class_3414[] {
		class_3417.field_14780,
		class_3417.field_14603,
		class_3417.field_14807,
		class_3417.field_15051,
		class_3417.field_14615,
		class_3417.field_15175
	};
	/**
	 * Static fields initialize in textual order, so this must stay above NIGHT_STALKER_SPAWN_EGG,
	 * which passes it to its constructor.
	 */
	public static final class_1299<NightStalkerEntity> NIGHT_STALKER_ENTITY = class_2378.method_10230(
		class_7923.field_41177,
		new class_2960(MOD_ID, "night_stalker"),
		FabricEntityTypeBuilder.create(class_1311.field_6302, NightStalkerEntity::new)
			.dimensions(class_4048.method_18384(0.7F, 3.15F))
			.trackRangeBlocks(12)
			.trackedUpdateRate(3)
			.build()
	);
	public static final class_1792 NIGHT_STALKER_SPAWN_EGG = class_2378.method_10230(
		class_7923.field_41178,
		new class_2960(MOD_ID, "night_stalker_spawn_egg"),
		new class_1826(NIGHT_STALKER_ENTITY, 0x090909, 0x7E1010, new class_1792.class_1793())
	);

	@Override
	public void onInitialize() {
		FabricDefaultAttributeRegistry.register(NIGHT_STALKER_ENTITY, NightStalkerEntity.createAttributes());
		class_1317.method_20637(
			NIGHT_STALKER_ENTITY,
			class_1317.class_1319.field_6317,
			class_2902.class_2903.field_13203,
			NightStalkerEntity::canSpawn
		);
		BiomeModifications.addSpawn(
			BiomeSelectors.tag(class_6908.field_36517),
			class_1311.field_6302,
			NIGHT_STALKER_ENTITY,
			48,
			1,
			2
		);
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
			.register(entries -> entries.method_45421(NIGHT_STALKER_SPAWN_EGG));
		// All per-tick work starts from tickServer, after the server finishes each tick.
		ServerTickEvents.END_SERVER_TICK.register(this::tickServer);
	}

	private static class_3414 registerSound(String path) {
		class_2960 id = new class_2960(MOD_ID, path);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	private void tickServer(MinecraftServer server) {
		// One shared state object per tick: tickPlayer and spawnNightStalkerIfNeeded read and
		// mutate the same profiles.
		NightStalkerState persistentState = NightStalkerState.get(server);

		for (class_3222 player : server.method_3760().method_14571()) {
			if (!player.method_5805() || !player.method_37908().method_27983().equals(class_1937.field_25179)) {
				continue;
			}

			// Profiles are updated before the spawn check below, so spawning sees this tick's
			// threat levels.
			tickPlayer(player, persistentState);
		}

		// Both results are stored before the OR, so dedupe and spawning each run on every tick
		// with no short-circuit.
		boolean removedExtras = enforceSingleNightStalker(server.method_30002());
		boolean spawnedForNight = spawnNightStalkerIfNeeded(server, persistentState);
		if (removedExtras || spawnedForNight) {
			persistentState.method_80();
		}
	}

	private void tickPlayer(class_3222 player, NightStalkerState persistentState) {
		NightStalkerState.StalkerProfile profile = persistentState.getOrCreate(player.method_5667());
		boolean dirty = false;
		long worldTime = player.method_37908().method_8532();
		// floorDiv and floorMod keep timeOfDay in 0..23999 even for negative times; worldTime
		// 37500 gives day 1, time 13500, which is night.
		long dayIndex = Math.floorDiv(worldTime, 24000L);
		long timeOfDay = Math.floorMod(worldTime, 24000L);
		boolean isNight = timeOfDay >= 13000L && timeOfDay <= 23000L;

		// The 13000–23000 window lies inside one dayIndex, so this reset fires once per night on
		// its first night tick.
		if (isNight && profile.lastNightIndex != dayIndex) {
			profile.lastNightIndex = dayIndex;
			profile.struckThisNight = false;
			profile.windupTicks = 0;
			profile.packetCooldown = 0;
			// Calm nights are spent first; only when none remain does threat rise, capped at 9.
			if (profile.calmNightsRemaining > 0) {
				profile.calmNightsRemaining--;
			} else {
				profile.threatLevel = Math.min(profile.threatLevel + 1, 9);
			}
			profile.footstepCooldown = getAmbientSoundCooldown(player.method_6051());
			profile.lureCooldown = getAmbientSoundCooldown(player.method_6051());
			dirty = true;
		}

		// Players failing these checks keep no active stalking: windup, packet and lure cooldowns
		// are zeroed but footstepCooldown is kept.
		if (player.method_7337() || player.method_7325() || profile.threatLevel <= 0) {
			if (profile.windupTicks != 0 || profile.packetCooldown != 0 || profile.lureCooldown != 0) {
				profile.windupTicks = 0;
				profile.packetCooldown = 0;
				profile.lureCooldown = 0;
				dirty = true;
			}
			if (dirty) {
				persistentState.method_80();
			}
			return;
		}

		// Below the Y limit only the packet cooldown is cleared, so a packet goes out on the first
		// tick back above it.
		if (shouldMuteAmbientFor(player)) {
			if (profile.packetCooldown != 0) {
				profile.packetCooldown = 0;
				dirty = true;
			}
			if (dirty) {
				persistentState.method_80();
			}
			return;
		}

		// These counters may go negative; they are reset when a sound or packet fires, or on the
		// next night.
		profile.packetCooldown--;
		profile.footstepCooldown--;
		profile.lureCooldown--;
		// By day threat is clamped to 2..4, so threat 7 stalks as 4 and threat 1 as 2; a night
		// threat of 1 stays 1 and gets no sounds.
		int stalkingThreat = isNight ? profile.threatLevel : Math.max(2, Math.min(profile.threatLevel, 4));
		StalkingAnchor anchor = findAnchor(player, stalkingThreat);
		// An anchor inside the view cone from isPlayerLookingAt is swapped for the fallback, which
		// sits behind the player.
		if (isPlayerLookingAt(player, anchor.position())) {
			anchor = findFallbackAnchor(player, stalkingThreat);
		}

		boolean playFootstep = false;
		if (profile.footstepCooldown <= 0 && stalkingThreat >= 2) {
			playFootstep = true;
			profile.footstepCooldown = getAmbientSoundCooldown(player.method_6051());
			dirty = true;
		}

		boolean playLure = false;
		// Stays -1 when no lure plays; that value is still written to the packet.
		int lureSoundIndex = -1;
		if (profile.lureCooldown <= 0 && stalkingThreat >= 2) {
			playLure = true;
			lureSoundIndex = player.method_6051().method_43048(LURE_SOUNDS.length);
			profile.lureCooldown = getAmbientSoundCooldown(player.method_6051());
			dirty = true;
		}

		// A sound trigger forces a packet early; otherwise one goes every 16 ticks at night or 30
		// by day, with threat sent as 0 by day.
		if (profile.packetCooldown <= 0 || playFootstep || playLure) {
			sendStalkPacket(player, anchor, isNight ? profile.threatLevel : 0, playFootstep, playLure, lureSoundIndex);
			profile.packetCooldown = isNight ? 16 : 30;
			dirty = true;
		}

		// At night with threat 6 or more windup climbs one per tick up to the strike threshold;
		// otherwise it decays by 2 per tick to zero.
		if (isNight && profile.threatLevel >= 6) {
			profile.windupTicks = Math.min(profile.windupTicks + 1, getStrikeThreshold(profile.threatLevel));
			dirty = true;
		} else if (profile.windupTicks != 0) {
			profile.windupTicks = Math.max(profile.windupTicks - 2, 0);
			dirty = true;
		}

		if (dirty) {
			persistentState.method_80();
		}
	}

	private void sendStalkPacket(
		class_3222 player,
		StalkingAnchor anchor,
		int threatLevel,
		boolean playFootstep,
		boolean playLure,
		int lureSoundIndex
	) {
		// Field order here is the wire format; a reader must consume the same fields in the same
		// order.
		class_2540 buf = PacketByteBufs.create();
		buf.writeDouble(anchor.position().field_1352);
		buf.writeDouble(anchor.position().field_1351);
		buf.writeDouble(anchor.position().field_1350);
		buf.writeFloat((float)anchor.distance());
		buf.method_10804(threatLevel);
		buf.writeBoolean(playFootstep);
		buf.writeBoolean(playLure);
		buf.method_10804(lureSoundIndex);
		// Flavor travels as its enum name, which PeekFlavor.fromName matches case-insensitively.
		buf.method_10788(anchor.flavor().name(), 16);
		ServerPlayNetworking.send(player, STALK_UPDATE_PACKET, buf);
	}

	private int getAmbientSoundCooldown(class_5819 random) {
		// With the constants the bound passed is 6000 − 4800 + 1 = 1201, added onto 4800.
		return AMBIENT_SOUND_MIN_COOLDOWN + random.method_43048(AMBIENT_SOUND_MAX_COOLDOWN - AMBIENT_SOUND_MIN_COOLDOWN + 1);
	}

	private int getStrikeThreshold(int threatLevel) {
		// Threat 6 gives 200, threat 7 gives 172 and threat 9 gives 200 − 84 = 116; the 60 floor
		// applies only above threat 11.
		return Math.max(60, 200 - (threatLevel - 6) * 28);
	}

	public static boolean shouldMuteAmbientFor(class_3222 player) {
		return player.method_23318() < AMBIENT_SOUND_DISABLE_Y;
	}

	public static class_3414 lureSoundByIndex(int index) {
		// floorMod wraps any index into the array, so -1 maps to 5 and 7 to 1.
		return LURE_SOUNDS[Math.floorMod(index, LURE_SOUNDS.length)];
	}

	public static boolean hasAnyNightStalker(class_1937 world) {
		// Uses the world-wide box, so any living stalker in the world counts, not just one near a
		// player.
		return !world.method_18023(NIGHT_STALKER_ENTITY, getNightStalkerSearchBox(world), stalker -> stalker.method_5805()).isEmpty();
	}

	/**
	 * Keeps the first stalker in the returned list, calls method_31472 on the rest, and returns
	 * true only when at least one was removed.
	 */
	private boolean enforceSingleNightStalker(class_3218 world) {
		List<NightStalkerEntity> stalkers = world.method_18023(
			NIGHT_STALKER_ENTITY,
			getNightStalkerSearchBox(world),
			stalker -> stalker.method_5805()
		);
		if (stalkers.size() <= 1) {
			return false;
		}

		for (int i = 1; i < stalkers.size(); i++) {
			stalkers.get(i).method_31472();
		}
		return true;
	}

	private boolean spawnNightStalkerIfNeeded(MinecraftServer server, NightStalkerState persistentState) {
		class_3218 world = server.method_30002();
		long dayIndex = Math.floorDiv(world.method_8532(), 24000L);
		long timeOfDay = Math.floorMod(world.method_8532(), 24000L);
		boolean isNight = timeOfDay >= 13000L && timeOfDay <= 23000L;
		if (!isNight) {
			return false;
		}

		// An existing stalker counts as this night's spawn; the night index is recorded once so
		// state is marked dirty only then.
		if (hasAnyNightStalker(world)) {
			if (persistentState.getLastNightStalkerSpawnNightIndex() != dayIndex) {
				persistentState.setLastNightStalkerSpawnNightIndex(dayIndex);
				return true;
			}
			return false;
		}

		// At most one spawn per night: once recorded, a stalker lost later that night is not
		// replaced.
		if (persistentState.getLastNightStalkerSpawnNightIndex() == dayIndex) {
			return false;
		}

		class_3222 candidate = null;
		int candidateThreat = 0;
		for (class_3222 player : server.method_3760().method_14571()) {
			if (!player.method_5805() || !player.method_37908().method_27983().equals(class_1937.field_25179)) {
				continue;
			}
			if (player.method_7337() || player.method_7325() || shouldMuteAmbientFor(player)) {
				continue;
			}

			NightStalkerState.StalkerProfile profile = persistentState.getOrCreate(player.method_5667());
			if (profile.threatLevel <= 0) {
				continue;
			}
			// The highest threat wins; on ties the first player in list order is kept.
			if (candidate == null || profile.threatLevel > candidateThreat) {
				candidate = player;
				candidateThreat = profile.threatLevel;
			}
		}

		if (candidate == null) {
			return false;
		}

		// Candidates have threat 1 or more, so the max only lifts threat 1 to 2 for anchor
		// placement.
		if (!spawnNightStalkerNear(candidate, Math.max(2, candidateThreat))) {
			return false;
		}

		// Recorded only on success, so a failed spawn is retried on the next night tick.
		persistentState.setLastNightStalkerSpawnNightIndex(dayIndex);
		return true;
	}

	/**
	 * Spans ±3.0E7 horizontally and from method_31607 to method_31600 vertically.
	 */
	private static class_238 getNightStalkerSearchBox(class_1937 world) {
		return new class_238(
			-3.0E7,
			world.method_31607(),
			-3.0E7,
			3.0E7,
			world.method_31600(),
			3.0E7
		);
	}

	private boolean spawnNightStalkerNear(class_3222 player, int threatLevel) {
		class_238 searchBox = player.method_5829().method_1009(NIGHT_STALKER_SEARCH_RANGE, 48.0, NIGHT_STALKER_SEARCH_RANGE);
		if (!player.method_37908().method_18023(NIGHT_STALKER_ENTITY, searchBox, stalker -> stalker.method_5805()).isEmpty()) {
			return false;
		}

		StalkingAnchor anchor = findAnchor(player, threatLevel);
		// First looks within radius 3 of the anchor, then within 8 of the player; both are limited
		// to the player's Y ± 2.
		class_2338 standPos = findStandableNear(player.method_37908(), class_2338.method_49638(anchor.position()), player.method_31478() - 2, player.method_31478() + 2, 3);
		if (standPos == null) {
			standPos = findStandableNear(player.method_37908(), player.method_24515(), player.method_31478() - 2, player.method_31478() + 2, 8);
		}
		if (standPos == null) {
			return false;
		}

		NightStalkerEntity stalker = NIGHT_STALKER_ENTITY.method_5883(player.method_37908());
		if (stalker == null) {
			return false;
		}

		// Centered on the block and given the player's yaw plus 180.
		stalker.method_5808(standPos.method_10263() + 0.5, standPos.method_10264(), standPos.method_10260() + 0.5, player.method_36454() + 180.0F, 0.0F);
		stalker.method_5943(player.method_51469(), player.method_37908().method_8404(standPos), class_3730.field_16467, null, null);
		// method_5980 is passed the player before the entity is added to the world.
		stalker.method_5980(player);
		player.method_37908().method_8649(stalker);
		return true;
	}

	private StalkingAnchor findAnchor(class_3222 player, int threatLevel) {
		class_1937 world = player.method_37908();
		class_5819 random = world.method_8409();
		class_243 playerPos = player.method_19538();
		class_243 playerEyes = player.method_33571();
		class_243 look = player.method_5828(1.0F).method_1029();
		// Higher threat brings the stalker closer: threat 2 gives 21.2 blocks, threat 9 gives 26 −
		// 21.6 = 4.4, with a floor of 4.
		double desiredDistance = Math.max(4.0, 26.0 - threatLevel * 2.4);
		// Starts from the fallback, so it is returned if no sample finds a standable spot.
		StalkingAnchor best = findFallbackAnchor(player, threatLevel);
		double bestScore = Double.NEGATIVE_INFINITY;

		// Sample 28 evenly spaced directions around the player, with a little jitter.
		for (int i = 0; i < 28; i++) {
			// The 28 samples lie 2π/28 apart, so they cover a full circle. Each sample adds up to
			// 0.18 rad of jitter so repeated searches do not land on identical spots.
			double angle = i * (Math.PI * 2.0 / 28.0) + random.method_43058() * 0.18;
			class_243 radial = new class_243(Math.cos(angle), 0.0, Math.sin(angle));
			class_243 sample = playerPos.method_1019(radial.method_1021(desiredDistance));
			// The Y scan is the player's Y ± 2 intersected with the sample's Y ± 1.
			class_2338 standPos = findStandableNear(world, class_2338.method_49638(sample), player.method_31478() - 2, player.method_31478() + 2, 2);
			if (standPos == null) {
				continue;
			}

			class_243 anchorPos = class_243.method_24955(standPos).method_1031(0.0, 0.05, 0.0);
			PeekFlavor flavor = classifyCover(world, standPos);
			// Measures from the player's eyes to a point 1.55 above the anchor, matching the ray
			// start in isOccluded.
			class_243 toAnchor = anchorPos.method_1031(0.0, 1.55, 0.0).method_1020(playerEyes);
			double distance = toAnchor.method_1033();
			if (distance < 0.001) {
				continue;
			}

			// Example: exact distance gives 0, facing 0.5 gives −3, DOOR adds 5.2 and occlusion
			// 2.5, for a score of 4.7.
			double score = -Math.abs(distance - desiredDistance) * 1.4;
			double facing = look.method_1026(toAnchor.method_1029());
			// Only samples in front of the player are penalized; those behind all get zero here.
			score -= Math.max(0.0, facing) * 6.0;
			score += flavor.scoreBonus();
			if (isOccluded(player, anchorPos)) {
				score += 2.5;
			}

			if (score > bestScore) {
				bestScore = score;
				best = new StalkingAnchor(anchorPos, flavor, distance);
			}
		}

		return best;
	}

	private StalkingAnchor findFallbackAnchor(class_3222 player, int threatLevel) {
		class_1937 world = player.method_37908();
		class_243 look = player.method_5828(1.0F).method_1029();
		// Perpendicular to look in the horizontal plane, taken as (−z, 0, x).
		class_243 right = new class_243(-look.field_1350, 0.0, look.field_1352);
		// Threat 9 gives 22 − 16.2 = 5.8 blocks; the floor is 3.5.
		double desiredDistance = Math.max(3.5, 22.0 - threatLevel * 1.8);
		// Subtracting look puts the seed behind the player, shifted 2.25 blocks to a random side.
		class_243 seed = player.method_19538()
			.method_1020(look.method_1021(desiredDistance))
			.method_1019(right.method_1021(player.method_6051().method_43056() ? 2.25 : -2.25));
		class_2338 standPos = findStandableNear(world, class_2338.method_49638(seed), player.method_31478() - 2, player.method_31478() + 2, 3);
		if (standPos == null) {
			// Last resort: the player's own column at the larger of player Y − 1 and the
			// method_8624 height.
			int groundY = world.method_8624(class_2902.class_2903.field_13203, player.method_31477(), player.method_31479());
			standPos = new class_2338(player.method_31477(), Math.max(player.method_31478() - 1, groundY), player.method_31479());
		}

		class_243 anchorPos = class_243.method_24955(standPos).method_1031(0.0, 0.05, 0.0);
		// Distance here is from method_19538, not from the eyes as in findAnchor.
		return new StalkingAnchor(anchorPos, classifyCover(world, standPos), anchorPos.method_1022(player.method_19538()));
	}

	private class_2338 findStandableNear(class_1937 world, class_2338 center, int minY, int maxY, int radius) {
		class_2338.class_2339 mutable = new class_2338.class_2339();
		// Each pass scans the whole square of half-width distance, so smaller squares are tried
		// first and the first match wins.
		for (int distance = 0; distance <= radius; distance++) {
			for (int x = -distance; x <= distance; x++) {
				for (int z = -distance; z <= distance; z++) {
					for (int y = Math.max(minY, center.method_10264() - 1); y <= Math.min(maxY, center.method_10264() + 1); y++) {
						mutable.method_10103(center.method_10263() + x, y, center.method_10260() + z);
						// A spot needs two stacked cells passing method_26215 and a cell below
						// passing method_26212.
						if (!world.method_8320(mutable).method_26215()) {
							continue;
						}
						if (!world.method_8320(mutable.method_10084()).method_26215()) {
							continue;
						}
						class_2338 below = mutable.method_10074();
						if (world.method_8320(below).method_26212(world, below)) {
							// Returns method_10062 rather than the mutable, which is reused across
							// iterations.
							return mutable.method_10062();
						}
					}
				}
			}
		}
		return null;
	}

	private boolean isOccluded(class_3222 player, class_243 anchorPos) {
		class_3965 hit = player.method_37908().method_17742(new class_3959(
			anchorPos.method_1031(0.0, 1.55, 0.0),
			player.method_33571(),
			class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348,
			player
		));
		// Occluded when the ray from above the anchor to the eyes ends with hit type field_1332.
		return hit.method_17783() == class_239.class_240.field_1332;
	}

	private boolean isPlayerLookingAt(class_3222 player, class_243 anchorPos) {
		class_243 toAnchor = anchorPos.method_1031(0.0, 1.45, 0.0).method_1020(player.method_33571()).method_1029();
		// Both vectors are normalized, so this is a cosine; 0.72 means within about 44 degrees of
		// the view direction.
		return player.method_5828(1.0F).method_1029().method_1026(toAnchor) > 0.72;
	}

	/**
	 * Takes the highest bonus among the four horizontal neighbors, keeping the earlier one on ties
	 * and OPEN by default.
	 */
	private PeekFlavor classifyCover(class_1937 world, class_2338 standPos) {
		PeekFlavor bestFlavor = PeekFlavor.OPEN;
		double bestScore = Double.NEGATIVE_INFINITY;
		class_2338[] neighbors = new class_2338[] {
			standPos.method_10095(),
			standPos.method_10072(),
			standPos.method_10078(),
			standPos.method_10067()
		};

		for (class_2338 neighbor : neighbors) {
			class_2680 state = world.method_8320(neighbor);
			PeekFlavor flavor = flavorForBlock(world, neighbor, state);
			if (flavor.scoreBonus() > bestScore) {
				bestScore = flavor.scoreBonus();
				bestFlavor = flavor;
			}
		}

		return bestFlavor;
	}

	/**
	 * Checks run in order, so a block matching an earlier class is classified there even if it
	 * also passes method_26212.
	 */
	private PeekFlavor flavorForBlock(class_1937 world, class_2338 pos, class_2680 state) {
		if (state.method_26215()) {
			return PeekFlavor.OPEN;
		}
		if (state.method_26204() instanceof class_2323) {
			return PeekFlavor.DOOR;
		}
		if (state.method_26164(class_3481.field_15475) || state.method_26204() instanceof class_2397) {
			return PeekFlavor.TREE;
		}
		if (state.method_26204() instanceof class_4262 || state.method_26204() instanceof class_2389) {
			return PeekFlavor.WINDOW;
		}
		if (state.method_26212(world, pos)) {
			return PeekFlavor.WALL;
		}
		return PeekFlavor.OPEN;
	}

	private record StalkingAnchor(class_243 position, PeekFlavor flavor, double distance) {
	}

	/**
	 * Bonuses feed findAnchor's score; toString is lower-case while packets carry name(), and
	 * fromName accepts either.
	 */
	public enum PeekFlavor {
		OPEN(0.0),
		WALL(2.5),
		TREE(4.0),
		DOOR(5.2),
		WINDOW(4.5);

		private final double scoreBonus;

		PeekFlavor(double scoreBonus) {
			this.scoreBonus = scoreBonus;
		}

		public double scoreBonus() {
			return this.scoreBonus;
		}

		/**
		 * Unknown or unmatched names fall back to OPEN rather than failing.
		 */
		public static PeekFlavor fromName(String name) {
			for (PeekFlavor flavor : values()) {
				if (flavor.name().equalsIgnoreCase(name)) {
					return flavor;
				}
			}
			return OPEN;
		}

		@Override
		public String toString() {
			return this.name().toLowerCase(Locale.ROOT);
		}
	}
}
