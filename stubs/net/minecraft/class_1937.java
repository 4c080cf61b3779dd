// Stand-in for the game: a world of blocks and entities, with its time, random and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_1937 implements BlockView {
	/** The overworld's key. */
	public static final class_2960 field_25179 = new class_2960("minecraft", "overworld");
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final List<PlayedSound> sounds = new ArrayList<>();
	private final List<class_2338> brokenBlocks = new ArrayList<>();
	private final MinecraftServer server;
	private final class_5819 random;
	private long time;
	private long timeOfDay;

	public class_1937(MinecraftServer server, long seed) {
		this.server = server;
		this.random = new class_5819(seed);
	}

	public MinecraftServer getServer() {
		return this.server;
	}

	public class_2960 method_27983() {
		return field_25179;
	}

	public boolean method_8608() {
		return false;
	}

	public class_5819 method_8409() {
		return this.random;
	}

	public class_1266 method_8404(class_2338 pos) {
		return new class_1266();
	}

	public long method_8510() {
		return this.time;
	}

	public long method_8532() {
		return this.timeOfDay;
	}

	public void setTimeOfDay(long timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public boolean method_23886() {
		long timeOfDay = Math.floorMod(this.timeOfDay, 24000L);
		return timeOfDay >= 13000L && timeOfDay <= 23000L;
	}

	/**
	 * Both limits are fixed to the overworld's range, -64 up to 320, where the game reads them
	 * from the dimension type.
	 */
	public int method_31607() {
		return -64;
	}

	public int method_31600() {
		return 320;
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = this.blocks.get(pos);
		return state != null ? state : class_2248.AIR.getDefaultState();
	}

	public void setBlock(class_2338 pos, class_2680 state) {
		if (state.method_26215()) {
			this.blocks.remove(pos);
		} else {
			this.blocks.put(pos.method_10062(), state);
		}
	}

	/** Breaks the block to air; true if something was there. */
	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
		// The drop flag and the breaker are ignored, so nothing drops and no break effect plays,
		// unlike the game.
		if (this.method_8320(pos).method_26215()) {
			return false;
		}
		this.blocks.remove(pos);
		this.brokenBlocks.add(pos.method_10062());
		return true;
	}

	public List<class_2338> getBrokenBlocks() {
		return this.brokenBlocks;
	}

	/** The Y above the column's top block, leaves left out. */
	public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
		for (int y = this.method_31600() - 1; y >= this.method_31607(); y--) {
			class_2680 state = this.method_8320(new class_2338(x, y, z));
			if (!state.method_26215() && !(state.method_26204() instanceof class_2397)) {
				return y + 1;
			}
		}
		return this.method_31607();
	}

	/** Walks the segment in small steps and hits the first non-air block, each counted as a full cube. */
	public class_3965 method_17742(class_3959 context) {
		// Samples about 32 points per block of length instead of visiting each block the segment
		// crosses as the game does, so a corner the segment only clips can be missed.
		class_243 delta = context.end().method_1020(context.start());
		int steps = Math.max(1, (int) Math.ceil(delta.method_1033() * 32.0));
		for (int i = 0; i <= steps; i++) {
			class_2338 pos = class_2338.method_49638(context.start().method_1019(delta.method_1021((double) i / steps)));
			if (!this.method_8320(pos).method_26215()) {
				return new class_3965(class_239.class_240.field_1332, pos);
			}
		}
		return new class_3965(class_239.class_240.field_1333, class_2338.method_49638(context.end()));
	}

	public boolean method_8649(class_1297 entity) {
		return this.entities.add(entity);
	}

	public List<class_1297> getEntities() {
		return this.entities;
	}

	@SuppressWarnings("unchecked")
	public <T extends class_1297> List<T> method_18023(class_1299<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : this.entities) {
			if (entity.getType() == type && !entity.isRemoved() && entity.method_5829().intersects(box) && predicate.test((T) entity)) {
				found.add((T) entity);
			}
		}
		return found;
	}

	/** The closest player, spectators left out, within the distance. */
	public class_1657 method_18460(class_1297 entity, double maxDistance) {
		class_1657 closest = null;
		// A negative distance acts as its size here, while the game treats a negative distance as
		// no limit.
		double best = maxDistance * maxDistance;
		for (class_1297 other : this.entities) {
			if (other instanceof class_1657 player && !player.method_7325() && !player.isRemoved() && player.method_5858(entity) <= best) {
				best = player.method_5858(entity);
				closest = player;
			}
		}
		return closest;
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		this.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch, true);
	}

	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		this.sounds.add(new PlayedSound(sound.id(), new class_243(x, y, z), category, volume, pitch));
	}

	public List<PlayedSound> getSounds() {
		return this.sounds;
	}

	/** Time goes on by one, then every entity ticks; removed ones leave the world. */
	public void tick() {
		this.time++;
		this.timeOfDay++;
		for (class_1297 entity : new ArrayList<>(this.entities)) {
			if (!entity.isRemoved()) {
				entity.tick();
			}
		}
		this.entities.removeIf(class_1297::isRemoved);
	}

	public record PlayedSound(class_2960 id, class_243 pos, class_3419 category, float volume, float pitch) {
	}
}
