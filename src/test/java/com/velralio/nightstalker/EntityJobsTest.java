/*
 * Places one NightStalkerEntity at a time in the flat Host world, with threat pinned at 0, and
 * checks its behaviour tick by tick. By day it hides and withdraws. At night it peeks, knocks,
 * breaks doors and windows, walks in and strikes. A player's hit turns it toward the player.
 * distance takes the square root of method_5858, and hitBy builds the class_1282 passed to
 * method_5643 when a test hits the stalker. The last test checks the natural spawn rules through
 * class_1317.canSpawn.
 */
package com.velralio.nightstalker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1317;
import net.minecraft.class_1826;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2389;
import net.minecraft.class_2756;
import net.minecraft.class_3730;

class EntityJobsTest {
	private static double distance(NightStalkerEntity stalker, Host h) {
		return Math.sqrt(stalker.method_5858(h.player));
	}

	private static class_1282 hitBy(Host h) {
		return h.player.method_48923().method_48812(h.player);
	}

	@Test
	void byDayItWithdrawsWhenNearOrSeenAndOtherwiseWaitsUnseen() {
		Host h = new Host(Host.DAY);
		h.threat(0);
		// Here z -19.5 counts as behind the player and z 20.5 as in view. Only the stalker that is
		// both unseen and far stays where it was placed.
		NightStalkerEntity behind = h.stalker(0.5, -19.5);
		h.tick(1);
		assertTrue(behind.isInvisible());
		assertEquals(-19.5, behind.method_23321());
		// Each stalker is cleared with method_31472 before the next is placed, so only one acts in
		// each case.
		behind.method_31472();
		NightStalkerEntity seen = h.stalker(0.5, 20.5);
		h.tick(1);
		assertTrue(seen.isInvisible());
		assertTrue(distance(seen, h) >= 16.0, "withdrew to " + distance(seen, h));
		seen.method_31472();
		NightStalkerEntity near = h.stalker(0.5, -9.5);
		h.tick(1);
		double out = distance(near, h);
		assertTrue(near.isInvisible() && out >= 16.0 && out <= 38.0, "withdrew to " + out);
		// The stalker stays hidden for 2400 ticks, counting the withdrawing tick. It shows again
		// on the 2401st tick, 6 to 19 blocks away.
		h.tick(2399);
		assertTrue(near.isInvisible());
		h.tick(1);
		assertFalse(near.isInvisible());
		assertTrue(distance(near, h) >= 6.0 && distance(near, h) <= 19.0, "back at " + distance(near, h));
	}

	@Test
	void atNightItPeeksBesideADoorKnocksAndBreaksBothHalves() {
		Host h = new Host(Host.NIGHT);
		h.threat(0);
		class_2323 door = new class_2323();
		// These are the two halves of one door. A stalker placed beside them stays in place and
		// visible, and knocks once on the first tick.
		h.set(0, 64, -10, door.getDefaultState().with(class_2323.field_10946, class_2756.field_12607));
		h.set(0, 65, -10, door.getDefaultState().with(class_2323.field_10946, class_2756.field_12609));
		NightStalkerEntity stalker = h.stalker(0.5, -10.5);
		h.tick(1);
		assertEquals(1, h.sounds("knock").size());
		assertEquals(-10.5, stalker.method_23321());
		assertFalse(stalker.isInvisible());
		// No second knock comes in the next 47 ticks. Within 600 more the knocks repeat and both
		// halves are gone.
		h.tick(47);
		assertEquals(1, h.sounds("knock").size());
		h.tick(600);
		assertTrue(h.sounds("knock").size() > 1);
		assertTrue(h.world.method_8320(new class_2338(0, 64, -10)).method_26215());
		assertTrue(h.world.method_8320(new class_2338(0, 65, -10)).method_26215());
	}

