/*
 * Adds an operator menu for managing one online player on a Bukkit server. When the plugin is
 * enabled it writes default command templates to config.yml. An operator opens a 27-slot menu on a
 * target, either with /manage <nick> or by right-clicking that player. The menu title carries the
 * target's name, which the nested listener reads back when a button is clicked. It then either
 * changes the target directly (health, food, game mode, flight) or runs a configured command as
 * the clicking player, with %nick% replaced by that name.
 */
package dorviria.PlayerManager;

import io.github.austinv11.GUIAPI.Menu;
import io.github.austinv11.GUIAPI.MenuInteractEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// A failure to start the statistics collector is swallowed, so enabling continues without
		// it.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}
		FileConfiguration config = getConfig();
		// addDefault only supplies values for missing keys, and copyDefaults plus saveConfig
		// writes them into config.yml so admins can edit each template, where %nick% marks the
		// target name.
		config.addDefault("KickCommand", "kick %nick%");
		config.addDefault("BanCommand", "ban %nick% &4Ban hammer has spoken!");
		config.addDefault("InventorySeeCommand", "invsee %nick%");
		config.addDefault("EnderchestSeeCommand", "enderchest %nick%");
		config.addDefault("WhoisCommand", "whois %nick%");
		config.addDefault("SeenCommand", "seen %nick%");
		config.options().copyDefaults(true);
		saveConfig();
		// The listener is an inner class so its handlers can call OpenMenu on this plugin
		// instance.
		getServer().getPluginManager().registerEvents(new myPlayerListener(),
				this);
		System.out.println("[PlayerManager] Plugin Activated!");
	}

	@Override
	public void onDisable() {
		System.out.println("[PlayerManager] Plugin Deactivated!");
	}

	/**
	 * Both command names are checked independently, and true is returned in every case, so Bukkit
	 * never prints a usage message of its own.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("Manage")) {
			if (args.length != 1) {
				sender.sendMessage(ChatColor.RED + "[PlayerManager] Usage: /manage <nick>");
			} else if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "[PlayerManager] Only a player can open the menu!");
			} else {
				// Operators pass this check without holding the permission.
				if (sender.isOp() || sender.hasPermission("playermanager.remotemenu")) {
					// A null result means no online player matched the given name.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null && target.isOnline()) {
						OpenMenu((Player) sender, target);
					} else {
						sender.sendMessage(ChatColor.RED + "[PlayerManager] Player isn't online!");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "[PlayerManager] Access Denied! You don't have permissions!");
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("PremiumCheck")) {
			if (args.length != 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /premiumcheck <nick>");
			} else {
				if(sender.hasPermission("playermanager.premiumcheck")) {
					sender.sendMessage(ChatColor.AQUA + "[PlayerManager] Quering MineCraft servers, please wait...");
					try {
						// The nick is URL-encoded so it forms a valid query value; for example, "a
						// b" becomes "a+b".
						URL url = new URL("https://www.minecraft.net/haspaid.jsp?user="
								+ URLEncoder.encode(args[0], "UTF-8"));
						try (BufferedReader in = new BufferedReader(
								new InputStreamReader(url.openStream()))) {
							// Only the first line of the response is read and relayed. Any exception
							// is printed to the console and told to the sender.
							String result = in.readLine();
							sender.sendMessage(ChatColor.GREEN + "[PlayerManager] Response form server: " + result);
						}
					} catch (Exception er) {
						er.printStackTrace();
						sender.sendMessage(ChatColor.RED + "[PlayerManager] Premium check failed: " + er);
					}
				} else {
					sender.sendMessage(ChatColor.RED + "[PlayerManager] Access Denied! You don't have permissions!");
				}
			}
		}
		return true;
	}

	public void OpenMenu(Player player, Player target) {
		// The title format "Player: <name>" in green is what OnMenuInteract strips to find the
		// target, so both places must change together. The 27 slots form three rows of nine.
		Menu menu = new Menu(player, ChatColor.GREEN + "Player: "
				+ target.getName(), 27);
		List<String> whois = new ArrayList<String>();
		whois.add(ChatColor.GOLD + "Nick: " + target.getName());
		whois.add(ChatColor.GOLD + "IP: " + target.getAddress().getAddress());
		whois.add(ChatColor.GOLD + "GameMode: "
				+ target.getGameMode().toString());
		whois.add(ChatColor.GOLD + "UUID: " + target.getUniqueId());
		// Button names are matched in lower case by the switch in OnMenuInteract, so each new or
		// renamed button needs a matching case label there.
		menu.setButton(0, Material.ENCHANTED_BOOK, "WHOIS", whois);
		menu.setButton(2, Material.LAVA_BUCKET, "BAN");
		menu.setButton(3, Material.WATER_BUCKET, "KICK");
		menu.setButton(4, Material.MILK_BUCKET, "KILL");
		menu.setButton(5, Material.BUCKET, "CLEAR INVENTORY");
		menu.setButton(7, Material.CHEST, "INVENTORY");
		menu.setButton(8, Material.ENDER_CHEST, "ENDERCHEST");
		menu.setButton(9, Material.PAPER, "SEEN");
		menu.setButton(11, Material.IRON_SWORD, "SURVIVAL");
		menu.setButton(12, Material.DIAMOND, "CREATIVE");
		menu.setButton(13, Material.GOLD_SWORD, "ADVENTURE");
		menu.setButton(15, Material.FEATHER, "TEMP. FLY OFF");
		menu.setButton(16, Material.COMMAND, "PREMIUM CHECK");
		menu.setButton(18, Material.BED, "HEAL");
		menu.setButton(19, Material.COOKED_BEEF, "FEED");
		menu.setButton(21, Material.WORKBENCH, "OPEN WORKBENCH");
		menu.setButton(22, Material.ENCHANTMENT_TABLE, "OPEN ENCHANT");
		menu.openMenu();
	}

	public class myPlayerListener implements Listener {
		/**
		 * LOW priority runs this handler before handlers registered at NORMAL and above.
		 */
		@EventHandler(priority = EventPriority.LOW)
		public void OnEntityInteract(PlayerInteractEntityEvent e) {
			if (e.getRightClicked() instanceof Player) {
				if (e.getPlayer().isOp() || e.getPlayer().hasPermission("playermanage.manage")) {
					OpenMenu(e.getPlayer(), (Player) e.getRightClicked());
				}
			}
		}

		@EventHandler(priority = EventPriority.LOW)
		public void OnMenuInteract(MenuInteractEvent e) {
			// config.yml is read from disk on every click rather than through getConfig, so edits
			// to the file apply to the next click.
			File plik = new File("plugins/PlayerManager/config.yml");
			YamlConfiguration configuration = YamlConfiguration.loadConfiguration(plik);
			// Any menu whose title contains "Player: " is handled here.
			if (e.getMenuName().contains("Player: ")) {
				// For example, a title of green + "Player: Steve" yields gracz = "Steve".
				String gracz = e.getMenuName().replace(ChatColor.GREEN + "Player: ", "");
				Player ofplayer = Bukkit.getPlayer(gracz);
				Player opPlayer = e.getPlayer();
				// The menu is closed before the switch, so it also closes for button names that
				// match no case.
				e.closeMenu();
				switch (e.getButtonName().toLowerCase()) {
				case "kick":
					Bukkit.getServer().dispatchCommand(opPlayer,
							configuration.getString("KickCommand").replace("%nick%", gracz));
					break;
				case "ban":
					Bukkit.getServer().dispatchCommand(opPlayer,
							configuration.getString("BanCommand").replace("%nick%", gracz));
					break;
				case "whois":
					Bukkit.getServer().dispatchCommand(opPlayer,
							configuration.getString("WhoisCommand").replace("%nick%", gracz));
					break;
				case "temp. fly off":
					ofplayer.setFlying(false);
					break;
				case "seen":
					Bukkit.getServer().dispatchCommand(opPlayer,
							configuration.getString("SeenCommand").replace("%nick%", gracz));
					break;
				case "enderchest":
					Bukkit.getServer().dispatchCommand(opPlayer,
							configuration.getString("EnderchestSeeCommand").replace("%nick%", gracz));
					break;
				case "inventory":
					Bukkit.getServer().dispatchCommand(opPlayer,
							configuration.getString("InventorySeeCommand").replace("%nick%", gracz));
					break;
				case "clear inventory":
					ofplayer.getInventory().clear();
					break;
				case "kill":
					// A health of 0 kills the player, while 20 restores the default maximum of ten
					// hearts.
					ofplayer.setHealth(0);
					break;
				case "heal":
					ofplayer.setHealth(20);
					break;
				case "feed":
					ofplayer.setFoodLevel(20);
					break;
				case "survival":
					ofplayer.setGameMode(GameMode.SURVIVAL);
					break;
				case "creative":
					ofplayer.setGameMode(GameMode.CREATIVE);
					break;
				case "adventure":
					ofplayer.setGameMode(GameMode.ADVENTURE);
					break;
				case "premium check":
					// This runs the /premiumcheck handler in onCommand as the clicking player, so
					// that player needs the premiumcheck permission.
					Bukkit.getServer().dispatchCommand(opPlayer, "premiumcheck " + gracz);
					break;
				case "open workbench":
					// With a null location the view opens at the player's own position, and
					// force=true opens it even without a workbench block there.
					ofplayer.openWorkbench(null, true);
					break;
				case "open enchant":
					ofplayer.openEnchanting(null, true);
					break;
				}
			}
		}
	}
}
