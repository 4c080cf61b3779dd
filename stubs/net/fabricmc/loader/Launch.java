// Stand-in for Fabric's loader: reads each fabric.mod.json on the class path and starts its main, then its client entrypoints, once a process.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Launch {
	private static boolean launched;

	private Launch() {
	}

	public static synchronized void launch() {
		if (launched) {
			return;
		}
		launched = true;
		try {
			List<JsonObject> mods = new ArrayList<>();
			for (URL url : Collections.list(Launch.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
			for (Object entrypoint : entrypoints(mods, "main")) {
				((ModInitializer) entrypoint).onInitialize();
			}
			for (Object entrypoint : entrypoints(mods, "client")) {
				((ClientModInitializer) entrypoint).onInitializeClient();
			}
		} catch (ReflectiveOperationException | java.io.IOException e) {
			throw new IllegalStateException("Could not launch the mods", e);
		}
	}

	private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws ReflectiveOperationException {
		List<Object> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all != null && all.has(kind)) {
				// Takes each entry as a plain class name, while Fabric's loader also accepts
				// objects with an adapter and value, and member references written with ::.
				for (JsonElement name : all.getAsJsonArray(kind)) {
					entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
				}
			}
		}
		return entrypoints;
	}
}
