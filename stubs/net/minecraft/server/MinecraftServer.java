package net.minecraft.server;

/**
 * Stand-in for Minecraft's server, only as the target of the server mixin; no server runs here.
 */
public class MinecraftServer {
	// Loads the world; the stand-in has none.
	protected void method_3735() {
	}
}
