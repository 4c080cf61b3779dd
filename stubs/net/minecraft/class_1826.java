// Stand-in for the game: a spawn egg, which the host can use on a block.
package net.minecraft;

public class class_1826 extends class_1792 {
	private final class_1299<? extends class_1588> type;

	public class_1826(class_1299<? extends class_1588> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
		super(settings);
		this.type = type;
	}

	/** Creates the entity on the block, initializes it with the spawn-egg reason and adds it to the world. */
	public class_1588 useOnBlock(class_3218 world, class_2338 pos) {
		class_1588 mob = this.type.method_5883(world);
		mob.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 0.0F, 0.0F);
		mob.method_5943(world, world.method_8404(pos), class_3730.field_16465, null, null);
		world.method_8649(mob);
		return mob;
	}
}
