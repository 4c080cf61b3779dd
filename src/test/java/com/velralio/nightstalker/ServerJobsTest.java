/*
 * Checks the server side of the mod. This covers registration of the entity, its egg, sounds,
 * attributes and biome spawns; the nightly threat and timer roll kept in NightStalkerState
 * profiles; the skipping of exempt and deep players; the cadence and placement of stalk updates;
 * the windup counter; the once-a-night spawn; and saving and loading the state. Each test builds a
 * fresh Host at a chosen time, ticks it, and reads profile fields directly. Host.threat is used
 * where the night's roll and spawn must already be done.
 */
package com.velralio.nightstalker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_6908;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

class ServerJobsTest {
	private static class_2960 id(String path) {
		return new class_2960("nightstalker", path);
	}

	@Test
	void registersTheStalkerItsEggSoundsAttributesAndSpawns() {
		Host h = new Host(Host.DAY);
		// The registered constants are dimensions 0.7 by 3.15, health 120, the four attributes
		// read in the order 0.34, 16, 48 and 1, and the spawn entry values 48, 1 and 2, in that
		// order.
		class_1299<?> type = class_7923.field_41177.get(id("night_stalker"));
		assertSame(NightStalkerMod.NIGHT_STALKER_ENTITY, type);
		assertEquals(class_4048.method_18384(0.7F, 3.15F), type.dimensions());
		assertEquals(class_1311.field_6302, type.spawnGroup());
		assertSame(NightStalkerMod.NIGHT_STALKER_SPAWN_EGG, class_7923.field_41178.get(id("night_stalker_spawn_egg")));
		assertTrue(ItemGroupEvents.contents(class_7706.field_40205).contains(NightStalkerMod.NIGHT_STALKER_SPAWN_EGG));
		for (String sound : List.of("jumpscare", "footsteps", "rustle", "knock")) {
			assertEquals(id(sound), class_7923.field_41172.get(id(sound)).id());
		}
		class_1317.Entry restriction = class_1317.get(type);
		assertEquals(class_1317.class_1319.field_6317, restriction.location());
		assertEquals(class_2902.class_2903.field_13203, restriction.heightmap());
		// Only the field_36517 biome set gets a spawn entry. An empty set gets none.
		List<BiomeModifications.SpawnEntry> spawns = BiomeModifications.spawnsFor(Set.of(class_6908.field_36517));
		assertEquals(List.of(new BiomeModifications.SpawnEntry(spawns.get(0).selector(), class_1311.field_6302, type, 48, 1, 2)), spawns);
		assertTrue(BiomeModifications.spawnsFor(Set.of()).isEmpty());
		NightStalkerEntity stalker = h.stalker(10.5, 10.5);
		assertEquals(120.0F, stalker.getHealth());
		assertEquals(List.of(0.34, 16.0, 48.0, 1.0), List.of(stalker.getAttribute(class_5134.field_23719),
			stalker.getAttribute(class_5134.field_23721), stalker.getAttribute(class_5134.field_23717), stalker.getAttribute(class_5134.field_23718)));
	}

