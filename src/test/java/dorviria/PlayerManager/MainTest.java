/*
 * Runs the PlayerManager plugin inside an in-memory server and checks what it prints. Before each
 * test the config file is deleted, System.out goes into a buffer, and the server enables each
 * plugin found through a plugin.yml on the classpath. An op Admin and a permissionless Bob then
 * join. Tests then dispatch commands, fire events or click menu slots.
 */
package dorviria.PlayerManager;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

class MainTest {
	final Path config = Path.of("plugins/PlayerManager/config.yml");
	/**
	 * Never cleared within a test, so each check searches all output so far, in any order.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Server server = new Server();
	Player admin, bob;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(config);
		System.setOut(new PrintStream(out, true));
		server.start();
		// The server keys players by lower-cased name, which lets the later "manage bob" reach
		// Bob.
		admin = server.join("Admin", true);
		bob = server.join("Bob", false);
	}

	void run(Player who, String... lines) {
		for (String line : lines) server.dispatchCommand(who, line);
	}

	/**
	 * Reopens the menu before each click, since some buttons close it and a click goes to Admin's
	 * open view.
	 */
	void click(int... slots) {
		for (int slot : slots) {
			run(admin, "manage Bob");
			admin.getOpenInventory().click(admin, slot);
		}
	}

	void assertPrinted(String... lines) {
		for (String line : lines) assertTrue(out.toString().contains(line), line);
	}

	@Test
	void enableWritesTheTemplatesKeepsAnEditAndDisableSaysSo() throws Exception {
		assertPrinted("[Metrics] started", "[PlayerManager] Plugin Activated!");
		// A second start reloads the edited file; the edit surviving shows that defaults fill only
		// missing keys.
		Files.writeString(config, Files.readString(config).replace("kick %nick%", "kick %nick% bye"));
		new Server().start();
		assertTrue(Files.readString(config).contains("KickCommand: kick %nick% bye\n"));
		assertEquals(6, Files.lines(config).count());
		server.stop();
		assertPrinted("[PlayerManager] Plugin Deactivated!");
	}

	@Test
	void manageOpensTheMenuOnTheTarget() {
		Player holder = server.join("Holder", false, "playermanager.remotemenu");
		run(holder, "manage bob");
		assertEquals("§aPlayer: Bob", holder.getOpenInventory().getTitle());
		// Each button prints as a Button[...] record, so 18 pieces after splitting means 17
		// buttons.
		assertEquals(18, out.toString().split("Button\\[").length);
		assertPrinted("WHOIS, lore=[§6Nick: Bob, §6IP: localhost/127.0.0.1, §6GameMode: SURVIVAL, §6UUID: "
				+ bob.getUniqueId());
	}

	@Test
	void commandsRefuseWrongUseAndMissingRights() {
		run(admin, "manage", "manage Carol", "premiumcheck");
		run(bob, "manage Admin", "premiumcheck Admin");
		server.dispatchCommand(new CommandSender() {
			public String getName() { return "Console"; }
			public boolean isOp() { return true; }
			public boolean hasPermission(String permission) { return true; }
			public void sendMessage(String message) { System.out.println(message); }
		}, "manage Bob");
		assertPrinted("Usage: /manage <nick>", "Player isn't online!", "Usage: /premiumcheck <nick>",
				"Only a player can open the menu!");
		assertEquals(3, out.toString().split("Bob <- §c\\[PlayerManager] Access Denied!").length);
	}

	@Test
	void rightClickOpensTheMenuForOpsAndHolders() {
		Player holder = server.join("Holder", false, "playermanage.manage");
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(holder, bob));
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(bob, admin));
		assertEquals("§aPlayer: Bob", holder.getOpenInventory().getTitle());
		assertNull(bob.getOpenInventory());
	}

	@Test
	void commandButtonsRunTheTemplateReadAtEachClick() throws Exception {
		// Slot 3 runs the kick template and leaves Admin with no open view; kick is no plugin
		// command, so the server prints it.
		click(3);
		assertNull(admin.getOpenInventory());
		// Every %nick% gains a suffix; both later clicks showing it means templates are read from
		// the file at each click.
		Files.writeString(config, Files.readString(config).replace("%nick%", "%nick% now"));
		click(3, 0);
		assertPrinted("Admin issued server command: /kick Bob\n", "/kick Bob now", "/whois Bob now");
	}

	@Test
	void directButtonsChangeTheTarget() {
		bob.setFlying(true);
		bob.setFoodLevel(5);
		bob.getInventory().add(new ItemStack(Material.DIAMOND));
		click(4);
		assertEquals(0, bob.getHealth());
		// Together these clicks must restore health and food to 20, set creative, stop flight,
		// empty the inventory and open a workbench for Bob.
		click(18, 19, 12, 15, 5, 21);
		assertEquals("20.0 20 CREATIVE false true Crafting", bob.getHealth() + " " + bob.getFoodLevel() + " "
				+ bob.getGameMode() + " " + bob.isFlying() + " " + bob.getInventory().isEmpty() + " "
				+ bob.getOpenInventory().getTitle());
	}

	@Test
	void premiumCheckRelaysTheServicesAnswer() throws Exception {
		var premium = haspaid.HasPaidServer.start();
		// The ampersand is expected URL-encoded as %26 in the query the service logs.
		run(server.join("Checker", false, "playermanager.premiumcheck"), "premiumcheck a&b");
		click(16);
		premium.stop(0);
		assertPrinted("Checker <- §b[PlayerManager] Quering", "user=a%26b",
				"Checker <- §a[PlayerManager] Response form server: false", "user=Bob", "Admin <- §a");
	}
}
