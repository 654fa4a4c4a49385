// Bukkit stand-in.
package org.bukkit.entity;

import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender, Entity {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean flying;
	private InventoryView view;

	public Player(String name, boolean op, Set<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	/**
	 * Ops pass every check here; in Bukkit a permission declared with default false is not granted
	 * to ops.
	 */
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	public void sendMessage(String message) { System.out.println(name + " <- " + message); }
	public boolean isOnline() { return Bukkit.getPlayer(name) == this; }
	public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0); }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public double getHealth() { return health; }
	public void setHealth(double health) { this.health = health; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public boolean isFlying() { return flying; }
	public void setFlying(boolean flying) { this.flying = flying; }
	public PlayerInventory getInventory() { return inventory; }
	public void openWorkbench(Location location, boolean force) { view = new InventoryView("Crafting"); }
	public void openEnchanting(Location location, boolean force) { view = new InventoryView("Enchant"); }
	public void openInventory(InventoryView view) { this.view = view; }
	/**
	 * Null once closed or never opened; Bukkit instead returns the player's own crafting view.
	 */
	public InventoryView getOpenInventory() { return view; }
	public void closeInventory() { view = null; }
}
