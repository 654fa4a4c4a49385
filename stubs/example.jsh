// Example: an operator manages Bob.
var premium = haspaid.HasPaidServer.start();
var server = new org.bukkit.Server();
server.start();
var admin = server.join("Admin", true);
var bob = server.join("Bob", false);
server.dispatchCommand(admin, "manage Bob");
admin.getOpenInventory().click(admin, 3);
server.getPluginManager().callEvent(new org.bukkit.event.player.PlayerInteractEntityEvent(admin, bob));
admin.getOpenInventory().click(admin, 4);
server.dispatchCommand(admin, "premiumcheck a&b");
server.stop();
premium.stop(0);
/exit
