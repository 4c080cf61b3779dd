// Stand-in for Fabric API: selects biomes, here by the tags a biome carries.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_2960;

public final class BiomeSelectors {
	private BiomeSelectors() {
	}

	public static Predicate<Set<class_2960>> tag(class_2960 tag) {
		return biomeTags -> biomeTags.contains(tag);
	}
}
