// Bukkit stand-in.
package org.bukkit.inventory;

/**
 * A growing list; Bukkit's has fixed slots.
 */
public class PlayerInventory extends java.util.ArrayList<ItemStack> {
}
