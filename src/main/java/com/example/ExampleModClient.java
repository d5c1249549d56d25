/*
 * Wires the auto-unenchant feature into the client. Startup loads and writes the config, registers
 * a U key binding, and sends every trigger to one shared GrindstoneAutoDisenchant. Outside
 * screens, queued presses are drained at the end of each tick, before the run advances. Inside a
 * grindstone screen, the screen's own key event and an optional button trigger it, and removing
 * the screen stops it.
 */
package com.example;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3802;
import net.minecraft.class_4185;

@Environment(EnvType.CLIENT)
public final class ExampleModClient implements ClientModInitializer {
	private static final ModidClientConfigManager CONFIG_MANAGER = new ModidClientConfigManager();
	/**
	 * The config is passed as a method reference rather than a value, so each lookup reaches the
	 * same static manager.
	 */
	private static final GrindstoneAutoDisenchant AUTO_DISENCHANT = new GrindstoneAutoDisenchant(ExampleModClient::getConfigManager);

	public static ModidClientConfigManager getConfigManager() {
		return CONFIG_MANAGER;
	}

	@Override
	public void onInitializeClient() {
		CONFIG_MANAGER.ensureLoadedAndSaved();

		class_304 hotkey = KeyBindingHelper.registerKeyBinding(
				new class_304("key." + ExampleMod.MOD_ID + ".unenchant", GLFW.GLFW_KEY_U, "category." + ExampleMod.MOD_ID));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Each call consumes one counted press, so two presses in one tick reach
			// onHotkeyPressed twice.
			while (hotkey.method_1436()) {
				AUTO_DISENCHANT.onHotkeyPressed(client);
			}
			AUTO_DISENCHANT.tick(client);
		});

		// The game sends no key binding presses while a screen is open, so the grindstone screen
		// listens for the key itself.
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (!(screen instanceof class_3802)) {
				return;
			}
			ScreenKeyboardEvents.afterKeyPress(screen).register((s, key, scancode, modifiers) -> {
				if (hotkey.method_1417(key, scancode)) {
					AUTO_DISENCHANT.onHotkeyPressed(client);
				}
			});
			ScreenEvents.remove(screen).register(s -> AUTO_DISENCHANT.stop());
			// The option is read at every init, so a change shows from the next time a grindstone
			// screen opens; on a 427 by 240 scaled screen the button sits at 303, 37.
			if (CONFIG_MANAGER.get().show_grindstone_button) {
				Screens.getButtons(screen).add(
						class_4185.method_46430(class_2561.method_43470("Auto-unenchant"), b -> AUTO_DISENCHANT.onHotkeyPressed(client))
								.method_46433(scaledWidth / 2 + 90, scaledHeight / 2 - 83)
								.method_46437(80, 20)
								.method_46431()
				);
			}
		});
	}
}