	@Test
	void eachNightRaisesTheThreatOfSurvivalPlayersAndRollsTheirTimers() {
		// Time starts at 12998. The first tick reaches 12999 and changes nothing. The second tick
		// reaches 13000 and runs night 0's roll: threat goes from 0 to 1, the flags reset, and
		// both cooldowns land in 4799 to 5999.
		Host h = new Host(Host.NIGHT - 2);
		NightStalkerState.StalkerProfile profile = h.profile();
		profile.windupTicks = 9;
		profile.struckThisNight = true;
		// Marking night 0's spawn as done keeps a stalker from appearing during the test.
		NightStalkerState.get(h.server).setLastNightStalkerSpawnNightIndex(0L);
		class_3222 creative = h.server.addPlayer(new UUID(0L, 2L), new class_243(30.5, 64.0, 30.5));
		creative.setGameMode(class_1657.GameMode.CREATIVE);
		h.tick(1);
		assertEquals(0, profile.threatLevel);
		h.tick(1);
		assertEquals(1, profile.threatLevel);
		assertEquals(0L, profile.lastNightIndex);
		assertFalse(profile.struckThisNight);
		assertEquals(0, profile.windupTicks);
		assertTrue(profile.footstepCooldown >= 4799 && profile.footstepCooldown <= 5999);
		assertTrue(profile.lureCooldown >= 4799 && profile.lureCooldown <= 5999);
		// The creative player gets a profile but no roll, so its lureCooldown stays 0.
		NightStalkerState.StalkerProfile creativeProfile = NightStalkerState.get(h.server).getOrCreate(creative.method_5667());
		assertEquals(0, creativeProfile.lureCooldown);
		h.tick(24000);
		assertEquals(2, profile.threatLevel);
	}

	@Test
	void calmNightsComeFirstAndThreatStopsAtNine() {
		// A remaining calm night is used up first: threat stays 0 and the counter drops to 0.
		// Setting lastNightIndex to -5 makes the next tick roll again, and threat 9 stays 9.
		Host h = new Host(Host.NIGHT - 1);
		NightStalkerState.StalkerProfile profile = h.profile();
		profile.calmNightsRemaining = 1;
		h.tick(1);
		assertEquals(0, profile.threatLevel);
		assertEquals(0, profile.calmNightsRemaining);
		profile.threatLevel = 9;
		profile.lastNightIndex = -5L;
		h.tick(1);
		assertEquals(9, profile.threatLevel);
	}

	@Test
	void theNightIndexAndWindowHoldForLargeAndNegativeTimes() {
		// Each pair is a time and the night index expected after one tick reaches it. Nights are
		// floorDiv(time, 24000) where the time of day runs from 13000 to 23000. For example,
		// -35000 has time of day 13000 and night -2. 12999 and 23001 fall outside, so the index
		// stays -1.
		long[][] cases = {{37000L, 1L}, {-35000L, -2L}, {24000L * 1_000_000_000L + 23000L, 1_000_000_000L}, {12999L, -1L}, {23001L, -1L}};
		for (long[] timeAndNight : cases) {
			Host h = new Host(timeAndNight[0] - 1);
			h.tick(1);
			assertEquals(timeAndNight[1], h.profile().lastNightIndex, "time " + timeAndNight[0]);
		}
	}

	@Test
	void exemptAndDeepPlayersAreLeftAlone() {
		Host h = new Host(Host.NIGHT);
		NightStalkerState.StalkerProfile profile = h.threat(6);
		profile.windupTicks = 50;
		profile.packetCooldown = 5;
		h.player.setGameMode(class_1657.GameMode.SPECTATOR);
		ServerPlayNetworking.SENT.clear();
		h.tick(1);
		// A spectator is exempt: windup, packetCooldown and lureCooldown drop to 0, while
		// footstepCooldown keeps the 5000 set by threat.
		assertEquals(List.of(0, 0, 0, 5000), List.of(profile.windupTicks, profile.packetCooldown, profile.lureCooldown, profile.footstepCooldown));
		h.player.setGameMode(class_1657.GameMode.SURVIVAL);
		h.player.setPosition(0.5, 19.0, 0.5);
		profile.lureCooldown = 40;
		profile.windupTicks = 30;
		profile.packetCooldown = 7;
		h.tick(5);
		// A survival player at y 19 counts as deep. Five ticks change none of the four values, and
		// nothing is sent.
		assertEquals(List.of(30, 0, 40, 5000), List.of(profile.windupTicks, profile.packetCooldown, profile.lureCooldown, profile.footstepCooldown));
		assertTrue(ServerPlayNetworking.SENT.isEmpty());
	}

