// Stand-in for the game's DrawContext (the renderer): prints each text with its position instead of drawing it.
package net.minecraft;

public class class_332 {
	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		System.out.printf("  text centred at (%d, %d): %s%n", centerX, y, text.getString());
	}

	public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		System.out.printf("  text at (%d, %d): %s%n", x, y, text.getString());
	}
}
