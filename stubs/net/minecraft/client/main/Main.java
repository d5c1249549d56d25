// Stand-in for the game's launch: starts the stand-in client, loads the mod from fabric.mod.json,
// plays the steps given as arguments as a user would, then prints what the user sees.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3802;
import net.minecraft.class_3803;
import net.minecraft.class_437;
import net.minecraft.class_636;
import net.minecraft.class_746;

public final class Main {
	private static int nextSyncId = 1;

	/**
	 * Unlike the game's main, which parses launch options and opens a window, this treats each
	 * argument as a user step.
	 */
	public static void main(String[] args) {
		class_310 client = start();
		for (String step : args) {
			step(client, step);
		}
		class_437 screen = client.field_1755;
		System.out.println("Screen: " + (screen == null ? "none" : screen.field_22785.getString()));
		if (screen != null) {
			screen.method_25394(new class_332(), 0, 0, 0);
		}
		System.out.println("Inventory: " + inventory(client));
		class_1703 handler = client.field_1724.field_7512;
		if (screen instanceof class_3802 && handler != null) {
			System.out.println("Cursor: " + handler.method_34255() + "; grindstone: " + handler.method_7611(0).method_7677() + ", "
					+ handler.method_7611(1).method_7677() + " -> " + handler.method_7611(2).method_7677());
		}
	}

	/**
	 * The non-empty player inventory slots, as `SLOT=NAME`, with `*` where enchanted.
	 */
	public static String inventory(class_310 client) {
		StringBuilder inventory = new StringBuilder();
		for (int i = 0; i < 36; i++) {
			class_1799 stack = client.field_1724.method_31548().method_5438(i);
			inventory.append(stack.method_7960() ? "" : " " + i + "=" + stack);
		}
		return inventory.toString().trim();
	}

	public static class_310 start() {
		class_310 client = new class_310();
		client.field_1724 = new class_746();
		client.field_1761 = new class_636();
		for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
			mod.onInitializeClient();
		}
		return client;
	}

	/**
	 * N=name or N=name* sets inventory slot N; grindstone opens a new handler and screen; key and
	 * esc press U or Escape; click=prefix presses the first matching widget; hold=N pick-up-clicks
	 * handler slot N; ticks=N runs N ticks; anything else prints a skip note.
	 */
	public static void step(class_310 client, String step) {
		class_746 player = client.field_1724;
		class_437 screen = client.field_1755;
		String[] parts = step.split("=", 2);
		String value = parts.length == 2 ? parts[1] : "";
		int number = value.matches("\\d{1,4}") ? Integer.parseInt(value) : -1;
		switch (parts[0]) {
			case "grindstone" -> {
				player.field_7512 = new class_3803(nextSyncId++, player.method_31548());
				client.method_1507(new class_3802(class_2561.method_43470("Repair & Disenchant")));
				return;
			}
			case "menu" -> {
				client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
						.getModConfigScreenFactory().create(screen));
				return;
			}
			case "key", "esc" -> {
				// The game hands a key to the open screen, else to the key bindings.
				int key = parts[0].equals("key") ? GLFW.GLFW_KEY_U : GLFW.GLFW_KEY_ESCAPE;
				if (screen == null) {
					class_304.method_1420(key);
				} else {
					screen.method_25404(key, 0, 0);
					ScreenKeyboardEvents.afterKeyPress(screen).invoker().afterKeyPress(screen, key, 0, 0);
				}
				return;
			}
			case "click" -> {
				for (class_339 widget : screen == null || value.isEmpty() ? List.<class_339>of() : screen.field_22786) {
					if (widget.method_25369().getString().startsWith(value)) {
						widget.method_25306();
						return;
					}
				}
			}
			case "hold" -> {
				if (player.field_7512 != null && number >= 0 && number < player.field_7512.field_7761.size()) {
					client.field_1761.method_2906(player.field_7512.field_7763, number, 0, class_1713.field_7790, player);
					return;
				}
			}
			case "ticks" -> {
				for (int i = 0; i < number; i++) {
					client.method_1574();
				}
				if (number >= 0) {
					return;
				}
			}
			default -> {
				if (parts[0].matches("\\d{1,2}") && Integer.parseInt(parts[0]) < 36 && value.matches("[^*]+\\*?")) {
					player.method_31548().method_5447(Integer.parseInt(parts[0]), new class_1799(value.replace("*", ""), value.endsWith("*")));
					return;
				}
			}
		}
		System.out.println("Cannot read step '" + step + "': skipped");
	}
}
