// Stand-in for Fabric API: sends a packet from the server to a player's client, in the same process.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
	/** The channel of each packet sent, in order, for the host to read. */
	public static final List<class_2960> SENT = new ArrayList<>();

	private ServerPlayNetworking() {
	}

	public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
		SENT.add(channel);
		ClientPlayNetworking.receive(channel, buf);
	}
}
