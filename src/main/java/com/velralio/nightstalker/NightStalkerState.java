/*
 * Keeps one profile of counters and flags for each player, keyed by UUID, plus one shared night
 * index, and converts all of it to and from a class_2487 compound. get asks a class_26 manager,
 * reached through the server, for the instance under SAVE_KEY, handing it fromNbt and the
 * no-argument constructor. method_75 writes each profile, with its player UUID stored inside it,
 * into a "Profiles" list, and fromNbt reads that list back.
 */
package com.velralio.nightstalker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

public final class NightStalkerState extends class_18 {
    private static final String SAVE_KEY = "nightstalker_state";

    private final Map<UUID, StalkerProfile> profiles = new HashMap<>();
    /**
     * -1 marks that no night has been recorded, and fromNbt keeps it when the key is missing or
     * not of the long type.
     */
    private long lastNightStalkerSpawnNightIndex = -1L;

    public static NightStalkerState get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(NightStalkerState::fromNbt, NightStalkerState::new, SAVE_KEY);
    }

    public StalkerProfile getOrCreate(UUID playerUuid) {
        // Returns the stored instance itself, so callers change its public fields in place, and
        // repeated calls for one UUID share the same object.
        return profiles.computeIfAbsent(playerUuid, ignored -> new StalkerProfile());
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 entries = new class_2499();
        for (Map.Entry<UUID, StalkerProfile> entry : profiles.entrySet()) {
            class_2487 profileNbt = entry.getValue().toNbt();
            // The UUID goes inside the profile compound, so StalkerProfile.toNbt needs no key of
            // its own, and fromNbt reads it back from that same compound.
            profileNbt.method_25927("Player", entry.getKey());
            entries.add(profileNbt);
        }
        nbt.method_10566("Profiles", entries);
        nbt.method_10544("LastNightStalkerSpawnNightIndex", lastNightStalkerSpawnNightIndex);
        return nbt;
    }

    public static NightStalkerState fromNbt(class_2487 nbt) {
        // Starting from a fresh instance means any value absent from the tag keeps its default.
        NightStalkerState state = new NightStalkerState();
        // 10 is the compound tag type
        class_2499 entries = nbt.method_10554("Profiles", 10);
        for (class_2520 element : entries) {
            class_2487 profileNbt = (class_2487) element;
            // Entries without a Player UUID are skipped, so they never reach the map.
            if (!profileNbt.method_25928("Player")) {
                continue;
            }

            // If the list holds one UUID twice, put lets the later entry replace the earlier one.
            state.profiles.put(profileNbt.method_25926("Player"), StalkerProfile.fromNbt(profileNbt));
        }

        // 4 is the long tag type
        if (nbt.method_10573("LastNightStalkerSpawnNightIndex", 4)) {
            state.lastNightStalkerSpawnNightIndex = nbt.method_10537("LastNightStalkerSpawnNightIndex");
        }
        return state;
    }

    public long getLastNightStalkerSpawnNightIndex() {
        return lastNightStalkerSpawnNightIndex;
    }

    public void setLastNightStalkerSpawnNightIndex(long nightIndex) {
        lastNightStalkerSpawnNightIndex = nightIndex;
    }

    public static final class StalkerProfile {
        public int threatLevel;
        /**
         * The -1 default holds only for newly created profiles, because fromNbt reads
         * LastNightIndex without checking that it exists.
         */
        public long lastNightIndex = -1L;
        public int calmNightsRemaining;
        public int footstepCooldown;
        public int lureCooldown;
        public int packetCooldown;
        public int windupTicks;
        public boolean struckThisNight;

        /**
         * Each key here must match the one read in fromNbt, or that field is lost on reload.
         */
        public class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            nbt.method_10569("ThreatLevel", threatLevel);
            nbt.method_10544("LastNightIndex", lastNightIndex);
            nbt.method_10569("CalmNightsRemaining", calmNightsRemaining);
            nbt.method_10569("FootstepCooldown", footstepCooldown);
            nbt.method_10569("LureCooldown", lureCooldown);
            nbt.method_10569("PacketCooldown", packetCooldown);
            nbt.method_10569("WindupTicks", windupTicks);
            nbt.method_10556("StruckThisNight", struckThisNight);
            return nbt;
        }

        /**
         * Unlike the outer fromNbt, no key is checked before it is read.
         */
        public static StalkerProfile fromNbt(class_2487 nbt) {
            StalkerProfile profile = new StalkerProfile();
            profile.threatLevel = nbt.method_10550("ThreatLevel");
            profile.lastNightIndex = nbt.method_10537("LastNightIndex");
            profile.calmNightsRemaining = nbt.method_10550("CalmNightsRemaining");
            profile.footstepCooldown = nbt.method_10550("FootstepCooldown");
            profile.lureCooldown = nbt.method_10550("LureCooldown");
            profile.packetCooldown = nbt.method_10550("PacketCooldown");
            profile.windupTicks = nbt.method_10550("WindupTicks");
            profile.struckThisNight = nbt.method_10577("StruckThisNight");
            return profile;
        }
    }
}
