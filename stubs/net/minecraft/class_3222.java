// Stand-in for the game: the server's player.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
	public static final class_1299<class_3222> TYPE = new class_1299<>((type, world) -> null, class_1311.MISC, class_4048.method_18384(0.6F, 1.8F));

	public class_3222(class_3218 world, UUID uuid) {
		super(TYPE, world, uuid);
	}

	public class_3218 method_51469() {
		return (class_3218) this.method_37908();
	}
}
