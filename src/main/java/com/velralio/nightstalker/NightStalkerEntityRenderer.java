/*
 * Draws the stalker as a single textured quad, 1.76 wide and 3.55 tall, turned about one axis
 * every frame to face the camera. method_3936 pushes a matrix, rotates by getHorizontalFacing,
 * emits four corners through vertex, pops the matrix and then calls the superclass.
 */
package com.velralio.nightstalker;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.minecraft.class_898;

public final class NightStalkerEntityRenderer extends class_897<NightStalkerEntity> {
	private static final class_2960 TEXTURE = new class_2960(NightStalkerMod.MOD_ID, "textures/entity/night_stalker.png");
	private static final class_1921 RENDER_LAYER = class_1921.method_23580(TEXTURE);
	private static final float HALF_WIDTH = 0.88f;
	private static final float HEIGHT = 3.55f;

	public NightStalkerEntityRenderer(class_5617.class_5618 context) {
		super(context);
		this.field_4673 = 0.18f;
	}

	@Override
	public class_2960 method_3931(NightStalkerEntity entity) {
		return TEXTURE;
	}

	@Override
	public void method_3936(NightStalkerEntity entity, float entityYaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		matrices.method_22903();
		matrices.method_22904(0.0, 0.02, 0.0);
		matrices.method_22907(class_7833.field_40716.rotationDegrees(getHorizontalFacing(entity, tickDelta, this.field_4676)));

		class_4588 consumer = vertexConsumers.getBuffer(RENDER_LAYER);
		class_4587.class_4665 entry = matrices.method_23760();
		int overlay = class_4608.field_21444;

		// Corners run counter-clockwise from bottom-left, with v=1 at the bottom edge so the
		// texture stands upright.
		vertex(entry, consumer, -HALF_WIDTH, 0.0f, 0.0f, 0.0f, 1.0f, light, overlay);
		vertex(entry, consumer, HALF_WIDTH, 0.0f, 0.0f, 1.0f, 1.0f, light, overlay);
		vertex(entry, consumer, HALF_WIDTH, HEIGHT, 0.0f, 1.0f, 0.0f, light, overlay);
		vertex(entry, consumer, -HALF_WIDTH, HEIGHT, 0.0f, 0.0f, 0.0f, light, overlay);

		matrices.method_22909();
		super.method_3936(entity, entityYaw, tickDelta, matrices, vertexConsumers, light);
	}

	/**
	 * Uses positions interpolated by tickDelta and converts the radian result of method_15349 to
	 * degrees. With no camera, or with the camera within 1e-4 on both axes, it falls back to 180
	 * minus the interpolated yaw.
	 */
	private static float getHorizontalFacing(NightStalkerEntity entity, float tickDelta, class_898 dispatcher) {
		if (dispatcher.field_4686 == null) {
			return 180.0f - class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
		}

		class_243 cameraPos = dispatcher.field_4686.method_19326();
		double deltaX = cameraPos.field_1352 - class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317());
		double deltaZ = cameraPos.field_1350 - class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321());
		if (Math.abs(deltaX) < 1.0E-4 && Math.abs(deltaZ) < 1.0E-4) {
			return 180.0f - class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
		}

		return (float) (class_3532.method_15349(deltaX, deltaZ) * (180.0 / Math.PI));
	}

	/**
	 * Every corner gets full white with alpha 255, the given light and overlay, and a +z normal
	 * transformed by the entry's normal matrix.
	 */
	private static void vertex(class_4587.class_4665 entry, class_4588 consumer, float x, float y, float z, float u, float v, int light, int overlay) {
		consumer.method_22918(entry.method_23761(), x, y, z)
			.method_1336(255, 255, 255, 255)
			.method_22913(u, v)
			.method_22922(overlay)
			.method_22916(light)
			.method_23763(entry.method_23762(), 0.0f, 0.0f, 1.0f)
			.method_1344();
	}
}
