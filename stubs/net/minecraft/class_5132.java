// Stand-in for the game: an entity's attribute values, built per entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5132 {
	private class_5132() {
	}

	public static class class_5133 {
		private final Map<class_2960, Double> values = new HashMap<>();

		public class_5133 method_26868(class_2960 attribute, double value) {
			this.values.put(attribute, value);
			return this;
		}

		public double get(class_2960 attribute) {
			return this.values.getOrDefault(attribute, 0.0);
		}
	}
}
