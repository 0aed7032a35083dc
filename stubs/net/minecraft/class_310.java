package net.minecraft;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Stand-in for the Minecraft client: its run loop opens a window, loads an empty world and draws
 * only the HUD, over one plain colour, until the window is closed.
 */
public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	private static final int WIDTH = 320;
	private static final int HEIGHT = 240;

	// The player, null while no world is loaded.
	public class_746 field_1724;
	public final class_327 field_1772 = new class_327();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1514() {
		GLFW.glfwInit();
		long window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Keystrokes", 0L, 0L);
		GLFW.glfwMakeContextCurrent(window);
		GLFW.glfwSwapInterval(1);
		GL.createCapabilities();
		// GL's rows run bottom up, the image's top down: draw from the top-left corner, downward.
		GL11.glRasterPos2f(-1, 1);
		GL11.glPixelZoom(1, -1);
		// Minecraft starts with no player until a world is joined; this stub loads one at once.
		field_1724 = new class_746();

		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
		int[] frame = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		class_332 context = new class_332(image);
		long last = System.nanoTime();
		while (!GLFW.glfwWindowShouldClose(window)) {
			GLFW.glfwPollEvents();
			long now = System.nanoTime();
			float ticks = (now - last) / 50_000_000f;
			last = now;

			Arrays.fill(frame, 0xFF6C8CBF);
			HudRenderCallback.EVENT.invoker().onHudRender(context, () -> ticks);
			GL11.glDrawPixels(WIDTH, HEIGHT, GL12.GL_BGRA, GL11.GL_UNSIGNED_BYTE, frame);
			GLFW.glfwSwapBuffers(window);
		}
		GLFW.glfwTerminate();
	}
}
