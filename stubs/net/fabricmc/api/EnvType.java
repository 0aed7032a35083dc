package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's side of the game: the client or the dedicated server.
 */
public enum EnvType {
	CLIENT,
	SERVER
}
