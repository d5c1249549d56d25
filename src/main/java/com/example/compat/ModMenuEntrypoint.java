/*
 * Registers the client-only config screen with Mod Menu; the factory passes the calling screen to
 * the constructor, which returns to it on close.
 */
package com.example.compat;

import com.example.config.EriAutoDisenchanterConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ModMenuEntrypoint implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return EriAutoDisenchanterConfigScreen::new;
	}
}
