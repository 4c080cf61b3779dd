// Stand-in for Fabric's loader: the entrypoint a mod's client code implements.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
