// Stand-in for the game: the client, in the same process as the server as in single player; its world and player are the server's own.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_1937 field_1687;
	public class_1657 field_1724;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void execute(Runnable task) {
		task.run();
	}

	public void tick() {
		ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
	}

	/** Draws one HUD frame of the given scaled size. */
	public class_332 renderHud(int width, int height, float tickDelta) {
		class_332 context = new class_332(width, height);
		HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(context, tickDelta));
		return context;
	}
}
