/*
 * Exercises the client side of the mod through the test Host. stalk-update and strike packets go
 * out with ServerPlayNetworking.send, and each test then checks two things: the sounds recorded on
 * the host world, and the pixels of a 320 by 180 HUD render. stalk writes the packet fields in the
 * order the client handler reads them. px samples one pixel, and plain reports whether the whole
 * frame is still all GREY, as it is before any packet arrives. Two further tests render the
 * stalker's quad and check the flavor-name and lure-index lookups.
 */
package com.velralio.nightstalker;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
	/**
	 * The tests read the low 8 bits of a pixel to tell how dark an overlay has made it, where GREY
	 * gives 0x80.
	 */
	static final int W = 320, H = 180, GREY = 0xFF808080;

	/** Sends a stalk update at (x, 64.05, z) with lure index 2, as the server would. */
	static void stalk(Host h, double x, double z, float dist, int threat, boolean lure, String flavor) {
		// The field order is the wire format: x, y and z doubles, a float distance, the threat
		// through method_10804, then two booleans (the first always true here), the lure index
		// through method_10804 and the flavor through method_10788 with 16 as its second argument.
		class_2540 b = PacketByteBufs.create();
		b.writeDouble(x).writeDouble(64.05).writeDouble(z).writeFloat(dist).method_10804(threat);
		b.writeBoolean(true).writeBoolean(lure).method_10804(2).method_10788(flavor, 16);
		// In the test host the send reaches the client handler at once, so callers check sounds
		// and the HUD right after this returns, with no tick.
		ServerPlayNetworking.send(h.player, NightStalkerMod.STALK_UPDATE_PACKET, b);
	}

	static int px(Host h, int x, int y) {
		// Each call renders a fresh frame at partial tick 0, so it reflects the client state at
		// that moment.
		return h.client.renderHud(W, H, 0f).getImage().getRGB(x, y);
	}

	static boolean plain(Host h) {
		var img = h.client.renderHud(W, H, 0f).getImage();
		// Returns false at the first pixel that differs from GREY.
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H; y++)
				if (img.getRGB(x, y) != GREY) return false;
		return true;
	}

	@Test
	void stalkUpdatePlaysSoundsAtTheSpotUnlessDeepOrWorldless() {
		Host h = new Host(Host.NIGHT);
		// threat(3) pins the night and sets both cooldowns to 5000, so only the footstep timer
		// fires on the next tick. The resulting update is heard as a footstep plus a rustle 0.15
		// higher at the same x and z.
		h.threat(3).footstepCooldown = 1;
		h.tick(1);
		assertEquals(2, h.world.getSounds().size());
		class_243 s = h.sounds("footsteps").get(0).pos(), r = h.sounds("rustle").get(0).pos();
		assertEquals(64.05, s.field_1351, 1e-9);
		assertEquals(s.field_1351 + 0.15, r.field_1351, 1e-9);
		assertEquals(s.field_1352, r.field_1352);
		assertEquals(s.field_1350, r.field_1350);
		h.world.getSounds().clear();
		// With only the lure timer due, exactly one sound plays, and its id must be one of
		// lureSoundByIndex(0..5).
		h.profile().lureCooldown = 1;
		h.tick(1);
		assertEquals(1, h.world.getSounds().size());
		class_2960 lure = h.world.getSounds().get(0).id();
		assertTrue(IntStream.range(0, 6).anyMatch(i -> NightStalkerMod.lureSoundByIndex(i).id().equals(lure)));

		h.world.getSounds().clear();
		// The footstep volume follows 1.55 - distance/22 + threat*0.05, giving 1.55 - 0.5 + 0.1 =
		// 1.15. The DOOR flavor plays a knock at the spot in place of the rustle, and a third
		// sound, with the field_14807 id, plays 0.35 above the spot.
		stalk(h, 3.5, 0.5, 11f, 2, true, "DOOR");
		float far = h.sounds("footsteps").get(0).volume();
		assertEquals(1.15f, far, 1e-4f);
		assertEquals(3.5, h.sounds("knock").get(0).pos().field_1352);
		assertTrue(h.sounds("rustle").isEmpty());
		assertEquals(class_3417.field_14807.id(), h.world.getSounds().get(2).id());
		assertEquals(64.4, h.world.getSounds().get(2).pos().field_1351, 1e-9);
		// Each update changes one input against the 1.15 baseline. Distance 5 gives about 1.55 -
		// 0.227 + 0.1 = 1.42, and threat 6 gives 1.55 - 0.5 + 0.3 = 1.35. The flavor is given in
		// lower case here.
		stalk(h, 3.5, 0.5, 5f, 2, false, "door");
		stalk(h, 3.5, 0.5, 11f, 6, false, "door");
		List<class_1937.PlayedSound> steps = h.sounds("footsteps");
		assertTrue(steps.get(1).volume() > far, "nearer is louder");
		assertTrue(steps.get(2).volume() > far, "higher threat is louder");

		h.world.getSounds().clear();
		// At y 10 an update plays nothing and draws nothing. The player is put back before the HUD
		// check.
		h.player.setPosition(0.5, 10, 0.5);
		stalk(h, 3.5, 0.5, 11f, 2, true, "TREE");
		assertTrue(h.world.getSounds().isEmpty());
		h.player.setPosition(0.5, 64, 0.5);
		assertTrue(plain(h));

		// A shallow update draws an overlay, and a single client tick without a world clears it.
		stalk(h, 3.5, 0.5, 11f, 2, false, "OPEN");
		assertFalse(plain(h));
		h.clientLeavesWorldForATick();
		assertTrue(plain(h));
	}

	@Test
	void hudOverlayDarkensEdgesThenFadesOut() {
		Host h = new Host(Host.DAY);
		assertTrue(plain(h));
		stalk(h, 0.5, 12.5, 11f, 2, false, "OPEN");
		// fresh is the edge darkness just after an update. The bottom edge matches it and the
		// centre stays GREY.
		int fresh = px(h, W / 2, 0) & 0xFF;
		assertTrue(fresh < 0x80);
		assertEquals(fresh, px(h, W / 2, H - 1) & 0xFF);
		assertEquals(GREY, px(h, W / 2, H / 2));
		// After 45 client ticks the edge is lighter but still below 0x80. After 90 ticks nothing
		// is left.
		h.tick(45);
		int half = px(h, W / 2, 0) & 0xFF;
		assertTrue(half > fresh && half < 0x80);
		h.tick(45);
		assertTrue(plain(h));
	}

	@Test
	void hudShadowBandIsOnTheSideOfTheSpot() {
		Host h = new Host(Host.DAY);
		// The player faces +z, so a spot at negative x darkens the right edge and a spot at
		// positive x darkens the left edge.
		h.look(0.5, 20);
		stalk(h, -9.5, 0.5, 11f, 2, false, "OPEN");
		assertTrue((px(h, W - 1, H / 2) & 0xFF) < (px(h, 0, H / 2) & 0xFF), "spot on the right (-x)");
		stalk(h, 10.5, 0.5, 11f, 2, false, "OPEN");
		assertTrue((px(h, 0, H / 2) & 0xFF) < (px(h, W - 1, H / 2) & 0xFF), "spot on the left (+x)");
	}

	@Test
	void strikePlaysJumpscareFor48TicksUnlessWorldGoes() {
		Host h = new Host(Host.DAY);
		// An empty strike packet plays one jumpscare at the player's position, (0.5, 64, 0.5), and
		// blacks out the HUD centre.
		ServerPlayNetworking.send(h.player, NightStalkerMod.STRIKE_PACKET, PacketByteBufs.empty());
		List<class_1937.PlayedSound> js = h.sounds("jumpscare");
		assertEquals(1, js.size());
		assertEquals("nightstalker", js.get(0).id().namespace());
		assertEquals(64.0, js.get(0).pos().field_1351);
		assertEquals(0.5, js.get(0).pos().field_1350);
		assertEquals(0xFF000000, px(h, W / 2, H / 2));
		// The black holds through the 47th client tick and is gone on the 48th.
		h.tick(47);
		assertEquals(0xFF000000, px(h, W / 2, H / 2));
		h.tick(1);
		assertTrue(plain(h));
		// A tick without a world cuts a running scare short.
		ServerPlayNetworking.send(h.player, NightStalkerMod.STRIKE_PACKET, PacketByteBufs.empty());
		h.clientLeavesWorldForATick();
		assertTrue(plain(h));
	}

	@Test
	void rendererDrawsOneQuadFacingTheCamera() {
		Host h = new Host(Host.DAY);
		NightStalkerEntity e = h.stalker(2.5, 0.5);
		// The camera sits (3, 1, 4) from the stalker at (2.5, 64, 0.5). The horizontal part has
		// length 5, so the expected normal is (0.6, 0, 0.8).
		class_898 d = new class_898();
		d.field_4686 = new class_4184(new class_243(5.5, 65, 4.5));
		var r = EntityRendererRegistry.create(NightStalkerMod.NIGHT_STALKER_ENTITY, new class_5617.class_5618(d));
		class_4597 buffers = new class_4597();
		class_4587 m = new class_4587();
		r.method_3936(e, 0f, 1f, m, buffers, 15728880);
		assertEquals(1, buffers.getBuffers().size());
		class_1921 layer = buffers.getBuffers().keySet().iterator().next();
		assertEquals(new class_2960("nightstalker", "textures/entity/night_stalker.png"), layer.texture());
		List<class_4588.Vertex> v = buffers.getBuffers().get(layer).getVertices();
		assertEquals(4, v.size());
		assertEquals(1.76f, v.get(0).position().distance(v.get(1).position()), 1e-4f);
		assertEquals(0.02f, v.get(0).position().y, 1e-5f);
		assertEquals(3.57f, v.get(3).position().y, 1e-5f);
		for (class_4588.Vertex x : v)
			assertTrue(x.normal().distance(new Vector3f(0.6f, 0f, 0.8f)) < 1e-4f, "normal toward the camera");

		// With no camera the yaw decides the normal. Yaw 30 gives (sin 150, 0, cos 150) = (0.5, 0,
		// -0.866).
		d.field_4686 = null;
		e.method_5808(2.5, 64, 0.5, 30f, 0f);
		buffers = new class_4597();
		r.method_3936(e, 0f, 1f, m, buffers, 15728880);
		Vector3f n = buffers.getBuffers().get(layer).getVertices().get(0).normal();
		assertTrue(n.distance(new Vector3f(0.5f, 0f, -0.8660254f)) < 1e-4f, "180 - yaw");
	}

	@Test
	void flavorNamesAndLureIndexWrap() {
		// Lookup ignores case, and "porch" gives OPEN. Index -1 gives the same sound as 5,
		// consistent with wrapping over the six indices checked above.
		assertEquals(NightStalkerMod.PeekFlavor.OPEN, NightStalkerMod.PeekFlavor.fromName("porch"));
		assertEquals(NightStalkerMod.PeekFlavor.WINDOW, NightStalkerMod.PeekFlavor.fromName("wInDoW"));
		assertSame(NightStalkerMod.lureSoundByIndex(5), NightStalkerMod.lureSoundByIndex(-1));
	}
}
