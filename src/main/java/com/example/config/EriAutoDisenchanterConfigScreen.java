/*
 * Edits the client config through two toggles and a Save/Cancel pair. The constructor fetches the
 * shared config manager and loads it, and widget setup then reads the current values to set each
 * toggle. Save builds a config from the toggle states, stores it, reports it and returns to the
 * parent screen, while Cancel and the close override return without saving. Rendering draws the
 * title and a tip above the toggles.
 */
package com.example.config;

import com.example.ExampleMod;
import com.example.ExampleModClient;
import com.example.ModidClientConfig;
import com.example.ModidClientConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class EriAutoDisenchanterConfigScreen extends class_437 {
	private final class_437 parent;
	private final ModidClientConfigManager configManager;

	private class_4286 showGrindstoneButton;
	private class_4286 instantMode;

	public EriAutoDisenchanterConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Auto Grindstone"));
		this.parent = parent;
		this.configManager = ExampleModClient.getConfigManager();
		// Runs before widget setup, which reads the config through get().
		this.configManager.ensureLoadedAndSaved();
	}

	@Override
	protected void method_25426() {
		// Horizontal centre: Save spans left-102 to left-2 and Cancel spans left+2 to left+102, so
		// at width 320 they cover 58–158 and 162–262.
		int left = this.field_22789 / 2;

		ModidClientConfig cfg = this.configManager.get();

		int y = 48;
		int x = 12;

		this.showGrindstoneButton = class_4286.method_54787(class_2561.method_43470("Show Grindstone button"), this.field_22793)
				.method_54789(x, y)
				.method_54794(cfg.show_grindstone_button)
				.method_54788();
		this.method_37063(this.showGrindstoneButton);

		y += 26;
		this.instantMode = class_4286.method_54787(class_2561.method_43470("Instant mode (faster, riskier on lag)"), this.field_22793)
				.method_54789(x, y)
				.method_54794(cfg.instant_mode)
				.method_54788();
		this.method_37063(this.instantMode);

		int bottomY = this.field_22790 - 40;
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Save"), b -> this.saveAndClose())
						.method_46433(left - 102, bottomY)
						.method_46437(100, 20)
						.method_46431()
		);
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Cancel"), b -> this.close())
						.method_46433(left + 2, bottomY)
						.method_46437(100, 20)
						.method_46431()
		);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);
		// The tip sits 20 above the first toggle's y of 48, so changing that value means changing
		// this one too.
		int y = 48 - 20;
		context.method_51439(this.field_22793, class_2561.method_43470("Tip: you can also edit auto-grindstone.json in the config folder."), 12, y, 0xA0A0A0, false);
	}

	/**
	 * Both this override and Cancel go through close(), so toggle changes are dropped.
	 */
	@Override
	public void method_25419() {
		this.close();
	}

	private void close() {
		class_310.method_1551().method_1507(this.parent);
	}

	private void saveAndClose() {
		// This is a fresh object, not the one from get(), so any field not set here keeps a new
		// ModidClientConfig's value.
		ModidClientConfig cfg = new ModidClientConfig();
		cfg.show_grindstone_button = this.showGrindstoneButton.method_20372();
		cfg.instant_mode = this.instantMode.method_20372();
		this.configManager.save(cfg);
		// With no player present, the confirmation goes to the log instead.
		if (class_310.method_1551().field_1724 != null) {
			class_310.method_1551().field_1724.method_7353(class_2561.method_43470("Saved config"), true);
		} else {
			ExampleMod.LOGGER.info("Saved config");
		}
		this.close();
	}
}
