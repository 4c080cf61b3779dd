// Stand-in for the game: a hostile mob, the game's chain of mob classes folded into what the mod calls.
package net.minecraft;

public abstract class class_1588 extends class_1309 {
	protected final class_1355 field_6201 = new class_1355();
	protected final class_1355 field_6185 = new class_1355();
	protected int field_6194;
	private final LookControl lookControl = new LookControl();
	private final class_1408 navigation = new class_1408(this);
	private class_1309 target;
	private boolean persistent;

	protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
		super(type, world, null);
		this.method_5959();
	}

	/** Hostile defaults. */
	public static class_5132.class_5133 method_26918() {
		return new class_5132.class_5133()
			.method_26868(class_5134.field_23716, 20.0)
			.method_26868(class_5134.field_23719, 0.25)
			.method_26868(class_5134.field_23721, 2.0)
			.method_26868(class_5134.field_23717, 16.0);
	}

	/** Not in daylight under open sky. */
	public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
		class_3218 serverWorld = world.method_8410();
		return serverWorld.method_23886()
			|| pos.method_10264() < serverWorld.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());
	}

	protected void method_5959() {
	}

	protected void method_5958() {
	}

	public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
		return entityData;
	}

	public void method_5971() {
		this.persistent = true;
	}

	public boolean isPersistent() {
		return this.persistent;
	}

	public LookControl method_5988() {
		return this.lookControl;
	}

	public class_1408 method_5942() {
		return this.navigation;
	}

	public class_1309 method_5968() {
		return this.target;
	}

	public void method_5980(class_1309 target) {
		this.target = target;
	}

	public boolean method_6121(class_1297 target) {
		// Deals only the attack damage attribute, without the game's knockback and enchantment
		// effects.
		return target.method_5643(this.method_48923().method_48812(this), (float) this.getAttribute(class_5134.field_23721));
	}

	protected class_3414 method_5994() {
		return null;
	}

	/** On the server: the ambient sound now and then, the mob's own tick, then its walk. */
	@Override
	public void tick() {
		super.tick();
		if (this.method_37908().method_8608()) {
			return;
		}
		class_3414 ambient = this.method_5994();
		// A flat 1-in-80 chance each tick, where the game's chance grows with the ticks since the
		// last ambient sound.
		if (ambient != null && this.field_5974.method_43048(80) == 0) {
			this.method_5783(ambient, 1.0F, 1.0F);
		}
		this.method_5958();
		this.navigation.tick();
	}

	/** Turns the mob at once toward what it looks at. */
	public class LookControl {
		/**
		 * Ignores both limits, where the game's look control turns toward the target over ticks,
		 * capped by them.
		 */
		public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
			class_243 to = entity.method_33571().method_1020(class_1588.this.method_33571());
			double horizontal = Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350);
			float yaw = (float) Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350));
			float pitch = (float) Math.toDegrees(-Math.atan2(to.field_1351, horizontal));
			class_1588.this.setRotation(yaw, pitch);
		}
	}
}
