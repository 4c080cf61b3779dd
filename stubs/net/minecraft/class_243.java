// Stand-in for the game: an immutable 3-D vector.
package net.minecraft;

public class class_243 {
	public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	/** The bottom centre of a block. */
	public static class_243 method_24955(class_2338 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
	}

	public class_243 method_1031(double x, double y, double z) {
		return new class_243(this.field_1352 + x, this.field_1351 + y, this.field_1350 + z);
	}

	public class_243 method_1019(class_243 other) {
		return this.method_1031(other.field_1352, other.field_1351, other.field_1350);
	}

	public class_243 method_1020(class_243 other) {
		return this.method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
	}

	public class_243 method_1021(double factor) {
		return new class_243(this.field_1352 * factor, this.field_1351 * factor, this.field_1350 * factor);
	}

	public double method_1026(class_243 other) {
		return this.field_1352 * other.field_1352 + this.field_1351 * other.field_1351 + this.field_1350 * other.field_1350;
	}

	public double method_1027() {
		return this.method_1026(this);
	}

	public double method_1033() {
		return Math.sqrt(this.method_1027());
	}

	public class_243 method_1029() {
		double length = this.method_1033();
		return length < 1.0E-4 ? field_1353 : this.method_1021(1.0 / length);
	}

	public double method_1022(class_243 other) {
		return this.method_1020(other).method_1033();
	}

	/**
	 * Prints each coordinate rounded to two decimals, unlike the game's vector, whose text gives
	 * the full double values.
	 */
	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", this.field_1352, this.field_1351, this.field_1350);
	}
}
