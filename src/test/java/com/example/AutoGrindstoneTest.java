/*
 * Drives the mod through user-like steps passed to Main.step, and checks the results in the
 * inventory string, the player's messages, the open screen and the config file. The client is
 * started once and shared by every test. Each test therefore begins with a fresh player, no open
 * screen and the default config saved.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.config.EriAutoDisenchanterConfigScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3802;
import net.minecraft.class_4286;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

/**
 * Drives the mod through the stand-in game, loaded once from fabric.mod.json.
 */
class AutoGrindstoneTest {
	private static final Path CONFIG = Path.of("run", "config", "auto-grindstone.json");
	/**
	 * The exact text expected whenever default options are written, including two-space
	 * indentation and no trailing newline.
	 */
	private static final String DEFAULTS = "{\n  \"show_grindstone_button\": true,\n  \"instant_mode\": false\n}";
	private static class_310 client;
	private static String configAtStart;

	@BeforeAll
	static void start() throws IOException {
		// Deleting first means the file read after start can only have been written by the mod's
		// initialisation.
		Files.deleteIfExists(CONFIG);
		client = Main.start();
		configAtStart = Files.readString(CONFIG);
	}

	@BeforeEach
	void newPlayerWithDefaults() {
		newPlayer();
		ExampleModClient.getConfigManager().save(new ModidClientConfig());
	}

	private static void newPlayer() {
		// Closing the screen first fires its remove event, so a run left over from the previous
		// test is stopped before the player is replaced.
		client.method_1507(null);
		client.field_1724 = new class_746();
	}

	private static void steps(String... steps) {
		for (String step : steps) {
			Main.step(client, step);
		}
	}

	private static String inventory() {
		return Main.inventory(client);
	}

	private static String lastMessage() {
		List<String> messages = client.field_1724.messages;
		// Returns "" when there are no messages, so a refusal that printed nothing fails the
		// comparison instead of throwing.
		return messages.isEmpty() ? "" : messages.get(messages.size() - 1).replace("Grindstone auto-unenchant: ", "");
	}

	@Test
	void startWritesDefaultConfigAndRegistersTheKey() {
		assertEquals(DEFAULTS, configAtStart);
		assertTrue(class_304.REGISTERED.stream().anyMatch(key -> key.method_1417(GLFW.GLFW_KEY_U, 0)));
	}

	@Test
	void runUnenchantsMainInventoryOnly() {
		// Expects hotbar slot 0 to stay enchanted, and the bow to land in slot 10, the first free
		// main slot once the sword is back in 9.
		steps("9=sword*", "12=bow*", "0=axe*", "20=stick", "grindstone", "key", "ticks=40");
		assertEquals("0=axe* 9=sword 10=bow 20=stick", inventory());
		assertTrue(client.field_1724.messages.contains("Grindstone auto-unenchant: running (press U to stop)"));
	}

	@Test
	void keyAgainOrClosingTheScreenStopsTheRun() {
		// One tick after starting, a second press stops the run with the bow still enchanted in
		// 12; the second half expects closing the screen to stop a run the same way.
		steps("9=sword*", "12=bow*", "grindstone", "key", "ticks=1", "key", "ticks=40");
		assertEquals("stopped", lastMessage());
		assertEquals("12=bow*", inventory());

		steps("13=book*", "esc", "grindstone", "key", "ticks=1", "esc", "grindstone", "ticks=60");
		assertEquals("13=book*", inventory());
	}

	@Test
	void refusalsClickNothing() {
		// hold=3 picks up the sword from handler slot 3 (inventory slot 9), and hold=0 drops it
		// into grindstone input 0, which accepts enchanted stacks; each state must give its own
		// refusal.
		steps("key", "ticks=1");
		assertEquals("open a grindstone first", lastMessage());
		steps("9=sword*", "grindstone", "hold=3", "key");
		assertEquals("put down the item you're holding first", lastMessage());
		steps("hold=0", "key");
		assertEquals("clear the grindstone slots first", lastMessage());
		steps("esc", "9=stick", "0=axe*", "grindstone", "key", "ticks=20");
		assertEquals("no enchanted items found", lastMessage());
		assertEquals("0=axe* 9=stick", inventory());
	}

