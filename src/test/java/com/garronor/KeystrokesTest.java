/*
 * Drives the HUD listeners without a running client. start runs the entrypoints once while
 * capturing stderr, loadWorld gives each test a player, and frame paints a 100×80 sky-coloured
 * image and passes it to every HUD listener with a chosen frame length in ticks. The fade state
 * lives in the listeners, not the image, so earlier frames affect later ones; a 20-tick frame
 * settles it fully.
 */
package com.garronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class KeystrokesTest {
	private static final int SKY = 0xFF336699;
	// Top-left corners of W, A, S, D and SPACE.
	private static final int[][] BOXES = {{36, 10}, {10, 36}, {36, 36}, {62, 36}, {10, 62}};
	// A key's body over SKY: its border colour, then its fill, released and fully pressed.
	private static final int RELEASED = 0xFF5B7C9C;
	private static final int PRESSED = 0xFFCCD9E6;
	/**
	 * Everything written to stderr while the entrypoints ran; the first test searches it for a
	 * greeting.
	 */
	private static String log;

	@BeforeClass
	public static void start() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Entrypoints report through stderr, so it is swapped for a buffer during initialization.
		System.setErr(new PrintStream(out));
		Launcher.initialize();
		System.setErr(err);
		log = out.toString();
	}

	@Before
	public void loadWorld() {
		// The HUD draws only while a player exists, and noWorldPaintsNothing clears it, so each
		// test starts with a fresh one.
		class_310.method_1551().field_1724 = new class_746();
	}

	@Test
	public void entrypointsRunAndMixinsMatchTheirTargets() throws Exception {
		assertTrue(log.contains("Hello Fabric world!"));
		assertEquals(RELEASED, body(frame(20f), 0));
		for (String file : new String[] {"keystrokes.mixins.json", "keystrokes.client.mixins.json"}) {
			JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/" + file))).getAsJsonObject();
			for (JsonElement name : config.getAsJsonArray(config.has("client") ? "client" : "mixins")) {
				String mixin = config.get("package").getAsString() + "." + name.getAsString();
				ClassNode node = new ClassNode();
				new ClassReader(mixin).accept(node, 0);
				// ASM stores annotation values as alternating names and values, so index 1 is the
				// first element's value, read here as the list of target types.
				Type target = (Type) ((List<?>) node.invisibleAnnotations.get(node.invisibleAnnotations.size() - 1).values.get(1)).get(0);
				String method = Class.forName(mixin).getDeclaredMethod("init", CallbackInfo.class).getAnnotation(Inject.class).method()[0];
				// Throws NoSuchMethodException, failing the test, if the target does not declare
				// the injected method.
				Class.forName(target.getClassName()).getDeclaredMethod(method);
			}
		}
	}

	@Test
	public void noWorldPaintsNothing() {
		class_310.method_1551().field_1724 = null;
		for (int pixel : frame(20f).getRGB(0, 0, 100, 80, null, 0, 100)) {
			assertEquals(SKY, pixel);
		}
	}

	@Test
	public void releasedKeysPaintRoundedLabelledBoxes() {
		BufferedImage image = frame(20f);
		for (int i = 0; i < 5; i++) {
			int x = BOXES[i][0], y = BOXES[i][1], w = i < 4 ? 24 : 76, h = i < 4 ? 24 : 14;
			assertEquals(RELEASED, body(image, i));
			// The bottom-right pixel stays sky-coloured because the box corners are rounded.
			assertEquals(SKY, image.getRGB(x + w - 1, y + h - 1));
			boolean label = false;
			for (int pixel : image.getRGB(x, y, w, h, null, 0, w)) {
				label |= pixel == 0xFFFFFFFF;
			}
			assertTrue(label);
		}
	}

	@Test
	public void heldKeyFadesInAndOutByFrameTime() throws Exception {
		GLFW.glfwInit();
		long window = GLFW.glfwCreateWindow(100, 80, "test", 0L, 0L);
		GLFW.glfwMakeContextCurrent(window);
		Robot robot = new Robot();
		try {
			// A long frame first settles any fade left from earlier tests.
			frame(20f);
			robot.keyPress(KeyEvent.VK_W);
			await(window, GLFW.GLFW_PRESS);
			// A 0.2-tick frame moves the fade only part way, so the red channel lies strictly
			// between released and pressed.
			int red = body(frame(0.2f), 0) >> 16 & 0xFF;
			assertTrue((RELEASED >> 16 & 0xFF) < red && red < (PRESSED >> 16 & 0xFF));
			BufferedImage image = frame(20f);
			for (int i = 0; i < 5; i++) {
				assertEquals(i == 0 ? PRESSED : RELEASED, body(image, i));
			}
			robot.keyRelease(KeyEvent.VK_W);
			await(window, GLFW.GLFW_RELEASE);
			assertEquals(RELEASED, body(frame(20f), 0));
		} finally {
			// Releases W again in case an assertion failed while it was held.
			robot.keyRelease(KeyEvent.VK_W);
			GLFW.glfwTerminate();
		}
	}

	private static void await(long window, int state) throws InterruptedException {
		// Polls up to 100 times, 20 ms apart; on timeout it returns quietly and the next assertion
		// fails instead.
		for (int i = 0; i < 100 && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_W) != state; i++) {
			Thread.sleep(20);
			GLFW.glfwPollEvents();
		}
	}

	private static BufferedImage frame(float ticks) {
		BufferedImage image = new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB);
		class_332 context = new class_332(image);
		context.method_25294(0, 0, 100, 80, SKY);
		HudRenderCallback.EVENT.invoker().onHudRender(context, () -> ticks);
		return image;
	}

	// A pixel of box i left of its label and clear of its corners.
	private static int body(BufferedImage image, int i) {
		// Offsets 12 and 7 are half the 24 px key and 14 px space heights.
		return image.getRGB(BOXES[i][0] + 2, BOXES[i][1] + (i < 4 ? 12 : 7));
	}
}
