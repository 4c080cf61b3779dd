// Stand-in for the game: spawn restrictions, kept per entity type; the host can ask the predicate.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1317 {
	private static final Map<class_1299<?>, Entry> ENTRIES = new HashMap<>();

	private class_1317() {
	}

	public static <T extends class_1297> void method_20637(class_1299<T> type, class_1319 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
		// Overwrites an earlier entry for the type, where the game throws on a second registration
		// of it.
		ENTRIES.put(type, new Entry(location, heightmap, predicate));
	}

	public static Entry get(class_1299<?> type) {
		return ENTRIES.get(type);
	}

	@SuppressWarnings("unchecked")
	public static <T extends class_1297> boolean canSpawn(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
		Entry entry = ENTRIES.get(type);
		return entry == null || ((class_4306<T>) entry.predicate()).test(type, world, reason, pos, random);
	}

	public record Entry(class_1319 location, class_2902.class_2903 heightmap, class_4306<?> predicate) {
	}

	public enum class_1319 {
		/** On the ground. */
		field_6317
	}

	@FunctionalInterface
	public interface class_4306<T extends class_1297> {
		boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
	}
}
