// Stand-in for the game: a mob's navigation, walking it straight toward an entity until stopped or blocked.
package net.minecraft;

public class class_1408 {
	private final class_1588 mob;
	private class_1297 target;
	private double speed;
	private double walked;

	public class_1408(class_1588 mob) {
		this.mob = mob;
	}

	public boolean method_6335(class_1297 target, double speed) {
		this.target = target;
		this.speed = speed;
		return true;
	}

	public void method_6340() {
		this.target = null;
	}

	/** Walks speed times the movement speed a tick unless a block stands in the way, and plays a step for each whole block walked. */
	void tick() {
		if (this.target == null) {
			return;
		}
		class_243 to = this.target.method_19538().method_1020(this.mob.method_19538());
		class_243 flat = new class_243(to.field_1352, 0.0, to.field_1350);
		double step = Math.min(this.speed * this.mob.getAttribute(class_5134.field_23719), flat.method_1033());
		class_243 next = this.mob.method_19538().method_1019(flat.method_1029().method_1021(step));
		for (int dy = 0; dy < 3; dy++) {
			if (!this.mob.method_37908().method_8320(class_2338.method_49638(next).method_10086(dy)).method_26215()) {
				return;
			}
		}
		this.mob.setPosition(next.field_1352, next.field_1351, next.field_1350);
		for (this.walked += step; this.walked >= 1.0; this.walked -= 1.0) {
			class_2338 below = this.mob.method_24515().method_10074();
			this.mob.method_5712(below, this.mob.method_37908().method_8320(below));
		}
	}
}
