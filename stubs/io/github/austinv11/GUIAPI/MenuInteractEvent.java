// Stand-in for the GUIAPI menu library.
package io.github.austinv11.GUIAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class MenuInteractEvent extends Event {
	private final String menuName;
	private final Player player;
	private final String buttonName;

	public MenuInteractEvent(String menuName, Player player, String buttonName) {
		this.menuName = menuName;
		this.player = player;
		this.buttonName = buttonName;
	}

	public String getMenuName() { return menuName; }
	public Player getPlayer() { return player; }
	public String getButtonName() { return buttonName; }
	public void closeMenu() { player.closeInventory(); }
}
