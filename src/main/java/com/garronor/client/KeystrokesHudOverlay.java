/*
 * Draws a W, A, S, D and space keystroke display at offset (10, 10) on each HUD render.
 * onHudRender polls each key through GLFW and eases a per-key value in anim toward 1 when held or
 * 0 when released. It then draws each key as a rounded box whose colours are blended by that
 * value, with a centred label.
 */
package com.garronor.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeystrokesHudOverlay implements HudRenderCallback {
	private static final int KEY_SIZE = 24;
	private static final int GAP = 2;

	private static final int SPACE_WIDTH = 76;
	private static final int SPACE_HEIGHT = 14;

	private static final int BORDER = 1;
	private static final int RADIUS = 4;

	/**
	 * Multiplied by dt, this gives the fraction of the remaining distance covered per frame.
	 */
	private static final float ANIM_SPEED = 18.0f;

	private static final int BG_OFF = 0x22000000;
	private static final int BG_ON = 0x40FFFFFF;
	private static final int BORDER_OFF = 0x44FFFFFF;
	private static final int BORDER_ON = 0xAAFFFFFF;
	private static final int TEXT = 0xFFFFFFFF;

	/**
	 * Eased highlight amounts in [0, 1], for W, A, S, D and space.
	 */
	private final float[] anim = new float[5];

	@Override
	public void onHudRender(class_332 graphics, class_9779 delta) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) return;

		float dt = delta.method_60638() / 20.0f;

		updateAnim(0, isDown(GLFW.GLFW_KEY_W), dt);
		updateAnim(1, isDown(GLFW.GLFW_KEY_A), dt);
		updateAnim(2, isDown(GLFW.GLFW_KEY_S), dt);
		updateAnim(3, isDown(GLFW.GLFW_KEY_D), dt);
		updateAnim(4, isDown(GLFW.GLFW_KEY_SPACE), dt);

		// Keys sit 26 pixels apart (KEY_SIZE + GAP). The space bar at y 62 is 76 wide, which is
		// three keys plus two gaps, so it spans the A to D row.
		int ox = 10, oy = 10;
		int wRowX = ox + KEY_SIZE + GAP;
		renderKey(graphics, wRowX, oy, "W", anim[0]);
		renderKey(graphics, ox, oy + KEY_SIZE + GAP, "A", anim[1]);
		renderKey(graphics, wRowX, oy + KEY_SIZE + GAP, "S", anim[2]);
		renderKey(graphics, wRowX + KEY_SIZE + GAP, oy + KEY_SIZE + GAP, "D", anim[3]);
		renderSpace(graphics, ox, oy + KEY_SIZE * 2 + GAP * 2, anim[4]);
	}

	private void updateAnim(int idx, boolean down, float dt) {
		float target = down ? 1f : 0f;
		float cur = anim[idx];
		float diff = target - cur;

		// Snapping stops the approach from stalling just short of 0 or 1.
		if (Math.abs(diff) < 0.0001f) {
			anim[idx] = target;
		} else {
			// The clamp prevents overshoot when dt is large. For example, dt 0.05 gives step 0.9,
			// so the value goes from 0 to 0.9, then to 0.99.
			float step = Math.min(1f, ANIM_SPEED * dt);
			anim[idx] = cur + diff * step;
		}
	}

	/**
	 * Reads physical key state, so rebound controls don't change what is shown. With no current
	 * context, it reports not pressed.
	 */
	private boolean isDown(int key) {
		long handle = GLFW.glfwGetCurrentContext();
		return handle != 0L && GLFW.glfwGetKey(handle, key) == GLFW.GLFW_PRESS;
	}

	private void renderKey(class_332 g, int x, int y, String t, float tr) {
		int bg = lerpColor(BG_OFF, BG_ON, tr);
		int brd = lerpColor(BORDER_OFF, BORDER_ON, tr);
		fillRoundedRect(g, x, y, KEY_SIZE, KEY_SIZE, RADIUS, brd);
		// The inset with a smaller radius leaves a 1-pixel rim of the outer border colour.
		fillRoundedRect(g, x + BORDER, y + BORDER, KEY_SIZE - 2 * BORDER, KEY_SIZE - 2 * BORDER, RADIUS - 1, bg);

		// The 4-pixel shift, like (SPACE_HEIGHT - 8) / 2 below, treats the label as 8 pixels tall.
		text(g, t, x + KEY_SIZE / 2, y + KEY_SIZE / 2 - 4);
	}

	private void renderSpace(class_332 g, int x, int y, float tr) {
		int bg = lerpColor(BG_OFF, BG_ON, tr);
		int brd = lerpColor(BORDER_OFF, BORDER_ON, tr);

		fillRoundedRect(g, x, y, SPACE_WIDTH, SPACE_HEIGHT, RADIUS, brd);
		fillRoundedRect(g, x + BORDER, y + BORDER, SPACE_WIDTH - 2 * BORDER, SPACE_HEIGHT - 2 * BORDER, RADIUS - 1, bg);

		text(g, "SPACE", x + SPACE_WIDTH / 2, y + (SPACE_HEIGHT - 8) / 2);
	}

	private void text(class_332 g, String t, int x, int y) {
		// Subtracting half of method_1727(t) places the label around x rather than starting at it.
		g.method_51433(class_310.method_1551().field_1772, t, x - class_310.method_1551().field_1772.method_1727(t) / 2, y, TEXT, true);
	}

	/**
	 * Blends each masked 8-bit ARGB channel and truncates. For example, alpha 0x22 (34) to 0x40
	 * (64) at t = 0.5 gives 49.
	 */
	private int lerpColor(int c1, int c2, float t) {
		int a = (int) ((c1 >> 24 & 0xFF) + ((c2 >> 24 & 0xFF) - (c1 >> 24 & 0xFF)) * t);
		int r = (int) ((c1 >> 16 & 0xFF) + ((c2 >> 16 & 0xFF) - (c1 >> 16 & 0xFF)) * t);
		int g = (int) ((c1 >> 8 & 0xFF) + ((c2 >> 8 & 0xFF) - (c1 >> 8 & 0xFF)) * t);
		int b = (int) ((c1 & 0xFF) + ((c2 & 0xFF) - (c1 & 0xFF)) * t);

		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	private void fillRoundedRect(class_332 g, int x, int y, int w, int h, int r, int color) {
		// The keys here (24 by 24, and 76 by 14, both with radius 4) all take the rounded path.
		if (r <= 0 || r * 2 >= w || r * 2 >= h) {
			g.method_25294(x, y, x + w, y + h, color);
			return;
		}

		// These three bands leave only the four r by r corner squares unfilled.
		g.method_25294(x + r, y, x + w - r, y + h, color);
		g.method_25294(x, y + r, x + r, y + h - r, color);
		g.method_25294(x + w - r, y + r, x + w, y + h - r, color);

		// Keeps pixels whose centre lies within r of the corner circle's centre. With r = 4,
		// top-left pixel (2, 0) gives 1.5² + 3.5² = 14.5 ≤ 16 and is drawn, while pixel (1, 0)
		// gives 18.5 and is skipped.
		int r2 = r * r;
		for (int dy = 0; dy < r; dy++) {
			for (int dx = 0; dx < r; dx++) {
				float cdx = r - dx - 0.5f;
				float cdy = r - dy - 0.5f;
				if (cdx * cdx + cdy * cdy <= r2) {
					g.method_25294(x + dx, y + dy, x + dx + 1, y + dy + 1, color);
				}
			}
		}
		for (int dy = 0; dy < r; dy++) {
			for (int dx = 0; dx < r; dx++) {
				float cdx = dx + 0.5f;
				float cdy = r - dy - 0.5f;
				if (cdx * cdx + cdy * cdy <= r2) {
					g.method_25294(x + w - r + dx, y + dy, x + w - r + dx + 1, y + dy + 1, color);
				}
			}
		}
		for (int dy = 0; dy < r; dy++) {
			for (int dx = 0; dx < r; dx++) {
				float cdx = r - dx - 0.5f;
				float cdy = dy + 0.5f;
				if (cdx * cdx + cdy * cdy <= r2) {
					g.method_25294(x + dx, y + h - r + dy, x + dx + 1, y + h - r + dy + 1, color);
				}
			}
		}
		for (int dy = 0; dy < r; dy++) {
			for (int dx = 0; dx < r; dx++) {
				float cdx = dx + 0.5f;
				float cdy = dy + 0.5f;
				if (cdx * cdx + cdy * cdy <= r2) {
					g.method_25294(x + w - r + dx, y + h - r + dy, x + w - r + dx + 1, y + h - r + dy + 1, color);
				}
			}
		}
	}
}
