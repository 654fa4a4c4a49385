// Stand-in for the GUIAPI menu library.
package io.github.austinv11.GUIAPI;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class Menu extends InventoryView {
	private final Player player;
	private final Map<Integer, Button> buttons = new TreeMap<>();

	record Button(Material icon, String name, List<String> lore) {}

	public Menu(Player player, String title, int size) {
		super(title);
		this.player = player;
	}

	public void setButton(int slot, Material icon, String name) { setButton(slot, icon, name, List.of()); }

	public void setButton(int slot, Material icon, String name, List<String> lore) {
		buttons.put(slot, new Button(icon, name, lore));
	}

	public void openMenu() {
		player.openInventory(this);
		System.out.println(player.getName() + " sees menu " + getTitle() + ": " + buttons);
	}

	@Override
	public void click(Player who, int slot) {
		if (buttons.containsKey(slot))
			Bukkit.getServer().getPluginManager().callEvent(new MenuInteractEvent(getTitle(), who, buttons.get(slot).name()));
	}
}
