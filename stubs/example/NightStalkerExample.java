// Stand-in for the game's launcher: starts the mod through fabric.mod.json, builds a small overworld and ticks it through some nights.
package example;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.velralio.nightstalker.NightStalkerMod;
import com.velralio.nightstalker.NightStalkerState;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.Launch;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2389;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2756;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_898;
import net.minecraft.server.MinecraftServer;

/** Usage: NightStalkerExample [nights, default 6] [folder for the HUD frames, default frames]. */
public final class NightStalkerExample {
	private static final class_243 START = new class_243(0.5, 64.0, 0.5);

	public static void main(String[] args) throws IOException {
		int nights = args.length > 0 ? Integer.parseInt(args[0]) : 6;
		File frames = new File(args.length > 1 ? args[1] : "frames");
		frames.mkdirs();
		Launch.launch();

		Map<String, class_2487> save = new HashMap<>();
		MinecraftServer server = new MinecraftServer(save, 42L);
		class_3218 world = server.method_30002();
		buildWorld(world);
		UUID uuid = new UUID(1L, 1L);
		class_3222 player = server.addPlayer(uuid, START);
		class_310 client = class_310.method_1551();
		client.field_1687 = world;
		client.field_1724 = player;
		world.setTimeOfDay(12000L);

		class_1297 stalker = null;
		boolean invisible = false;
		boolean rendered = false;
		boolean jumpscareFrame = false;
		int sounds = 0;
		int broken = 0;
		for (long tick = 0; tick < nights * 24000L; tick++) {
			// A living player walks a slow circle of radius 3 around the start, looking ahead.
			if (player.method_5805()) {
				double angle = tick * 0.01;
				player.setPosition(START.field_1352 + 3.0 * Math.cos(angle), START.field_1351, START.field_1350 + 3.0 * Math.sin(angle));
				player.setRotation((float) Math.toDegrees(angle), 0.0F);
			}
			server.tick();
			client.tick();
			long timeOfDay = Math.floorMod(world.method_8532(), 24000L);
			if (timeOfDay == 13000L) {
				int threat = NightStalkerState.get(server).getOrCreate(uuid).threatLevel;
				System.out.printf("night %d: threat level %d%n", Math.floorDiv(world.method_8532(), 24000L), threat);
			}
			for (; sounds < world.getSounds().size(); sounds++) {
				class_1937.PlayedSound sound = world.getSounds().get(sounds);
				System.out.printf("  sound %s at %s%n", sound.id(), sound.pos());
				if (sound.id().equals(NightStalkerMod.JUMPSCARE_SOUND.id())) {
					System.out.println("  the stalker strikes: the client plays the jumpscare");
				}
				if (sound.id().equals(NightStalkerMod.JUMPSCARE_SOUND.id()) && !jumpscareFrame) {
					jumpscareFrame = true;
					client.renderHud(427, 240, 0.0F).write(new File(frames, "hud_jumpscare.png"));
				}
			}
			for (; broken < world.getBrokenBlocks().size(); broken++) {
				System.out.println("  the stalker breaks the block at " + world.getBrokenBlocks().get(broken));
			}
			if (world.method_8510() == 1030L) {
				client.renderHud(427, 240, 0.0F).write(new File(frames, "hud_stalk_update.png"));
			}
			class_1297 current = world.getEntities().stream().filter(e -> e.getType() == NightStalkerMod.NIGHT_STALKER_ENTITY).findFirst().orElse(null);
			if (current != null && current != stalker) {
				stalker = current;
				invisible = stalker.isInvisible();
				System.out.println("  the stalker spawns at " + stalker.method_19538());
				if (!rendered) {
					rendered = true;
					render(stalker, player);
				}
			}
			if (stalker != null && stalker.isInvisible() != invisible) {
				invisible = stalker.isInvisible();
				System.out.println("  the stalker goes " + (invisible ? "invisible" : "visible") + ", standing at " + stalker.method_19538());
			}
			if (!player.method_5805()) {
				System.out.println("  the player dies at " + player.method_19538() + " and starts again at " + START);
				player.respawn(START);
			}
		}

		server.save();
		MinecraftServer restarted = new MinecraftServer(save, 43L);
		System.out.println("restarted from the save: threat level " + NightStalkerState.get(restarted).getOrCreate(uuid).threatLevel);
	}

	private static void render(class_1297 stalker, class_3222 player) {
		class_898 dispatcher = new class_898();
		dispatcher.field_4686 = new class_4184(player.method_33571());
		class_4597 buffers = new class_4597();
		EntityRendererRegistry.create(NightStalkerMod.NIGHT_STALKER_ENTITY, new class_5617.class_5618(dispatcher))
			.method_3936((com.velralio.nightstalker.NightStalkerEntity) stalker, stalker.method_36454(), 1.0F, new class_4587(), buffers, 0xF000F0);
		for (Map.Entry<?, class_4588> layer : buffers.getBuffers().entrySet()) {
			System.out.println("  rendered " + layer.getKey() + ", quad corners:");
			layer.getValue().getVertices().forEach(vertex -> System.out.println("    " + vertex.position()));
		}
	}

	/** Grass at Y 63, a few trees, and a hut with a door and a glass window. */
	private static void buildWorld(class_3218 world) {
		for (int x = -48; x <= 48; x++) {
			for (int z = -48; z <= 48; z++) {
				world.setBlock(new class_2338(x, 63, z), class_2248.GRASS.getDefaultState());
			}
		}
		class_2397 leaves = new class_2397();
		for (int[] tree : new int[][] {{-10, -6}, {12, 14}, {-7, 15}, {16, -12}, {-20, 4}, {22, 2}}) {
			for (int y = 64; y <= 68; y++) {
				world.setBlock(new class_2338(tree[0], y, tree[1]), class_2248.LOG.getDefaultState());
			}
			for (int dx = -2; dx <= 2; dx++) {
				for (int dz = -2; dz <= 2; dz++) {
					for (int y = 67; y <= 69; y++) {
						class_2338 pos = new class_2338(tree[0] + dx, y, tree[1] + dz);
						if (world.method_8320(pos).method_26215()) {
							world.setBlock(pos, leaves.getDefaultState());
						}
					}
				}
			}
		}
		for (int x = 4; x <= 8; x++) {
			for (int z = 4; z <= 8; z++) {
				for (int y = 64; y <= 67; y++) {
					if (y == 67 || x == 4 || x == 8 || z == 4 || z == 8) {
						world.setBlock(new class_2338(x, y, z), class_2248.PLANKS.getDefaultState());
					}
				}
			}
		}
		class_2323 door = new class_2323();
		world.setBlock(new class_2338(4, 64, 6), door.getDefaultState().with(class_2323.field_10946, class_2756.field_12607));
		world.setBlock(new class_2338(4, 65, 6), door.getDefaultState().with(class_2323.field_10946, class_2756.field_12609));
		world.setBlock(new class_2338(6, 65, 4), new class_2389().getDefaultState());
	}
}
