// Bukkit stand-in.
package org.bukkit.inventory;

public class InventoryView {
	private final String title;

	public InventoryView(String title) { this.title = title; }

	public String getTitle() { return title; }

	public void click(org.bukkit.entity.Player who, int slot) {}
}