	@Test
	void instantModeNeedsFewerTicks() {
		int paced = ticksToUnenchantThree();
		ExampleModClient.getConfigManager().update(config -> config.instant_mode = true);
		newPlayer();
		int instant = ticksToUnenchantThree();
		// Instant mode must finish the same three items in under half the paced tick count.
		assertTrue(instant < paced / 2, instant + " ticks, paced " + paced);
	}

	private static int ticksToUnenchantThree() {
		steps("9=a*", "10=b*", "11=c*", "grindstone", "key");
		int ticks = 0;
		// The 200-tick cap keeps the loop finite if the run never completes; the assertion then
		// reports the inventory it reached.
		while (!inventory().equals("9=a 10=b 11=c") && ticks < 200) {
			steps("ticks=1");
			ticks++;
		}
		assertTrue(ticks < 200, inventory());
		return ticks;
	}

	@Test
	void grindstoneButtonFollowsItsOption() {
		steps("9=sword*", "grindstone", "click=Auto-unenchant", "ticks=10");
		assertEquals("9=sword", inventory());

		ExampleModClient.getConfigManager().update(config -> config.show_grindstone_button = false);
		steps("esc", "grindstone");
		// Screen init clears the widget list, so with the option off the reopened grindstone
		// screen holds no widgets at all.
		assertTrue(client.field_1755.field_22786.isEmpty());
	}

	@Test
	void configScreenSavesOnlyOnSave() throws IOException {
		ModidClientConfig stored = new ModidClientConfig();
		stored.show_grindstone_button = false;
		stored.instant_mode = true;
		ExampleModClient.getConfigManager().save(stored);

		steps("grindstone", "menu");
		assertInstanceOf(EriAutoDisenchanterConfigScreen.class, client.field_1755);
		// Only checkboxes are compared, in screen order, so they must show the stored values false
		// and true.
		assertEquals(List.of(false, true), client.field_1755.field_22786.stream()
				.filter(w -> w instanceof class_4286).map(w -> ((class_4286) w).method_20372()).toList());
		steps("click=Show", "click=Instant", "click=Save");
		assertEquals(DEFAULTS, Files.readString(CONFIG));
		assertEquals("Saved config", lastMessage());
		assertInstanceOf(class_3802.class, client.field_1755);

		// Expects that neither Cancel nor Escape writes the file, and that both return to the
		// grindstone screen.
		steps("menu", "click=Instant", "click=Cancel", "menu", "click=Show", "esc");
		assertEquals(DEFAULTS, Files.readString(CONFIG));
		assertInstanceOf(class_3802.class, client.field_1755);
	}

	@Test
	void configFileCalls() throws IOException {
		ModidClientConfigManager manager = new ModidClientConfigManager();
		Files.delete(CONFIG);
		manager.reload();
		assertEquals(DEFAULTS, Files.readString(CONFIG));

		Files.writeString(CONFIG, "{corrupt");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The warning is caught by swapping System.err; the finally block restores it even if
		// reload throws.
		System.setErr(new PrintStream(log, true));
		try {
			manager.reload();
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("WARN auto_grindstone - Failed reading config file"), log.toString());
		// A corrupt file is expected to leave the defaults in memory and the file untouched.
		assertFalse(manager.isInstantMode());
		assertEquals("{corrupt", Files.readString(CONFIG));

		Files.delete(CONFIG);
		manager.ensureLoadedAndSaved();
		assertEquals(DEFAULTS, Files.readString(CONFIG));

		ModidClientConfig current = manager.get();
		manager.save(null);
		manager.update(null);
		// Null save and null update are expected to change neither the current config nor the
		// file.
		assertEquals(current, manager.get());
		assertEquals(DEFAULTS, Files.readString(CONFIG));

		manager.update(config -> config.instant_mode = true);
		assertTrue(manager.isInstantMode());
		assertTrue(Files.readString(CONFIG).contains("\"instant_mode\": true"));
	}
}
