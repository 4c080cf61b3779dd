// Stand-in for Fabric API: keeps the spawn entries added to biomes; the host lists those that apply to a biome with given tags.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2960;

public final class BiomeModifications {
	private static final List<SpawnEntry> SPAWNS = new ArrayList<>();

	private BiomeModifications() {
	}

	public static void addSpawn(Predicate<Set<class_2960>> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
		SPAWNS.add(new SpawnEntry(selector, group, type, weight, minGroupSize, maxGroupSize));
	}

	public static List<SpawnEntry> spawnsFor(Set<class_2960> biomeTags) {
		return SPAWNS.stream().filter(entry -> entry.selector().test(biomeTags)).toList();
	}

	public record SpawnEntry(Predicate<Set<class_2960>> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
	}
}
