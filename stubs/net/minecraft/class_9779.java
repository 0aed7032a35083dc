package net.minecraft;

/**
 * Stand-in for Minecraft's render tick counter.
 */
public interface class_9779 {
	// The last frame's real duration in ticks, 50 ms a tick.
	float method_60638();
}
