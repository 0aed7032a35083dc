package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Stand-in for Minecraft's text renderer: one plain AWT font, its capitals about 8 px tall.
 */
public class class_327 {
	final Font font = new Font(Font.MONOSPACED, Font.BOLD, 10);

	// The width in pixels of the text as drawn.
	public int method_1727(String text) {
		// Measures formatting codes as text, unlike Minecraft.
		return (int) Math.ceil(font.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth());
	}
}
