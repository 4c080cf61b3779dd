// Stand-in for the game: a provider of vertex consumers, one for each render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_4597 {
	private final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();

	public class_4588 getBuffer(class_1921 layer) {
		return this.buffers.computeIfAbsent(layer, ignored -> new class_4588());
	}

	public Map<class_1921, class_4588> getBuffers() {
		return this.buffers;
	}
}
