/*
 * On client start, registers a single KeystrokesHudOverlay with the HUD render event, so that one
 * instance keeps its animation state between frames.
 */
package com.garronor.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class KeystrokesClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		HudRenderCallback.EVENT.register(new KeystrokesHudOverlay());
	}
}
