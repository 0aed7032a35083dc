package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for Minecraft's draw context: paints into the image it is given, blending translucent
 * colours over what is there.
 */
public class class_332 {
	private final Graphics2D graphics;

	public class_332(BufferedImage image) {
		graphics = image.createGraphics();
	}

	// Fills from (x1, y1) to (x2, y2), the far edges left out, with an ARGB colour.
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		// Reversed corners paint nothing here; Minecraft's fill swaps them.
		graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
	}

	// Draws the text with its top at y; the stand-in draws no shadow.
	public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		graphics.setFont(textRenderer.font);
		graphics.setColor(new Color(color, true));
		graphics.drawString(text, x, y + 8);
	}
}
