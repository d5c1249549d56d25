// Stand-in for Fabric API's ScreenEvents: after a screen's init, and a screen's own remove event.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {
	public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, scaledWidth, scaledHeight) ->
			listeners.forEach(l -> l.afterInit(client, screen, scaledWidth, scaledHeight)));
	private static final Map<class_437, Event<Remove>> REMOVE = new WeakHashMap<>();

	public static Event<Remove> remove(class_437 screen) {
		return REMOVE.computeIfAbsent(screen, s -> new Event<>(listeners -> removed -> listeners.forEach(l -> l.onRemove(removed))));
	}

	/**
	 * Called by the stand-in client when a screen is replaced or closed: fires its remove event and
	 * drops the screen's own events, so that its next init registers them afresh.
	 */
	public static void screenRemoved(class_437 screen) {
		ScreenKeyboardEvents.AFTER_KEY_PRESS.remove(screen);
		Event<Remove> event = REMOVE.remove(screen);
		if (event != null) {
			event.invoker().onRemove(screen);
		}
	}

	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	public interface Remove {
		void onRemove(class_437 screen);
	}
}
