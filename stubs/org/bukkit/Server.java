// Bukkit stand-in.
package org.bukkit;

import java.net.URL;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();

	public Server() { Bukkit.server = this; }

	public void start() throws Exception {
		for (URL description : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			plugins.add(JavaPlugin.load(description));
			plugins.get(plugins.size() - 1).onEnable();
		}
	}

	public void stop() { plugins.forEach(JavaPlugin::onDisable); }

	public Player join(String name, boolean op, String... permissions) {
		Player player = new Player(name, op, Set.of(permissions));
		players.put(name.toLowerCase(), player);
		return player;
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Matches only command names from plugin.yml; Bukkit also honours the aliases and
		// permission declared there.
		for (JavaPlugin plugin : plugins)
			for (String name : ((Map<String, ?>) plugin.getDescription().get("commands")).keySet())
				if (name.equalsIgnoreCase(words[0]))
					return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		System.out.println(sender.getName() + " issued server command: /" + line);
		return false;
	}
}
