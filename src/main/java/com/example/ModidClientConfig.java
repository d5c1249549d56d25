/*
 * Client options: grindstone button shown and instant mode off by default.
 */
package com.example;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ModidClientConfig {
	public boolean show_grindstone_button = true;
	public boolean instant_mode = false;
}
