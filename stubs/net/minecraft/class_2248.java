// Stand-in for the game: a block, with its tags and whether it is a full solid block.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_2248 {
	public static final class_2248 AIR = new class_2248(false);
	public static final class_2248 STONE = new class_2248(true);
	public static final class_2248 GRASS = new class_2248(true);
	public static final class_2248 PLANKS = new class_2248(true);
	public static final class_2248 LOG = new class_2248(true, class_3481.field_15475);
	private final boolean solid;
	private final Set<class_2960> tags;

	public class_2248(boolean solid, class_2960... tags) {
		this.solid = solid;
		this.tags = Set.of(tags);
	}

	public boolean isSolid() {
		return this.solid;
	}

	public boolean isIn(class_2960 tag) {
		return this.tags.contains(tag);
	}

	public class_2680 getDefaultState() {
		return new class_2680(this, Map.of());
	}
}
