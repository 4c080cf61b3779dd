// Stand-in for the game: an entity with a position, rotation and box in a world.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
	protected final class_5819 field_5974;
	public double field_6014;
	public double field_5969;
	public float field_5982;
	private final class_1299<?> type;
	private final class_1937 world;
	private final UUID uuid;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private boolean removed;
	private boolean invisible;

	protected class_1297(class_1299<?> type, class_1937 world, UUID uuid) {
		this.type = type;
		this.world = world;
		// Builds the UUID from two nonnegative ints below Integer.MAX_VALUE, not a full random
		// version-4 UUID as the game makes.
		this.uuid = uuid != null ? uuid : new UUID(world.method_8409().method_43048(Integer.MAX_VALUE), world.method_8409().method_43048(Integer.MAX_VALUE));
		this.field_5974 = new class_5819(world.method_8409().method_43048(Integer.MAX_VALUE));
	}

	public class_1299<?> getType() {
		return this.type;
	}

	public class_1937 method_37908() {
		return this.world;
	}

	public MinecraftServer method_5682() {
		return this.world.getServer();
	}

	public UUID method_5667() {
		return this.uuid;
	}

	public boolean method_5805() {
		return !this.removed;
	}

	public void method_31472() {
		this.removed = true;
	}

	public boolean isRemoved() {
		return this.removed;
	}

	public double method_23317() {
		return this.x;
	}

	public double method_23318() {
		return this.y;
	}

	public double method_23321() {
		return this.z;
	}

	public int method_31477() {
		return (int) Math.floor(this.x);
	}

	public int method_31478() {
		return (int) Math.floor(this.y);
	}

	public int method_31479() {
		return (int) Math.floor(this.z);
	}

	public class_2338 method_24515() {
		return new class_2338(this.method_31477(), this.method_31478(), this.method_31479());
	}

	public class_243 method_19538() {
		return new class_243(this.x, this.y, this.z);
	}

	public class_243 method_33571() {
		return new class_243(this.x, this.y + this.type.dimensions().height() * 0.85, this.z);
	}

	public class_238 method_5829() {
		double half = this.type.dimensions().width() / 2.0;
		return new class_238(this.x - half, this.y, this.z - half, this.x + half, this.y + this.type.dimensions().height(), this.z + half);
	}

	public float method_36454() {
		return this.yaw;
	}

	public float method_36455() {
		return this.pitch;
	}

	public void setPosition(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setRotation(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	/** Moves the entity and sets its previous position and yaw to the same. */
	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		this.setPosition(x, y, z);
		this.setRotation(yaw, pitch);
		this.field_6014 = x;
		this.field_5969 = z;
		this.field_5982 = yaw;
	}

	/** Yaw 0 looks toward +z, yaw 90 toward -x; positive pitch looks down. */
	public class_243 method_5828(float tickDelta) {
		// Ignores tickDelta and uses the current yaw and pitch, where the game interpolates from
		// the previous ones.
		double yawRad = Math.toRadians(this.yaw);
		double pitchRad = Math.toRadians(this.pitch);
		return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	public double method_5858(class_1297 other) {
		return this.method_19538().method_1020(other.method_19538()).method_1027();
	}

	public boolean isInvisible() {
		return this.invisible;
	}

	public void method_5648(boolean invisible) {
		this.invisible = invisible;
	}

	public void method_5783(class_3414 sound, float volume, float pitch) {
		// Plays with one fixed category for every entity and no silence check, where the game uses
		// the entity's own sound category and skips a silent entity.
		this.world.method_8486(this.x, this.y, this.z, sound, class_3419.field_15251, volume, pitch, false);
	}

	public class_8109 method_48923() {
		return new class_8109();
	}

	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	/** Plays the sound of a step onto the given block. */
	protected void method_5712(class_2338 pos, class_2680 state) {
	}

	/** One server tick: the previous position and yaw are kept. */
	public void tick() {
		this.field_6014 = this.x;
		this.field_5969 = this.z;
		this.field_5982 = this.yaw;
	}
}
