// Stand-in for Fabric's loader: the entrypoint a mod's common code implements.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
