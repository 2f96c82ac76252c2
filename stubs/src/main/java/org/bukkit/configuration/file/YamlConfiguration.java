/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Loads and saves real YAML through snakeyaml: whole numbers come back as Integer, decimals as Double. */
public class YamlConfiguration extends MemorySection {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object root = new Yaml().load(r);
				// A non-map top level loads empty here without a log line; Bukkit logs it.
				if (root instanceof Map) {
					for (Map.Entry<?, ?> e : ((Map<?, ?>) root).entrySet()) {
						config.set(String.valueOf(e.getKey()), e.getValue());
					}
				}
			} catch (Exception ex) {
				Bukkit.getLogger().severe("Cannot load " + file + ": " + ex);
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), w);
		}
	}
}
