// Stand-in for Fabric Loader: the config folder and the entrypoints listed in fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of("run", "config").toAbsolutePath();
	}

	/**
	 * Creates one instance of each class that fabric.mod.json lists under the key.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		// Only the single fabric.mod.json at the classpath root is read, whereas Fabric Loader
		// collects entrypoints from every loaded mod.
		try (Reader reader = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
			List<T> instances = new ArrayList<>();
			if (entrypoints != null && entrypoints.has(key)) {
				for (JsonElement name : entrypoints.getAsJsonArray(key)) {
					instances.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				}
			}
			return instances;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load the '" + key + "' entrypoints", e);
		}
	}
}
