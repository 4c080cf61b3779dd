// Stand-in for the game: its maths helpers.
package net.minecraft;

public final class class_3532 {
	private class_3532() {
	}

	public static double method_16436(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	/** Interpolates angles in degrees the short way round. */
	public static float method_16439(float delta, float start, float end) {
		float difference = (end - start) % 360.0F;
		if (difference >= 180.0F) {
			difference -= 360.0F;
		} else if (difference < -180.0F) {
			difference += 360.0F;
		}
		return start + delta * difference;
	}

	public static double method_15349(double y, double x) {
		// Uses Math.atan2, where the game uses its own table-based approximation.
		return Math.atan2(y, x);
	}

	public static float method_15363(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int method_15340(int value, int min, int max) {
		return value < min ? min : Math.min(value, max);
	}
}