	@Test
	void aWatchedPeekerVanishesOnceThePlayerClosesSixBlocks() {
		Host h = new Host(Host.NIGHT);
		h.threat(0);
		// A five-high log column at z 12 covers the stalker at z 11.5. It stays put and visible
		// with the player 6 blocks off at z 5.5, and vanishes with the player 5 blocks off at z
		// 6.5.
		for (int y = 64; y <= 68; y++) {
			h.set(0, y, 12, class_2248.LOG.getDefaultState());
		}
		NightStalkerEntity stalker = h.stalker(0.5, 11.5);
		h.tick(1);
		assertFalse(stalker.isInvisible());
		h.player.setPosition(0.5, 64.0, 5.5);
		h.tick(1);
		assertFalse(stalker.isInvisible());
		assertEquals(11.5, stalker.method_23321());
		h.player.setPosition(0.5, 64.0, 6.5);
		h.tick(1);
		assertTrue(stalker.isInvisible());
	}

	@Test
	void fromAfarItJumpsToASpotNearThePlayer() {
		Host h = new Host(Host.NIGHT);
		h.threat(0);
		// Placed about 42 blocks away (the square root of 30² + 30²), it moves on the first tick
		// to 6 to 18 blocks from the player and shows itself.
		NightStalkerEntity stalker = h.stalker(30.5, 30.5);
		h.tick(1);
		assertTrue(distance(stalker, h) >= 6.0 && distance(stalker, h) <= 18.0, "jumped to " + distance(stalker, h));
		assertFalse(stalker.isInvisible());
	}

	@Test
	void closeByItWalksInStrikesAndThePlayerDies() {
		Host h = new Host(Host.NIGHT);
		h.threat(0);
		NightStalkerEntity stalker = h.stalker(0.5, 8.5);
		// SENT is cleared so that only packets from this approach are counted.
		ServerPlayNetworking.SENT.clear();
		int ticks = 0;
		// The loop ticks until the first damage, with a cap of 40 ticks. Starting 8 blocks off,
		// the stalker strikes from 4.5 to 5.1 blocks, leaves 4 health and sends exactly one
		// STRIKE_PACKET.
		while (h.player.getHealth() == 20.0F && ticks++ < 40) {
			h.tick(1);
		}
		assertTrue(distance(stalker, h) <= 5.1 && distance(stalker, h) > 4.5, "struck from " + distance(stalker, h));
		assertEquals(4.0F, h.player.getHealth());
		assertEquals(List.of(NightStalkerMod.STRIKE_PACKET), ServerPlayNetworking.SENT);
		// Seven ticks after the hit the player is alive with exactly the three listed effects. The
		// player dies on the 8th tick, and the stalker turns invisible.
		h.tick(7);
		assertTrue(h.player.method_5805());
		assertEquals(Set.of(class_1294.field_38092, class_1294.field_5919, class_1294.field_5909),
			Set.copyOf(h.player.getStatusEffects().stream().map(class_1293::effect).toList()));
		h.tick(1);
		assertFalse(h.player.method_5805());
		assertTrue(stalker.isInvisible());
	}

	@Test
	void noSecondStrikeComesWithinSeventyTicks() {
		Host h = new Host(Host.NIGHT);
		h.threat(0);
		NightStalkerEntity stalker = h.stalker(0.5, 5.0);
		// Starting 4.5 blocks off, the stalker kills within 9 ticks. The player then respawns 4
		// blocks from it along +z and hits it. The player takes no damage in the next 60 ticks,
		// but does within 10 more.
		h.tick(9);
		assertFalse(h.player.method_5805());
		h.player.respawn(stalker.method_19538().method_1031(0.0, 0.0, 4.0));
		stalker.method_5643(hitBy(h), 1.0F);
		h.tick(60);
		assertEquals(20.0F, h.player.getHealth());
		h.tick(10);
		assertTrue(h.player.getHealth() < 20.0F);
	}

