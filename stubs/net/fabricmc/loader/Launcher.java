package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;

/**
 * Stand-in for Fabric Loader starting the client: runs the main, then the client entrypoints that
 * /fabric.mod.json lists, then the client. It applies no mixin.
 */
public final class Launcher {
	public static void main(String[] args) throws Exception {
		initialize();
		class_310.method_1551().method_1514();
	}

	public static void initialize() throws Exception {
		Reader json = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"));
		JsonObject entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(name)).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(name)).onInitializeClient();
		}
	}

	private static Object create(JsonElement name) throws Exception {
		// Takes plain class names only; Fabric Loader also takes object entries.
		return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
	}
}
