package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's common entrypoint type, run once at start.
 */
public interface ModInitializer {
	void onInitialize();
}