	@Test
	void stalkUpdatesGoOutOnTheirCadenceFromASpotOutOfView() {
		Host h = new Host(Host.NIGHT);
		h.threat(5);
		ServerPlayNetworking.SENT.clear();
		// At threat 5, three stalk updates go out in 48 ticks. Four single ticks with
		// footstepCooldown forced to 1 give four footsteps.
		h.tick(48);
		assertEquals(3, ServerPlayNetworking.SENT.size());
		for (int i = 0; i < 4; i++) {
			h.profile().footstepCooldown = 1;
			h.tick(1);
		}
		List<class_1937.PlayedSound> steps = h.sounds("footsteps");
		assertEquals(4, steps.size());
		class_243 eyes = h.player.method_33571();
		for (class_1937.PlayedSound step : steps) {
			// Each spot, raised 1.55, lies 10 to 18 blocks from the eyes. Its volume is 1.55 -
			// d/22 + 5*0.05, so d 14 gives about 1.164.
			double distance = step.pos().method_1031(0.0, 1.55, 0.0).method_1022(eyes);
			assertTrue(distance > 10.0 && distance < 18.0, "distance " + distance);
			assertEquals(1.55F - (float) distance / 22.0F + 5 * 0.05F, step.volume(), 1.0E-3);
			class_243 toSpot = step.pos().method_1031(0.0, 1.45, 0.0).method_1020(eyes).method_1029();
			// A dot product of at most 0.72 with the look vector puts the spot about 44 degrees or
			// more off the line of sight.
			assertTrue(h.player.method_5828(1.0F).method_1026(toSpot) <= 0.72);
		}

		// By day, with packetCooldown cleared, two updates go out in 60 ticks. The footstep's
		// threat term is 0.05 rather than 5*0.05.
		h.world.setTimeOfDay(Host.DAY);
		h.profile().packetCooldown = 0;
		h.profile().footstepCooldown = 1;
		ServerPlayNetworking.SENT.clear();
		h.tick(60);
		assertEquals(2, ServerPlayNetworking.SENT.size());
		class_1937.PlayedSound dayStep = h.sounds("footsteps").get(4);
		double distance = dayStep.pos().method_1031(0.0, 1.55, 0.0).method_1022(eyes);
		assertEquals(1.55F - (float) distance / 22.0F + 0.05F, dayStep.volume(), 1.0E-3);
	}

	@Test
	void aSpotBesideADoorWinsOverOpenGround() {
		// A row of doors at z -14, from x -5 to 5, wins the spot choice. The forced update knocks
		// and does not rustle.
		Host h = new Host(Host.NIGHT);
		class_2323 door = new class_2323();
		for (int x = -5; x <= 5; x++) {
			h.set(x, 64, -14, door.getDefaultState().with(class_2323.field_10946, class_2756.field_12607));
			h.set(x, 65, -14, door.getDefaultState().with(class_2323.field_10946, class_2756.field_12609));
		}
		h.threat(5).footstepCooldown = 1;
		h.tick(1);
		assertEquals(1, h.sounds("knock").size());
		assertTrue(h.sounds("rustle").isEmpty());
	}

	@Test
	void theWindupClimbsToItsThresholdAndDrainsTwiceAsFast() {
		// At threat 6 the windup rises to 200 and stays there through 250 ticks. At threat 9 one
		// tick takes it to 116. At threat 5 ten ticks take it to 96, 2 per tick. By day 60 ticks
		// empty it.
		Host h = new Host(Host.NIGHT);
		NightStalkerState.StalkerProfile profile = h.threat(6);
		h.tick(250);
		assertEquals(200, profile.windupTicks);
		profile.threatLevel = 9;
		h.tick(1);
		assertEquals(116, profile.windupTicks);
		profile.threatLevel = 5;
		h.tick(10);
		assertEquals(96, profile.windupTicks);
		profile.threatLevel = 7;
		h.world.setTimeOfDay(Host.DAY);
		h.tick(60);
		assertEquals(0, profile.windupTicks);
	}

