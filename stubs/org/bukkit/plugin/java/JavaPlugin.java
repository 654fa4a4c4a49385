// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.util.Map;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Map<String, Object> description;
	private File configFile;
	private YamlConfiguration config;

	public static JavaPlugin load(URL pluginYml) throws Exception {
		Map<String, Object> description = new Yaml().load(pluginYml.openStream());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.description = description;
		plugin.configFile = new File("plugins/" + description.get("name"), "config.yml");
		// Unlike Bukkit, no defaults are taken from a config.yml packed with the plugin.
		plugin.config = YamlConfiguration.loadConfiguration(plugin.configFile);
		return plugin;
	}

	public Map<String, Object> getDescription() { return description; }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public Server getServer() { return Bukkit.getServer(); }
	public FileConfiguration getConfig() { return config; }

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
