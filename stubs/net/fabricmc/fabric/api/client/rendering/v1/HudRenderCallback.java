package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Stand-in for Fabric API's HUD render event: listeners registered on EVENT are all called,
 * in order, by its invoker once a frame.
 */
public interface HudRenderCallback {
	Event EVENT = new Event();

	void onHudRender(class_332 drawContext, class_9779 tickCounter);

	final class Event {
		private final List<HudRenderCallback> listeners = new ArrayList<>();

		public void register(HudRenderCallback listener) {
			listeners.add(listener);
		}

		public HudRenderCallback invoker() {
			return (drawContext, tickCounter) -> listeners.forEach(listener -> listener.onHudRender(drawContext, tickCounter));
		}
	}
}
