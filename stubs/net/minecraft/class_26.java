// Stand-in for the game: the persistent-state manager, one instance per key, over a save (key to compound).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
	private final Map<String, class_2487> save;
	private final Map<String, class_18> loaded = new HashMap<>();

	public class_26(Map<String, class_2487> save) {
		this.save = save;
	}

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(Function<class_2487, T> fromNbt, Supplier<T> create, String key) {
		return (T) this.loaded.computeIfAbsent(key, k -> this.save.containsKey(k) ? fromNbt.apply(this.save.get(k)) : create.get());
	}

	/** Writes each dirty state's compound under its key. */
	public void save() {
		this.loaded.forEach((key, state) -> {
			if (state.isDirty()) {
				this.save.put(key, state.method_75(new class_2487()));
				state.setDirty(false);
			}
		});
	}
}
