/*
 * Drives a hostile stalker mob. Each tick, method_5958 picks one behaviour: finish off a struck
 * player, wait out a retreat, withdraw or hold still by day, peek from doors, windows or trees at
 * night, or chase and strike. Shared counters carry state from tick to tick, and
 * retreatIntoForest, performStrike and method_5643 change them so that later ticks take a
 * different branch. Every change of position goes through findStalkStandPos. It samples 32 points
 * around the target and scores them with findPeekSite and a ray cast, then places the mob with
 * method_5808 instead of walking it there.
 */
package com.velralio.nightstalker;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2389;
import net.minecraft.class_239;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4262;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public final class NightStalkerEntity extends class_1588 {
	/**
	 * Counted down one per tick in tickRetreat, so 2400 ticks pass before the mob is placed near
	 * its target again.
	 */
	private static final int RETREAT_DURATION_TICKS = 2400;
	/**
	 * Ticks between a strike and the finishing blow; tickFinisher keeps the effects on the player
	 * for each of them.
	 */
	private static final int FINISH_DELAY_TICKS = 8;
	/**
	 * Subtracted from the distance at which a peeking mob is first seen. For example, first seen
	 * at 15, it withdraws once the target comes within 9.
	 */
	private static final double WATCHED_DISAPPEAR_DELTA = 6.0;
	/**
	 * Compared squared, about 26.01, against method_5858 in the tick, and checked before
	 * MELEE_DISTANCE.
	 */
	private static final double CATCH_DISTANCE = 5.1;
	private static final double MELEE_DISTANCE = 2.35;

	/**
	 * strikeCooldown, knockCooldown, breakCooldown and huntTicks lose one per tick in method_5958
	 * while positive; zero means ready or inactive.
	 */
	private int strikeCooldown;
	private int knockCooldown;
	private int breakCooldown;
	/**
	 * Counted down only in tickRetreat, which runs only while a valid target exists, so the
	 * retreat stalls when no player is near.
	 */
	private int retreatCooldown;
	/**
	 * Set to 280 by a hit from a valid player. While positive, the day withdrawal, peeking and
	 * repositioning branches are skipped and the chase runs at 1.02 instead of 0.9.
	 */
	private int huntTicks;
	/**
	 * Nonzero only between performStrike and the finishing blow; always paired with
	 * finishingTargetUuid.
	 */
	private int finishingTicks;
	@Nullable
	private UUID finishingTargetUuid;
	/**
	 * A negative value means unset. handlePeeking fixes it on the first watched tick, and every
	 * reset path writes -1.
	 */
	private double watchedDisappearDistance = -1.0;

	public NightStalkerEntity(class_1299<? extends class_1588> type, class_1937 world) {
		super(type, world);
		this.field_6194 = 18;
	}

	@Nullable
	@Override
	public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData, @Nullable class_2487 entityNbt) {
		// The superclass result is returned unchanged; method_5971 is added only for the two
		// listed spawn reasons.
		class_1315 initialized = super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
		if (spawnReason == class_3730.field_16465 || spawnReason == class_3730.field_16462) {
			this.method_5971();
		}

		return initialized;
	}

	/**
	 * The 48.0 value matches the radius used by resolveTarget and by the look goal in method_5959.
	 */
	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, 120.0)
			.method_26868(class_5134.field_23719, 0.34)
			.method_26868(class_5134.field_23721, 16.0)
			.method_26868(class_5134.field_23717, 48.0)
			.method_26868(class_5134.field_23718, 1.0);
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(1, new class_1347(this));
		this.field_6201.method_6277(2, new class_1394(this, 0.52, 60.0F));
		this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 48.0F));
		this.field_6201.method_6277(4, new class_1376(this));
		// The only target-selector goal aims at class_1657, which matches the player-only lookups
		// in resolveTarget.
		this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
	}

	@Override
	protected void method_5958() {
		super.method_5958();

		// Only the superclass tick runs when method_8608 is true; every counter and behaviour
		// below is skipped.
		if (this.method_37908().method_8608()) {
			return;
		}

		if (this.strikeCooldown > 0) {
			--this.strikeCooldown;
		}
		if (this.knockCooldown > 0) {
			--this.knockCooldown;
		}
		if (this.breakCooldown > 0) {
			--this.breakCooldown;
		}
		if (this.huntTicks > 0) {
			--this.huntTicks;
		}

		class_1657 target = this.resolveTarget();
		// With no valid player, the finisher and peek state are cleared, but retreatCooldown and
		// huntTicks keep their values.
		if (target == null) {
			this.resetBehavior();
			return;
		}

		// A pending finisher outranks every other branch, retreat included. If the struck player
		// is gone or invalid, the finisher is dropped without a retreat.
		if (this.finishingTicks > 0) {
			class_1657 finishingTarget = this.resolveFinishingTarget();
			if (finishingTarget == null) {
				this.finishingTicks = 0;
				this.finishingTargetUuid = null;
				return;
			}

			this.tickFinisher(finishingTarget);
			return;
		}

		if (this.retreatCooldown > 0) {
			this.tickRetreat(target);
			return;
		}

		boolean isNight = this.method_37908().method_23886();
		double squaredDistance = this.method_5858(target);
		boolean hunting = this.huntTicks > 0;
		this.method_5648(false);
		this.method_5988().method_6226(target, 60.0F, 60.0F);

		// By day and without a hunt, the mob withdraws if the target is within 12 (144 squared) or
		// can see it. Otherwise it stops where it is.
		if (!isNight && !hunting) {
			if (squaredDistance <= 144.0 || this.isWatchedBy(target)) {
				this.retreatIntoForest(target);
			} else {
				this.method_5942().method_6340();
				this.method_5648(true);
			}

			return;
		}

		// The peek site is read around the mob's own block. At night, a tree, window or door
		// neighbour with the target 4 to 16 away (16 and 256 squared) means peeking instead of
		// chasing.
		PeekSite peekSite = this.findPeekSite(this.method_24515());
		boolean peekingAtCover = isNight
			&& (peekSite.flavor() == NightStalkerMod.PeekFlavor.TREE
				|| peekSite.flavor() == NightStalkerMod.PeekFlavor.WINDOW
				|| peekSite.flavor() == NightStalkerMod.PeekFlavor.DOOR)
			&& squaredDistance >= 16.0
			&& squaredDistance <= 256.0;

		if (!hunting && peekingAtCover) {
			this.handlePeeking(target, peekSite, squaredDistance);
			return;
		}

		// Beyond 14 (196 squared) and not hunting, the mob is placed at a hidden spot 9 to 15 from
		// the target.
		if (!hunting && squaredDistance > 196.0) {
			this.repositionNearCover(target);
			return;
		}

		// Chase branch. Clearing the watched distance makes the next peek measure it afresh.
		this.watchedDisappearDistance = -1.0;
		this.method_5648(false);
		this.method_5942().method_6335(target, hunting ? 1.02 : 0.9);
		if (isNight) {
			this.tryBreakBarrierToTarget(target);
		}

		// A target within catch range while off cooldown starts the finisher, and the return skips
		// the melee check.
		if (squaredDistance <= CATCH_DISTANCE * CATCH_DISTANCE && this.strikeCooldown <= 0) {
			this.performStrike(target);
			return;
		}

		if (squaredDistance <= MELEE_DISTANCE * MELEE_DISTANCE && this.strikeCooldown <= 0 && this.method_6121(target)) {
			this.strikeCooldown = 12;
		}
	}

	/**
	 * Example: first watched at 15 away, the threshold becomes max(3, 15 - 6) = 9, so the mob
	 * stays still while watched and retreats only when the target closes to 9. First watched at 7,
	 * it becomes 3. Looking away resets it, so the next sighting measures again.
	 */
	private void handlePeeking(class_1657 target, PeekSite peekSite, double squaredDistance) {
		boolean watched = this.isWatchedBy(target);
		if (watched && this.watchedDisappearDistance < 0.0) {
			this.watchedDisappearDistance = Math.max(3.0, Math.sqrt(squaredDistance) - WATCHED_DISAPPEAR_DELTA);
		} else if (!watched) {
			this.watchedDisappearDistance = -1.0;
		}

		this.method_5648(false);
		this.method_5942().method_6340();
		this.handlePeekInteraction(peekSite, target, watched);

		if (watched && Math.sqrt(squaredDistance) <= this.watchedDisappearDistance) {
			this.retreatIntoForest(target);
		}
	}

	/**
	 * Works only at night. A door gets a knock attempt every tick and a break attempt when watched
	 * or when method_43048(85) gives 0. A window breaks when watched, when method_43048(70) gives
	 * 0, or when the target is within 9 (81 squared). The cooldowns inside the try methods still
	 * limit both.
	 */
	private void handlePeekInteraction(PeekSite peekSite, class_1657 target, boolean watched) {
		if (!this.method_37908().method_23886()) {
			return;
		}

		if (peekSite.flavor() == NightStalkerMod.PeekFlavor.DOOR) {
			this.tryDoorKnock(peekSite.blockPos());
			if (watched || this.field_5974.method_43048(85) == 0) {
				this.tryBreakDoor(peekSite.blockPos());
			}
		} else if (peekSite.flavor() == NightStalkerMod.PeekFlavor.WINDOW) {
			if (watched || this.field_5974.method_43048(70) == 0 || this.method_5858(target) < 81.0) {
				this.tryBreakWindow(peekSite.blockPos());
			}
		}
	}

	/**
	 * The counter is decremented before the check, so on the tick it reaches zero the mob is
	 * placed 9 to 16 from the target without the tree preference. If no spot is found, it stays
	 * where it is.
	 */
	private void tickRetreat(class_1657 target) {
		this.method_5648(true);
		this.method_5942().method_6340();
		this.watchedDisappearDistance = -1.0;
		--this.retreatCooldown;
		if (this.retreatCooldown > 0) {
			return;
		}

		this.repositionToStalkingPosition(target, true, 9.0, 16.0, false);
		this.method_5648(false);
	}

	/**
	 * The three 30-tick effects are applied again every tick, so they outlast the 8-tick
	 * countdown. At the end, a living target takes Float.MAX_VALUE damage, and method_5768 is
	 * called if it is still alive; then the mob retreats.
	 */
	private void tickFinisher(class_1657 target) {
		this.method_5648(false);
		this.method_5942().method_6340();
		this.method_5988().method_6226(target, 80.0F, 80.0F);
		target.method_6092(new class_1293(class_1294.field_38092, 30, 0, false, false, false));
		target.method_6092(new class_1293(class_1294.field_5919, 30, 0, false, false, false));
		target.method_6092(new class_1293(class_1294.field_5909, 30, 6, false, false, false));

		--this.finishingTicks;
		if (this.finishingTicks > 0) {
			return;
		}

		if (target.method_5805()) {
			target.method_5643(target.method_48923().method_48812(this), Float.MAX_VALUE);
			if (target.method_5805()) {
				target.method_5768();
			}
		}

		this.finishingTargetUuid = null;
		this.retreatIntoForest(target);
	}

	/**
	 * Clears finisher and peek state but keeps the cooldowns, huntTicks and retreatCooldown.
	 */
	private void resetBehavior() {
		this.method_5648(false);
		this.method_5942().method_6340();
		this.watchedDisappearDistance = -1.0;
		this.finishingTargetUuid = null;
		this.finishingTicks = 0;
	}

	@Nullable
	private class_1657 resolveFinishingTarget() {
		// Returns null if no UUID is pending, method_5682 is null, the player is missing from the
		// list, or isValidTarget fails.
		if (this.finishingTargetUuid == null || this.method_5682() == null) {
			return null;
		}

		class_3222 player = this.method_5682().method_3760().method_14602(this.finishingTargetUuid);
		return player != null && this.isValidTarget(player) ? player : null;
	}

	/**
	 * Keeps the current target while it is valid. Otherwise it takes and stores the nearest valid
	 * player within 48, or clears the stored target.
	 */
	private class_1657 resolveTarget() {
		class_1309 current = this.method_5968();
		if (current instanceof class_1657 player && this.isValidTarget(player)) {
			return player;
		}

		class_1657 nearest = this.method_37908().method_18460(this, 48.0);
		if (nearest != null && this.isValidTarget(nearest)) {
			this.method_5980(nearest);
			return nearest;
		}

		this.method_5980(null);
		return null;
	}

	private boolean isValidTarget(class_1657 player) {
		// Every targeting path goes through this check, including the damage handler.
		return player.method_5805() && !player.method_7337() && !player.method_7325();
	}

	/**
	 * The dot product of the player's normalised look vector with the eye-to-eye direction must
	 * exceed 0.58, which means within about 54.5 degrees of where the player looks. A ray between
	 * their eyes then decides whether the mob counts as seen.
	 */
	private boolean isWatchedBy(class_1657 player) {
		class_243 toEntity = this.method_33571().method_1020(player.method_33571()).method_1029();
		double facing = player.method_5828(1.0F).method_1029().method_1026(toEntity);
		if (facing <= 0.58) {
			return false;
		}

		class_3965 hit = this.method_37908().method_17742(new class_3959(
			player.method_33571(),
			this.method_33571(),
			class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348,
			player
		));

		return hit.method_17783() == class_239.class_240.field_1333;
	}

	/**
	 * Lands one method_6121 hit, records the target by UUID, arms the 8-tick finisher, ends any
	 * hunt and sets a 70-tick cooldown. Only class_3222 targets receive the empty STRIKE_PACKET.
	 */
	private void performStrike(class_1657 target) {
		if (this.finishingTicks > 0 || !target.method_5805()) {
			return;
		}

		this.method_6121(target);
		this.finishingTargetUuid = target.method_5667();
		this.finishingTicks = FINISH_DELAY_TICKS;
		this.huntTicks = 0;
		this.strikeCooldown = 70;

		if (target instanceof class_3222 serverPlayer) {
			ServerPlayNetworking.send(serverPlayer, NightStalkerMod.STRIKE_PACKET, PacketByteBufs.empty());
		}
	}

	/**
	 * Cancels any finisher, starts the 2400-tick retreat and raises strikeCooldown to at least 18.
	 * The mob is then placed 20 to 34 from the target, favouring hidden spots next to trees.
	 */
	private void retreatIntoForest(class_1657 target) {
		this.finishingTicks = 0;
		this.finishingTargetUuid = null;
		this.watchedDisappearDistance = -1.0;
		this.retreatCooldown = RETREAT_DURATION_TICKS;
		this.strikeCooldown = Math.max(this.strikeCooldown, 18);
		this.method_5648(true);
		this.method_5942().method_6340();
		this.repositionToStalkingPosition(target, true, 20.0, 34.0, true);
	}

	private void repositionNearCover(class_1657 target) {
		this.method_5648(true);
		this.repositionToStalkingPosition(target, true, 9.0, 15.0, false);
		this.method_5648(false);
	}

	/**
	 * Returns false and leaves the mob in place when no candidate exists. The chosen block is
	 * centred (+0.5 on x and z), and yaw and pitch are kept.
	 */
	private boolean repositionToStalkingPosition(class_1657 target, boolean preferHidden, double minDistance, double maxDistance, boolean preferForest) {
		class_2338 standPos = this.findStalkStandPos(target, preferHidden, minDistance, maxDistance, preferForest);
		if (standPos == null) {
			return false;
		}

		this.method_5808(standPos.method_10263() + 0.5, standPos.method_10264(), standPos.method_10260() + 0.5, this.method_36454(), this.method_36455());
		this.method_5942().method_6340();
		return true;
	}

	@Nullable
	private class_2338 findStalkStandPos(class_1657 target, boolean preferHidden, double minDistance, double maxDistance, boolean preferForest) {
		class_1937 world = this.method_37908();
		class_5819 random = world.method_8409();
		class_243 targetPos = target.method_19538();
		class_243 targetEyes = target.method_33571();
		class_243 look = target.method_5828(1.0F).method_1029();
		class_2338 best = null;
		double bestScore = Double.NEGATIVE_INFINITY;

		for (int i = 0; i < 32; ++i) {
			double angle = (Math.PI * 2.0 * i / 32.0) + random.method_43058() * 0.16;
			double desiredDistance = minDistance + random.method_43058() * (maxDistance - minDistance);
			class_243 radial = new class_243(Math.cos(angle), 0.0, Math.sin(angle));
			class_243 sample = targetPos.method_1019(radial.method_1021(desiredDistance));
			class_2338 standPos = findStandableNear(world, class_2338.method_49638(sample), target.method_31478() - 2, target.method_31478() + 2, 3);
			if (standPos == null || !this.canStandAt(world, standPos)) {
				continue;
			}

			// Measures from 1.6 above the block floor (0.05 + 1.55) to the target's eyes. A
			// near-zero vector is skipped so that it is never normalised.
			class_243 standCenter = class_243.method_24955(standPos).method_1031(0.0, 0.05, 0.0);
			class_243 toStand = standCenter.method_1031(0.0, 1.55, 0.0).method_1020(targetEyes);
			double distance = toStand.method_1033();
			if (distance < 0.001) {
				continue;
			}

			PeekSite peekSite = this.findPeekSite(standPos);
			// Example: a spot 1 off its desired radius, behind the player, hidden and next to a
			// tree scores -1.45 + 0 + bonus + 3.2 + 5.5 (the last only when preferForest is set).
			double score = -Math.abs(distance - desiredDistance) * 1.45;
			// The dot product is clamped at zero, so spots at or behind 90 degrees from the look
			// cost nothing, while a spot straight ahead costs the full 6.8.
			score -= Math.max(0.0, look.method_1026(toStand.method_1029())) * 6.8;
			score += peekSite.flavor().scoreBonus();
			if (preferHidden && this.isOccludedFrom(target, standCenter)) {
				score += 3.2;
			}
			if (preferForest && peekSite.flavor() == NightStalkerMod.PeekFlavor.TREE) {
				score += 5.5;
			}

			if (score > bestScore) {
				bestScore = score;
				best = standPos;
			}
		}

		return best;
	}

	/**
	 * Casts from 1.5 above the candidate to the player's eyes; the spot counts as hidden only when
	 * a block is hit (field_1332).
	 */
	private boolean isOccludedFrom(class_1657 player, class_243 position) {
		class_3965 hit = this.method_37908().method_17742(new class_3959(
			position.method_1031(0.0, 1.5, 0.0),
			player.method_33571(),
			class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348,
			this
		));

		return hit.method_17783() == class_239.class_240.field_1332;
	}

	@Nullable
	private static class_2338 findStandableNear(class_1937 world, class_2338 center, int minY, int maxY, int radius) {
		class_2338.class_2339 mutable = new class_2338.class_2339();
		for (int distance = 0; distance <= radius; ++distance) {
			for (int x = -distance; x <= distance; ++x) {
				for (int z = -distance; z <= distance; ++z) {
					for (int y = Math.max(minY, center.method_10264() - 1); y <= Math.min(maxY, center.method_10264() + 1); ++y) {
						mutable.method_10103(center.method_10263() + x, y, center.method_10260() + z);
						if (world.method_8320(mutable).method_26215() && world.method_8320(mutable.method_10084()).method_26215()) {
							class_2338 below = mutable.method_10074();
							if (world.method_8320(below).method_26212(world, below)) {
								return mutable.method_10062();
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Stricter than findStandableNear because it also requires the block two above to be clear, so
	 * candidates with only two clear blocks are rejected.
	 */
	private boolean canStandAt(class_1937 world, class_2338 pos) {
		return world.method_8320(pos).method_26215()
			&& world.method_8320(pos.method_10084()).method_26215()
			&& world.method_8320(pos.method_10086(2)).method_26215()
			&& world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074());
	}

	/**
	 * Checks the four horizontal neighbours and keeps the highest scoreBonus; on a tie, the
	 * earlier neighbour in the array wins.
	 */
	private PeekSite findPeekSite(class_2338 standPos) {
		PeekSite best = new PeekSite(standPos, NightStalkerMod.PeekFlavor.OPEN);
		double bestScore = Double.NEGATIVE_INFINITY;
		for (class_2338 neighbor : new class_2338[] {
			standPos.method_10095(),
			standPos.method_10072(),
			standPos.method_10078(),
			standPos.method_10067()
		}) {
			class_2680 state = this.method_37908().method_8320(neighbor);
			NightStalkerMod.PeekFlavor flavor = this.peekFlavorForState(neighbor, state);
			if (flavor.scoreBonus() > bestScore) {
				bestScore = flavor.scoreBonus();
				best = new PeekSite(neighbor.method_10062(), flavor);
			}
		}

		return best;
	}

	/**
	 * Order matters. Doors are tested before logs and leaves, and windows before the generic
	 * method_26212 wall test, so a block that matches several tests keeps the earliest flavour.
	 */
	private NightStalkerMod.PeekFlavor peekFlavorForState(class_2338 pos, class_2680 state) {
		if (state.method_26215()) {
			return NightStalkerMod.PeekFlavor.OPEN;
		}
		if (state.method_26204() instanceof class_2323) {
			return NightStalkerMod.PeekFlavor.DOOR;
		}
		if (state.method_26164(class_3481.field_15475) || state.method_26204() instanceof class_2397) {
			return NightStalkerMod.PeekFlavor.TREE;
		}
		if (state.method_26204() instanceof class_4262 || state.method_26204() instanceof class_2389) {
			return NightStalkerMod.PeekFlavor.WINDOW;
		}
		if (state.method_26212(this.method_37908(), pos)) {
			return NightStalkerMod.PeekFlavor.WALL;
		}

		return NightStalkerMod.PeekFlavor.OPEN;
	}

	private void tryDoorKnock(class_2338 doorPos) {
		if (this.knockCooldown > 0 || !(this.method_37908().method_8320(doorPos).method_26204() instanceof class_2323)) {
			return;
		}

		this.method_37908().method_8396(null, doorPos, NightStalkerMod.KNOCK_SOUND, class_3419.field_15251, 1.15F, 0.96F);
		// The next knock waits 48 to 83 ticks.
		this.knockCooldown = 48 + this.field_5974.method_43048(36);
	}

	private void tryBreakDoor(class_2338 doorPos) {
		if (this.breakCooldown > 0) {
			return;
		}

		class_2680 state = this.method_37908().method_8320(doorPos);
		if (!(state.method_26204() instanceof class_2323)) {
			return;
		}

		// Both halves are removed, with the other half chosen from the field_10946 property, so no
		// half-door is left behind.
		class_2338 otherHalf = state.method_11654(class_2323.field_10946) == class_2756.field_12607 ? doorPos.method_10084() : doorPos.method_10074();
		this.method_37908().method_8651(otherHalf, false, this);
		this.method_37908().method_8651(doorPos, false, this);
		// Door, window and barrier breaks all share this one cooldown; a door break waits 90 to
		// 139 ticks.
		this.breakCooldown = 90 + this.field_5974.method_43048(50);
	}

	private void tryBreakWindow(class_2338 windowPos) {
		if (this.breakCooldown > 0) {
			return;
		}

		class_2680 state = this.method_37908().method_8320(windowPos);
		if (!(state.method_26204() instanceof class_4262) && !(state.method_26204() instanceof class_2389)) {
			return;
		}

		this.method_37908().method_8651(windowPos, false, this);
		// A window break waits 65 to 99 ticks.
		this.breakCooldown = 65 + this.field_5974.method_43048(35);
	}

	/**
	 * Runs only at night during a chase. If the first block hit on the eye-to-eye ray is a door or
	 * window, it is knocked or broken through the same cooldown-guarded helpers.
	 */
	private void tryBreakBarrierToTarget(class_1657 target) {
		if (this.breakCooldown > 0) {
			return;
		}

		class_3965 hit = this.method_37908().method_17742(new class_3959(
			this.method_33571(),
			target.method_33571(),
			class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348,
			this
		));
		if (hit.method_17783() != class_239.class_240.field_1332) {
			return;
		}

		class_2338 hitPos = hit.method_17777();
		class_2680 state = this.method_37908().method_8320(hitPos);
		if (state.method_26204() instanceof class_2323) {
			this.tryDoorKnock(hitPos);
			this.tryBreakDoor(hitPos);
		} else if (state.method_26204() instanceof class_4262 || state.method_26204() instanceof class_2389) {
			this.tryBreakWindow(hitPos);
		}
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		class_1297 attacker = source.method_5529();
		if (attacker instanceof class_1657 player && this.isValidTarget(player)) {
			this.method_5980(player);
			this.huntTicks = 280;
			this.retreatCooldown = 0;
			this.finishingTicks = 0;
			this.finishingTargetUuid = null;
			this.watchedDisappearDistance = -1.0;
			this.method_5648(false);
			this.method_5942().method_6335(player, 1.04);
		}

		return false;
	}

	@Override
	protected void method_5712(class_2338 pos, class_2680 state) {
		// Pitch ranges from 0.95 to 1.03; RUSTLE_SOUND plays on about half the steps, at pitch
		// 0.92 to 1.04.
		this.method_5783(NightStalkerMod.FOOTSTEPS_SOUND, 0.62f, 0.95f + this.field_5974.method_43057() * 0.08f);
		if (this.field_5974.method_43048(2) == 0) {
			this.method_5783(NightStalkerMod.RUSTLE_SOUND, 0.42f, 0.92f + this.field_5974.method_43057() * 0.12f);
		}
	}

	@Nullable
	@Override
	protected class_3414 method_5994() {
		return null;
	}

	@Nullable
	@Override
	protected class_3414 method_6011(class_1282 source) {
		return null;
	}

	@Nullable
	@Override
	protected class_3414 method_6002() {
		return null;
	}

	/**
	 * For spawn reason field_16459, method_23886 must hold. Every reason then needs no existing
	 * stalker, the class_1588 check, two clear blocks at pos and a method_26212 block below.
	 */
	public static boolean canSpawn(class_1299<NightStalkerEntity> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
		if (reason == class_3730.field_16459 && !world.method_8410().method_23886()) {
			return false;
		}

		return !NightStalkerMod.hasAnyNightStalker(world.method_8410())
			&& class_1588.method_20680(type, world, reason, pos, random)
			&& world.method_8320(pos).method_26215()
			&& world.method_8320(pos.method_10084()).method_26215()
			&& world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074());
	}

	/**
	 * Holds the neighbouring block that gave the flavour; door and window actions target this
	 * position.
	 */
	private record PeekSite(class_2338 blockPos, NightStalkerMod.PeekFlavor flavor) {
	}
}