	@Test
	void oneStalkerSpawnsEachNightNearTheMostThreatenedPlayer() {
		// lastNightIndex 0 means the roll is already done and the threat values stay as set. The
		// spawn index is not set, so the night's spawn still happens.
		Host h = new Host(Host.NIGHT);
		h.profile().threatLevel = 3;
		h.profile().lastNightIndex = 0L;
		class_3222 other = h.server.addPlayer(new UUID(0L, 2L), new class_243(-30.5, 64.0, -30.5));
		NightStalkerState.get(h.server).getOrCreate(other.method_5667()).threatLevel = 2;
		h.tick(1);
		class_238 everywhere = new class_238(-1.0E4, -64.0, -1.0E4, 1.0E4, 320.0, 1.0E4);
		List<NightStalkerEntity> stalkers = h.world.method_18023(NightStalkerMod.NIGHT_STALKER_ENTITY, everywhere, e -> true);
		assertEquals(1, stalkers.size());
		NightStalkerEntity stalker = stalkers.get(0);
		assertFalse(stalker.isPersistent());
		// The stalker lands nearer the threat-3 player, is not persistent, and stands in two air
		// blocks above a block for which method_26212 holds. Night 0 is recorded as spawned.
		assertTrue(stalker.method_5858(h.player) < stalker.method_5858(other));
		class_2338 feet = stalker.method_24515();
		assertTrue(h.world.method_8320(feet).method_26215() && h.world.method_8320(feet.method_10084()).method_26215());
		assertTrue(h.world.method_8320(feet.method_10074()).method_26212(h.world, feet.method_10074()));
		assertEquals(0L, NightStalkerState.get(h.server).getLastNightStalkerSpawnNightIndex());

		// A second stalker added the same night is gone after one tick while the first lives. Once
		// the first is removed, 20 ticks bring no replacement.
		NightStalkerEntity second = h.stalker(5.5, 5.5);
		h.tick(1);
		assertFalse(second.method_5805());
		assertTrue(stalker.method_5805());
		stalker.method_31472();
		h.tick(20);
		assertTrue(h.world.method_18023(NightStalkerMod.NIGHT_STALKER_ENTITY, everywhere, e -> true).isEmpty());
	}

	@Test
	void profilesAndTheSpawnNightSurviveARestart() {
		Host h = new Host(Host.NIGHT - 1);
		h.profile().threatLevel = 4;
		// One tick lifts threat 4 to 5. A new MinecraftServer on the same save map restores the
		// profile and the spawn night index.
		h.tick(1);
		h.server.save();
		NightStalkerState restored = NightStalkerState.get(new MinecraftServer(h.save, 1L));
		NightStalkerState.StalkerProfile profile = restored.getOrCreate(h.player.method_5667());
		assertEquals(5, profile.threatLevel);
		assertEquals(0L, profile.lastNightIndex);
		assertEquals(h.profile().lureCooldown, profile.lureCooldown);
		assertEquals(0L, restored.getLastNightStalkerSpawnNightIndex());
	}

	@Test
	void aSaveDropsAProfileWithoutPlayerAndIgnoresAMistypedSpawnIndex() {
		// A fresh StalkerProfile has no player, and the spawn index is written through
		// method_10569. Reading gives -1 for the index, and writing the state back with method_75
		// gives an empty Profiles list.
		class_2487 nbt = new class_2487();
		class_2499 profiles = new class_2499();
		profiles.add(new NightStalkerState.StalkerProfile().toNbt());
		nbt.method_10566("Profiles", profiles);
		nbt.method_10569("LastNightStalkerSpawnNightIndex", 4);
		NightStalkerState state = NightStalkerState.fromNbt(nbt);
		assertEquals(-1L, state.getLastNightStalkerSpawnNightIndex());
		assertTrue(state.method_75(new class_2487()).method_10554("Profiles", 10).isEmpty());
	}
}
