// Stand-in for the game: what a block raycast is asked: a segment, and shape and fluid options taken as given.
package net.minecraft;

public class class_3959 {
	private final class_243 start;
	private final class_243 end;

	public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
		this.start = start;
		this.end = end;
	}

	public class_243 start() {
		return this.start;
	}

	public class_243 end() {
		return this.end;
	}

	public enum class_3960 {
		/** Collider shapes. */
		field_17558
	}

	public enum class_242 {
		/** No fluids. */
		field_1348
	}
}
