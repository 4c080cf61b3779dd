// Stand-in for the game: a block state, a block with property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
	private final class_2248 block;
	private final Map<Property<?>, Object> values;

	public class_2680(class_2248 block, Map<Property<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	public boolean method_26215() {
		return this.block == class_2248.AIR;
	}

	public class_2248 method_26204() {
		return this.block;
	}

	public boolean method_26164(class_2960 tag) {
		return this.block.isIn(tag);
	}

	public boolean method_26212(BlockView world, class_2338 pos) {
		return this.block.isSolid();
	}

	/**
	 * An unset property gives null in this stub, unlike the game, which throws.
	 */
	@SuppressWarnings("unchecked")
	public <T> T method_11654(Property<T> property) {
		return (T) this.values.get(property);
	}

	public <T> class_2680 with(Property<T> property, T value) {
		Map<Property<?>, Object> copy = new HashMap<>(this.values);
		copy.put(property, value);
		return new class_2680(this.block, copy);
	}

	public record Property<T>(String name) {
	}
}
