// Stand-in for the game's Screen: a title, a size and a list of widgets that it draws; Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
	public final class_2561 field_22785;
	public final List<class_339> field_22786 = new ArrayList<>();
	protected class_310 field_22787;
	protected class_327 field_22793;
	protected int field_22789;
	protected int field_22790;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22786.clear();
		this.method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		this.field_22786.add(widget);
		return widget;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : this.field_22786) {
			widget.method_25394(context, mouseX, mouseY, delta);
		}
	}

	/**
	 * Only Escape is handled here; the game's Screen also passes keys to the focused widget and
	 * moves focus with Tab and arrows.
	 */
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			this.method_25419();
			return true;
		}
		return false;
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}
}
