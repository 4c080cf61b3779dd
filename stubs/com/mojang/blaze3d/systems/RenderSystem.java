// Stand-in for the game's render system: blending and shader colour, which the stand-in draw context does not need.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private RenderSystem() {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
	}
}
