// Stand-in for Fabric API's ScreenKeyboardEvents: a screen's own event after it took a key press.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenKeyboardEvents {
	static final Map<class_437, Event<AfterKeyPress>> AFTER_KEY_PRESS = new WeakHashMap<>();

	public static Event<AfterKeyPress> afterKeyPress(class_437 screen) {
		return AFTER_KEY_PRESS.computeIfAbsent(screen, s -> new Event<>(listeners -> (pressed, key, scancode, modifiers) ->
				listeners.forEach(l -> l.afterKeyPress(pressed, key, scancode, modifiers))));
	}

	public interface AfterKeyPress {
		void afterKeyPress(class_437 screen, int key, int scancode, int modifiers);
	}
}