	@Test
	void itBreaksAWindowBetweenItAndThePlayerAtNight() {
		Host h = new Host(Host.NIGHT);
		h.threat(0);
		// Two class_2389 blocks stacked at z 4 stand between the stalker at z 12.5 and the player.
		// On the first tick only the lower one, at y 65, is broken.
		h.set(0, 65, 4, new class_2389().getDefaultState());
		h.set(0, 66, 4, new class_2389().getDefaultState());
		h.stalker(0.5, 12.5);
		h.tick(1);
		assertEquals(List.of(new class_2338(0, 65, 4)), h.world.getBrokenBlocks());
	}

	@Test
	void aPlayersHitDoesNoHarmButStartsAHuntThatEndsTheRetreat() {
		Host h = new Host(Host.DAY);
		h.threat(0);
		NightStalkerEntity stalker = h.stalker(0.5, 8.5);
		// By day the stalker withdraws invisibly. A 50-point hit returns false and leaves its
		// health at 120, yet makes it visible at once. On the next tick it moves more than 0.3
		// blocks closer.
		h.tick(1);
		assertTrue(stalker.isInvisible());
		double before = distance(stalker, h);
		assertFalse(stalker.method_5643(hitBy(h), 50.0F));
		assertEquals(120.0F, stalker.getHealth());
		assertFalse(stalker.isInvisible());
		h.tick(1);
		assertFalse(stalker.isInvisible());
		assertTrue(distance(stalker, h) < before - 0.3);
	}

	@Test
	void itsOnlySoundsAreFootstepsAndRustlesOnItsSteps() {
		Host h = new Host(Host.NIGHT);
		h.threat(0);
		NightStalkerEntity stalker = h.stalker(0.5, 12.5);
		// steps counts the whole blocks walked from z 12, rounded to the nearest. For example, z
		// 7.3 gives (int) 5.2 = 5 footsteps. There are fewer rustles than footsteps, and no other
		// sound.
		h.tick(20);
		stalker.method_5643(hitBy(h), 1.0F);
		int steps = (int) (12.0 - stalker.method_23321() + 0.5);
		assertEquals(steps, h.sounds("footsteps").size());
		int rustles = h.sounds("rustle").size();
		assertTrue(rustles > 0 && rustles < steps);
		assertEquals(steps + rustles, h.world.getSounds().size());
	}

	@Test
	void naturalSpawnsNeedNightNoStalkerAndRoomWhileEggStalkersPersist() {
		Host h = new Host(Host.DAY);
		h.threat(0);
		class_2338 pos = new class_2338(10, 64, 10);
		// canSpawn refuses by day and allows at night. It refuses again with stone at y 65 over
		// the spot, and at method_10086(3) of the spot.
		assertFalse(class_1317.canSpawn(NightStalkerMod.NIGHT_STALKER_ENTITY, h.world, class_3730.field_16459, pos, h.world.method_8409()));
		h.world.setTimeOfDay(Host.NIGHT);
		assertTrue(class_1317.canSpawn(NightStalkerMod.NIGHT_STALKER_ENTITY, h.world, class_3730.field_16459, pos, h.world.method_8409()));
		h.set(10, 65, 10, class_2248.STONE.getDefaultState());
		assertFalse(class_1317.canSpawn(NightStalkerMod.NIGHT_STALKER_ENTITY, h.world, class_3730.field_16459, pos, h.world.method_8409()));
		assertFalse(class_1317.canSpawn(NightStalkerMod.NIGHT_STALKER_ENTITY, h.world, class_3730.field_16459, pos.method_10086(3), h.world.method_8409()));
		// A stalker from the egg is persistent, and while it exists a natural spawn is refused
		// even at a clear night spot.
		NightStalkerEntity egg = (NightStalkerEntity) ((class_1826) NightStalkerMod.NIGHT_STALKER_SPAWN_EGG).useOnBlock(h.world, new class_2338(20, 63, 20));
		assertTrue(egg.isPersistent());
		assertFalse(class_1317.canSpawn(NightStalkerMod.NIGHT_STALKER_ENTITY, h.world, class_3730.field_16459, new class_2338(-10, 64, -10), h.world.method_8409()));
	}
}
