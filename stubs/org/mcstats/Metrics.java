// Stand-in for the MCStats statistics client: sends nothing.
package org.mcstats;

public class Metrics {
	public Metrics(org.bukkit.plugin.java.JavaPlugin plugin) throws java.io.IOException {}

	public void start() { System.out.println("[Metrics] started"); }
}
