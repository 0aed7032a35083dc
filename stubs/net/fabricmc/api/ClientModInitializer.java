package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint type, run once at start on the client.
 */
public interface ClientModInitializer {
	void onInitializeClient();
}
