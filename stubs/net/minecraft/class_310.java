// Stand-in for the game's MinecraftClient: the player, the open screen and the client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
	private static final int SCALED_WIDTH = 427;
	private static final int SCALED_HEIGHT = 240;
	private static class_310 instance;

	public final class_327 field_1772 = new class_327();
	public class_746 field_1724;
	public class_636 field_1761;
	public class_437 field_1755;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	/**
	 * Replaces the open screen: the old one is removed, the new one (null closes) is initialised.
	 */
	public void method_1507(class_437 screen) {
		class_437 old = this.field_1755;
		this.field_1755 = screen;
		if (old != null) {
			ScreenEvents.screenRemoved(old);
		}
		if (screen != null) {
			screen.method_25423(this, SCALED_WIDTH, SCALED_HEIGHT);
			ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, SCALED_WIDTH, SCALED_HEIGHT);
		}
	}

	public void method_1574() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
