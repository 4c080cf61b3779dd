// Stand-in for the game: a living entity with health, attributes and status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
	private final class_5132.class_5133 attributes;
	private final List<class_1293> effects = new ArrayList<>();
	private float health;

	protected class_1309(class_1299<?> type, class_1937 world, UUID uuid) {
		super(type, world, uuid);
		this.attributes = Objects.requireNonNullElseGet(
			FabricDefaultAttributeRegistry.get(type),
			() -> new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0)
		);
		this.health = this.getMaxHealth();
	}

	public double getAttribute(class_2960 attribute) {
		return this.attributes.get(attribute);
	}

	public float getMaxHealth() {
		return (float) this.getAttribute(class_5134.field_23716);
	}

	public float getHealth() {
		return this.health;
	}

	protected void setHealth(float health) {
		// Clamps only at 0 here, while the game also caps health at the maximum.
		this.health = Math.max(0.0F, health);
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && this.health > 0.0F;
	}

	/** Takes the damage from its health and plays the hurt or, at 0, the death sound. */
	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (!this.method_5805()) {
			return false;
		}
		this.setHealth(this.health - amount);
		class_3414 sound = this.method_5805() ? this.method_6011(source) : this.method_6002();
		if (sound != null) {
			this.method_5783(sound, 1.0F, 1.0F);
		}
		return true;
	}

	public void method_5768() {
		this.setHealth(0.0F);
	}

	public boolean method_6092(class_1293 effect) {
		// Replaces any instance of the same effect, where the game upgrades the existing one and
		// may refuse the new one.
		this.effects.removeIf(existing -> existing.effect().equals(effect.effect()));
		return this.effects.add(effect);
	}

	public List<class_1293> getStatusEffects() {
		return this.effects;
	}

	protected void clearStatusEffects() {
		this.effects.clear();
	}

	public class_5819 method_6051() {
		return this.field_5974;
	}

	protected class_3414 method_6011(class_1282 source) {
		return null;
	}

	protected class_3414 method_6002() {
		return null;
	}
}
