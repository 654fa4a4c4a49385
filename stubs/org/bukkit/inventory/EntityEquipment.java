// Bukkit stand-in.
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack itemInHand;

	public ItemStack getItemInHand() { return itemInHand; }
	public void setItemInHand(ItemStack item) { itemInHand = item; }
	public void clear() { itemInHand = null; }
}
