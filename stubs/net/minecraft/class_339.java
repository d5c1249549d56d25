// Stand-in for the game's ClickableWidget: a labelled widget at a position that can be pressed.
package net.minecraft;

public abstract class class_339 {
	protected final int x;
	protected final int y;
	private final class_2561 message;

	protected class_339(int x, int y, class_2561 message) {
		this.x = x;
		this.y = y;
		this.message = message;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_51439(null, this.message, this.x, this.y, 0xFFFFFF, true);
	}

	/**
	 * What a click on the widget does.
	 */
	public abstract void method_25306();
}
