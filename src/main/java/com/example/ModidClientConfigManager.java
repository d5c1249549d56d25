/*
 * Keeps a client config in memory and mirrors it to a pretty-printed JSON file in the Fabric
 * config directory. The constructor starts from defaults. reload reads the file and writes
 * defaults when the file is missing, while a corrupt file yields defaults and stays on disk.
 * update calls ensureLoadedAndSaved first so the consumer edits loaded values, then writes them
 * back. Write failures are only logged, so the in-memory copy stays in use.
 */
package com.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ModidClientConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "auto-grindstone.json";

	private final Path path;
	private ModidClientConfig config;
	/**
	 * Set by reload, save and update; while false, ensureLoadedAndSaved still reads the file
	 * before trusting the constructor defaults.
	 */
	private boolean loaded = false;

	ModidClientConfigManager() {
		this.path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
		this.config = new ModidClientConfig();
	}

	public ModidClientConfig get() {
		return this.config;
	}

	public boolean isInstantMode() {
		return this.config != null && this.config.instant_mode;
	}

	public void reload() {
		ModidClientConfig loadedCfg = tryLoad();
		if (loadedCfg == null) {
			loadedCfg = new ModidClientConfig();
			trySave(loadedCfg);
		}
		this.config = loadedCfg;
		this.loaded = true;
	}

	public void ensureLoadedAndSaved() {
		if (!this.loaded) {
			reload();
		}
		if (!Files.exists(this.path)) {
			trySave(this.config);
		}
	}

	public void save(ModidClientConfig newConfig) {
		if (newConfig == null) {
			return;
		}
		this.config = newConfig;
		trySave(this.config);
		this.loaded = true;
	}

	public void update(Consumer<ModidClientConfig> updater) {
		if (updater == null) {
			return;
		}
		ensureLoadedAndSaved();
		updater.accept(this.config);
		trySave(this.config);
		this.loaded = true;
	}

	private ModidClientConfig tryLoad() {
		if (!Files.exists(this.path)) {
			return null;
		}

		try {
			String json = Files.readString(this.path, StandardCharsets.UTF_8);
			return GSON.fromJson(json, ModidClientConfig.class);
		} catch (Exception e) {
			// If the config is corrupt, fall back to defaults.
			ExampleMod.LOGGER.warn("Failed reading config file {}, using defaults", this.path, e);
			// Any read or parse error lands here, and returning a non-null default stops reload
			// from overwriting the damaged file.
			return new ModidClientConfig();
		}
	}

	private void trySave(ModidClientConfig cfg) {
		try {
			// Creates missing parent directories so the write does not fail on them.
			Files.createDirectories(this.path.getParent());
			Files.writeString(this.path, GSON.toJson(cfg), StandardCharsets.UTF_8);
		} catch (IOException ignored) {
			// If this fails we still can run with in-memory config.
			ExampleMod.LOGGER.warn("Failed writing config file {}", this.path);
		}
	}
}
