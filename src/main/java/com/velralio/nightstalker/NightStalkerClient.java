/*
 * Client half of a stalking-entity effect: it registers the entity renderer, two packet receivers,
 * an end-of-tick handler and a HUD callback. Stalk updates are decoded in the receiver and handed
 * to handleStalkUpdate through client.execute, which stores anchor, distance, threat, flavor and
 * the world tick in static fields and plays positional sounds at the anchor. renderHud reads those
 * same statics every frame to draw fading bars and a dark side band, while strike packets start a
 * 48-tick jumpscare countdown that the tick handler decrements. Ambient state is cleared whenever
 * method_23318 of the player is below 20.0, and everything is reset when field_1687 is null.
 */
package com.velralio.nightstalker;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public final class NightStalkerClient implements ClientModInitializer {
    private static final class_2960 JUMPSCARE_TEXTURE = new class_2960(
            NightStalkerMod.MOD_ID,
            "textures/gui/jumpscare_face.png"
    );

    /**
     * Passed to method_25290 as the texture's own size, alongside the much larger on-screen draw
     * size.
     */
    private static final int JUMPSCARE_TEXTURE_WIDTH = 813;
    private static final int JUMPSCARE_TEXTURE_HEIGHT = 815;

    /**
     * These statics are shared by the packet handlers, the tick handler and the HUD callback;
     * clearAmbientState restores exactly these initial values.
     */
    private static class_243 lastAnchor = class_243.field_1353;
    private static int ambientThreat;
    /**
     * Sentinel: with a non-negative world tick, tick minus Long.MIN_VALUE wraps to a negative
     * number (100 gives Long.MIN_VALUE + 100), so renderHud's packetAge >= 0 check fails until a
     * real packet arrives.
     */
    private static long lastPacketTick = Long.MIN_VALUE;
    private static int jumpscareTicks;
    /**
     * 999 keeps the lastDistance < 18 HUD condition false when no update has been received.
     */
    private static float lastDistance = 999.0F;
    private static NightStalkerMod.PeekFlavor lastFlavor = NightStalkerMod.PeekFlavor.OPEN;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(NightStalkerMod.NIGHT_STALKER_ENTITY, NightStalkerEntityRenderer::new);

        ClientPlayNetworking.registerGlobalReceiver(
                NightStalkerMod.STALK_UPDATE_PACKET,
                (client, handler, buf, responseSender) -> {
                    // Fields are read in a fixed order that must match the sender's write order;
                    // all reads happen here, before execute, because the buffer is only valid
                    // during this callback.
                    class_243 anchor = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                    float distance = buf.readFloat();
                    int threat = buf.method_10816();
                    boolean playFootstep = buf.readBoolean();
                    boolean playLure = buf.readBoolean();
                    int lureSoundIndex = buf.method_10816();
                    NightStalkerMod.PeekFlavor flavor = NightStalkerMod.PeekFlavor.fromName(buf.method_10800(16));
                    client.execute(() -> handleStalkUpdate(
                            client,
                            anchor,
                            distance,
                            threat,
                            playFootstep,
                            playLure,
                            lureSoundIndex,
                            flavor
                    ));
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                NightStalkerMod.STRIKE_PACKET,
                (client, handler, buf, responseSender) -> client.execute(() -> handleStrike(client))
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // No world, so all effects, including a running jumpscare, are dropped.
            if (client.field_1687 == null) {
                reset();
                return;
            }

            if (jumpscareTicks > 0) {
                jumpscareTicks--;
            }

            // Clears ambient state every tick below 20.0, not only when a packet arrives, so the
            // HUD effects stop right away.
            if (client.field_1724 != null && client.field_1724.method_23318() < 20.0D) {
                clearAmbientState();
            }
        });

        HudRenderCallback.EVENT.register(this::renderHud);
    }

    private void handleStalkUpdate(
            class_310 client,
            class_243 anchor,
            float distance,
            int threat,
            boolean playFootstep,
            boolean playLure,
            int lureSoundIndex,
            NightStalkerMod.PeekFlavor flavor
    ) {
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        // Updates received below 20.0 are discarded and also wipe any older state.
        if (client.field_1724.method_23318() < 20.0D) {
            clearAmbientState();
            return;
        }

        lastAnchor = anchor;
        lastDistance = distance;
        ambientThreat = threat;
        lastFlavor = flavor;
        // Stamped with the world tick so renderHud can fade the overlay by packet age.
        lastPacketTick = client.field_1687.method_8510();

        if (playFootstep) {
            // Louder when closer and with higher threat; threat 0 counts as 1. Example: distance
            // 10, threat 3 gives 1.55 - 0.4545 + 0.15 = 1.2455; distance 30, threat 0 gives about
            // 0.236.
            float volume = class_3532.method_15363(1.55F - (distance / 22.0F) + (Math.max(threat, 1) * 0.05F), 0.16F, 1.75F);
            float pitch = class_3532.method_15363(0.92F + (ThreadLocalRandom.current().nextFloat() * 0.08F), 0.82F, 1.06F);
            client.field_1687.method_8486(
                    anchor.field_1352,
                    anchor.field_1351,
                    anchor.field_1350,
                    NightStalkerMod.FOOTSTEPS_SOUND,
                    class_3419.field_15251,
                    volume,
                    pitch,
                    false
            );

            // TREE, OPEN and WALL add a rustle 0.15 above the anchor, DOOR adds a knock at fixed
            // pitch 1.0, and any other flavor, WINDOW included, gets only the footstep.
            if (flavor == NightStalkerMod.PeekFlavor.TREE
                    || flavor == NightStalkerMod.PeekFlavor.OPEN
                    || flavor == NightStalkerMod.PeekFlavor.WALL) {
                // Scales the footstep volume, so 1.2455 becomes about 0.897.
                float rustleVolume = class_3532.method_15363(volume * 0.72F, 0.10F, 1.15F);
                float rustlePitch = class_3532.method_15363(0.86F + (ThreadLocalRandom.current().nextFloat() * 0.12F), 0.76F, 1.08F);
                client.field_1687.method_8486(
                        anchor.field_1352,
                        anchor.field_1351 + 0.15D,
                        anchor.field_1350,
                        NightStalkerMod.RUSTLE_SOUND,
                        class_3419.field_15251,
                        rustleVolume,
                        rustlePitch,
                        false
                );
            } else if (flavor == NightStalkerMod.PeekFlavor.DOOR) {
                float knockVolume = class_3532.method_15363(volume * 1.02F, 0.18F, 1.30F);
                client.field_1687.method_8486(
                        anchor.field_1352,
                        anchor.field_1351,
                        anchor.field_1350,
                        NightStalkerMod.KNOCK_SOUND,
                        class_3419.field_15251,
                        knockVolume,
                        1.0F,
                        false
                );
            }
        }

        if (playLure) {
            playLureSound(client, anchor, distance, threat, lureSoundIndex, flavor);
        }
    }

    private void handleStrike(class_310 client) {
        // Also sets the denominator renderJumpscare uses, so intensity starts at 1.0 and falls
        // toward 0.
        jumpscareTicks = 48;
        // Raises threat to at least 8 without touching lastPacketTick, so a darker overlay appears
        // only if an update arrived within the last 90 ticks.
        ambientThreat = Math.max(ambientThreat, 8);

        if (client.field_1724 != null) {
            client.field_1724.method_5783(NightStalkerMod.JUMPSCARE_SOUND, 1.75F, 1.0F);
        }
    }

    private void playLureSound(
            class_310 client,
            class_243 anchor,
            float distance,
            int threat,
            int lureSoundIndex,
            NightStalkerMod.PeekFlavor flavor
    ) {
        class_3414 lure = NightStalkerMod.lureSoundByIndex(lureSoundIndex);
        // Closeness is 1 at the anchor and 0 at 24 or more blocks. Example: distance 6 and threat
        // 2 give closeness 0.75 and volume 0.42 + 0.54 + 0.07 = 1.03.
        float closeness = class_3532.method_15363(1.0F - (distance / 24.0F), 0.0F, 1.0F);
        float volume = class_3532.method_15363(0.42F + (closeness * 0.72F) + (Math.max(threat, 1) * 0.035F), 0.28F, 1.30F);
        float pitch = class_3532.method_15363(0.90F + (ThreadLocalRandom.current().nextFloat() * 0.16F), 0.82F, 1.08F);
        // WINDOW lures sound 1.0 above the anchor, all others 0.35.
        double y = anchor.field_1351 + (flavor == NightStalkerMod.PeekFlavor.WINDOW ? 1.0D : 0.35D);
        // field_1687 is not checked here; the only caller, handleStalkUpdate, has already checked
        // it.
        client.field_1687.method_8486(
                anchor.field_1352,
                y,
                anchor.field_1350,
                lure,
                class_3419.field_15251,
                volume,
                pitch,
                false
        );
    }

    private void renderHud(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        int width = context.method_51421();
        int height = context.method_51443();
        long packetAge = client.field_1687.method_8510() - lastPacketTick;

        // Shows for 90 ticks after an update, fading linearly. Example: age 45 and threat 4 give
        // fade 0.5, vignette alpha 0.5 × 48 = 24 and edge alpha 0.5 × 62 = 31.
        if ((ambientThreat > 0 || lastDistance < 18.0F) && packetAge >= 0 && packetAge < 90L) {
            float fade = 1.0F - (float) packetAge / 90.0F;
            int vignetteAlpha = class_3532.method_15340((int) (fade * (20 + (Math.max(ambientThreat, 2) * 7))), 0, 140);
            int edgeAlpha = class_3532.method_15340((int) (fade * (30 + (Math.max(ambientThreat, 2) * 8))), 0, 160);
            // Alpha in the top byte with RGB zero draws translucent black bars 18 pixels tall at
            // the top and bottom.
            context.method_25294(0, 0, width, 18, vignetteAlpha << 24);
            context.method_25294(0, height - 18, width, height, vignetteAlpha << 24);
            renderPeripheralShadow(context, client, width, height, edgeAlpha);
        }

        if (jumpscareTicks > 0) {
            renderJumpscare(context, width, height);
        }
    }

    private void renderPeripheralShadow(class_332 context, class_310 client, int width, int height, int alpha) {
        class_243 look = client.field_1724.method_5828(1.0F).method_1029();
        class_243 toAnchor = lastAnchor.method_1020(client.field_1724.method_33571());
        // An anchor at nearly the same point (squared length under 0.001) is skipped, so a zero
        // vector is never normalized.
        if (toAnchor.method_1027() < 0.001D) {
            return;
        }

        class_243 normalized = toAnchor.method_1029();
        // Horizontal cross product of the look vector and the direction to the anchor; its sign
        // picks which screen edge is darkened, and exactly zero falls into the branch that draws
        // from x = 0.
        double side = (look.field_1350 * normalized.field_1352) - (look.field_1352 * normalized.field_1350);
        // Example: threat 5 gives 28 + 55 = 83 pixels; the 160 cap is reached at threat 12.
        int bandWidth = Math.min(160, 28 + (Math.max(ambientThreat, 2) * 11));
        int color = (alpha << 24) | 0x050505;
        int silhouetteTop = height / 6;
        int silhouetteBottom = height - (height / 7);
        int headHeight = Math.max(80, height / 4);

        // Three overlapping rectangles build the shape: a full-height band, a body 18 pixels
        // narrower between height/6 and height minus height/7, and a head 34 pixels narrower that
        // is at least 80 tall.
        if (side >= 0.0D) {
            context.method_25294(0, 0, bandWidth, height, color);
            context.method_25294(0, silhouetteTop, bandWidth - 18, silhouetteBottom, color);
            context.method_25294(0, silhouetteTop + 12, bandWidth - 34, silhouetteTop + headHeight, color);
        } else {
            context.method_25294(width - bandWidth, 0, width, height, color);
            context.method_25294(width - bandWidth + 18, silhouetteTop, width, silhouetteBottom, color);
            context.method_25294(width - bandWidth + 34, silhouetteTop + 12, width, silhouetteTop + headHeight, color);
        }

        // WINDOW adds a pale bluish strip in the middle third and DOOR a brown strip in the middle
        // half, each on the same side as the shadow and with capped alpha.
        if (lastFlavor == NightStalkerMod.PeekFlavor.WINDOW) {
            int glareAlpha = Math.min(110, alpha + 10);
            int glareColor = (glareAlpha << 24) | 0x8A99B5;
            if (side >= 0.0D) {
                context.method_25294(12, height / 3, 22, height - (height / 3), glareColor);
            } else {
                context.method_25294(width - 22, height / 3, width - 12, height - (height / 3), glareColor);
            }
        } else if (lastFlavor == NightStalkerMod.PeekFlavor.DOOR) {
            int doorAlpha = Math.min(120, alpha + 18);
            int doorColor = (doorAlpha << 24) | 0x5A3822;
            if (side >= 0.0D) {
                context.method_25294(6, height / 4, 18, height - (height / 4), doorColor);
            } else {
                context.method_25294(width - 18, height / 4, width - 6, height - (height / 4), doorColor);
            }
        }
    }

    private void renderJumpscare(class_332 context, int width, int height) {
        float intensity = jumpscareTicks / 48.0F;
        // Red-tinted flash with alpha 235 on the first tick, dropping toward about 166 as the
        // countdown ends.
        int flashAlpha = class_3532.method_15340((int) (165.0F + (intensity * 70.0F)), 0, 240);
        int flashColor = (flashAlpha << 24) | 0x1F0000;
        context.method_25294(0, 0, width, height, flashColor);

        // New offsets are drawn every frame, so the image shakes.
        int jitterX = ThreadLocalRandom.current().nextInt(-10, 11);
        int jitterY = ThreadLocalRandom.current().nextInt(-8, 9);
        // Overdrawing by 54 on each side is larger than the largest jitter of 10, so the image
        // edges never come into view.
        int bleed = 54;
        int drawWidth = width + (bleed * 2);
        int drawHeight = height + (bleed * 2);

        RenderSystem.enableBlend();
        // The shader color is set to white before and after the draw so no tint leaks into or out
        // of the texture.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25290(
                JUMPSCARE_TEXTURE,
                -bleed + jitterX,
                -bleed + jitterY,
                0.0F,
                0.0F,
                drawWidth,
                drawHeight,
                JUMPSCARE_TEXTURE_WIDTH,
                JUMPSCARE_TEXTURE_HEIGHT
        );
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    /**
     * Unlike clearAmbientState, also cancels any running jumpscare.
     */
    private static void reset() {
        clearAmbientState();
        jumpscareTicks = 0;
    }

    private static void clearAmbientState() {
        lastAnchor = class_243.field_1353;
        ambientThreat = 0;
        lastPacketTick = Long.MIN_VALUE;
        lastDistance = 999.0F;
        lastFlavor = NightStalkerMod.PeekFlavor.OPEN;
    }
}
