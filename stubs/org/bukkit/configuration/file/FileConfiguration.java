// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public Options options() { return new Options(); }
	/**
	 * No fallback to added defaults, unlike Bukkit.
	 */
	public String getString(String path) { return (String) values.get(path); }

	public class Options {
		public void copyDefaults(boolean copy) { if (copy) defaults.forEach(values::putIfAbsent); }
	}
}
