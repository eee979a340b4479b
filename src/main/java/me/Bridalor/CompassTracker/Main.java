/*
 * Keeps hunter players' compasses pointing at other players in a Bukkit server. A repeating task
 * started in onEnable runs every tick and, depending on nearestmode, either aims each compass at
 * the online player named by its display name or renames and aims it at the nearest non-hunter in
 * the hunter's world. Commands edit the shared hunters list, the targets map and the two toggle
 * flags. The respawn handler gives hunters a fresh compass named from targets, which feeds the
 * by-name mode, and a world-change handler broadcasts moves while toggledMessages is on.
 */
package me.Bridalor.CompassTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Players whose compasses the task updates and who get a new compass on respawn; /addhunter
	 * keeps duplicates out.
	 */
	public List<Player> hunters = new ArrayList<Player>();
	/**
	 * Maps a hunter to the player chosen with /hunt; it is read only on respawn to name the new
	 * compass, not by the tick task.
	 */
	public Map<Player, Player> targets = new HashMap<Player, Player>();
	/**
	 * False selects the by-name mode, true the nearest mode; /togglenearestmode flips it.
	 */
	public boolean nearestmode = false;
	public boolean toggledMessages = true;
	/**
	 * Holds the task id returned by scheduleSyncRepeatingTask.
	 */
	public int compasstimer;
	
	public void onEnable() {
		// Without this registration the two @EventHandler methods would receive no events.
		getServer().getPluginManager().registerEvents(this, this);
			// A delay of 0 and a period of 1 run the update on the main thread at once, then every
			// tick.
			compasstimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				if(nearestmode == false) {
				// Each compass points at the online player whose name matches its display name
				for(Player player : hunters) {
					// Inventories with no compass are skipped before any slot is scanned.
					if(player.getInventory().contains(Material.COMPASS)) {
						for(ItemStack item : player.getInventory().getContents()) {
							// Empty slots come back as null from getContents.
							if(item != null) {
								if(item.getType() == Material.COMPASS) {
									ItemMeta meta = item.getItemMeta();
									// The cast holds because the item was just checked to be a
									// compass.
									CompassMeta metas = (CompassMeta) meta;
									String name = meta.getDisplayName();
									for(Player p : Bukkit.getOnlinePlayers()) {
										// A compass whose name matches no online player keeps its
										// previous target.
										if(p.getName().equals(name)) {
											// Untracked lodestone mode lets the compass point at
											// the stored location without a lodestone block there.
											metas.setLodestoneTracked(false);
											metas.setLodestone(p.getLocation());
											// The edited meta only takes effect once it is set
											// back on the item.
											item.setItemMeta(metas);
										}
									}
								}
							}
						}
					}
				}
				}else {
					// Each compass points at the nearest online player who is not a hunter
					for(Player player : hunters) {
						if(player.getInventory().contains(Material.COMPASS)) {
							for(ItemStack item : player.getInventory().getContents()) {
								if(item != null) {
									if(item.getType() == Material.COMPASS) {
										CompassMeta metas = (CompassMeta) item.getItemMeta();
										double distance = 0;
										Player precord = null;
										for(Player p : Bukkit.getOnlinePlayers()) {
											// Hunters are skipped, so a hunter never tracks itself
											// or another hunter; so are players in another world,
											// whose distance can't be measured.
											if(!hunters.contains(p) && p.getWorld().equals(player.getWorld())) {
											// For example, non-hunters at 30, 12 and 20 blocks:
											// the first sets distance to 30, the second replaces
											// it with 12, the third is not closer, so the 12-block
											// player wins. On ties the earlier player is kept.
											if(precord == null) {
												distance = player.getLocation().distance(p.getLocation());
												precord = p;
											}else if(player.getLocation().distance(p.getLocation()) < distance) {
												distance = player.getLocation().distance(p.getLocation());
												precord = p;
											}
											}
										}
										// With no non-hunter in the hunter's world, the compass keeps its
										// previous name and target.
										if(precord != null) {
										// Renaming the compass to the chosen player means
										// switching back to by-name mode keeps aiming at that same
										// player.
										metas.setDisplayName(precord.getName());
										metas.setLodestoneTracked(false);
										metas.setLodestone(precord.getLocation());
										item.setItemMeta(metas);
										}
									}
								}
							}
						}
					}
				}
			}
		}, 0L, 1L );
	}
	
	public void onDisable() {
		
	}
	
	/**
	 * Each command name is checked in turn, and true is always returned, so Bukkit never prints
	 * its own usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("addhunter")) {
			if(!sender.hasPermission("compasstracker.addhunter")) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				return true;
			}
			if(args.length != 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /addhunter <player>");
				return true;
			}
			String name = args[0];
			Player player = Bukkit.getPlayer(name);
			if(player == null) {
				sender.sendMessage(ChatColor.RED + "Player not found");
				return true;
			}
			if(!this.hunters.contains(player)) {
			this.hunters.add(player);
			sender.sendMessage(ChatColor.GREEN + "Player has been added to hunters");
			}else {
				sender.sendMessage(ChatColor.RED + "Player already was a hunter");
			}
		}
		if(cmd.getName().equalsIgnoreCase("removehunter")) {
			if(!sender.hasPermission("compasstracker.removehunter")) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				return true;
			}
			if(args.length != 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /removehunter <player>");
				return true;
			}
			String name = args[0];
			Player player = Bukkit.getPlayer(name);
			// If no online player matches, player is null, contains is false, and the sender is
			// told the player wasn't a hunter.
			if(this.hunters.contains(player)) {
			this.hunters.remove(player);
			sender.sendMessage(ChatColor.GREEN + "Player has been removed from hunters");
			}else {
				sender.sendMessage(ChatColor.RED + "Player already wasn't a hunter");
			}
		}
		if(cmd.getName().equalsIgnoreCase("hunt")) {
			if(!sender.hasPermission("compasstracker.hunt")) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				return true;
			}
			if(args.length != 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /hunt <player>");
				return true;
			}
			// A sender with no matching online player, such as the console, yields null and gets
			// "Player not found".
			Player hunter = Bukkit.getPlayer(sender.getName());
			Player target = Bukkit.getPlayer(args[0]);
			if(hunter == null || target == null) {
				sender.sendMessage(ChatColor.RED + "Player not found");
				return true;
			}
			// Either branch leaves target stored for hunter; no confirmation message is sent.
			if(!targets.containsKey(hunter)) {
			this.targets.put(hunter, target);
			}else {
				this.targets.replace(hunter, target);
			}
		}
		if(cmd.getName().equalsIgnoreCase("toggleworldmessages")) {
			if(!sender.hasPermission("compasstracker.togglemessages")) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				return true;
			}
			this.toggledMessages = !toggledMessages;
			if(toggledMessages) {
				sender.sendMessage(ChatColor.GREEN + "ChangeWorld messages Activated");
			}else {
				sender.sendMessage(ChatColor.GREEN + "ChangeWorld messages Disabled");
			}
		}
		if(cmd.getName().equalsIgnoreCase("togglenearestmode")) {
			if(!sender.hasPermission("compasstracker.togglenearestmode")) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to use this command");
				return true;
			}
			this.nearestmode = !nearestmode;
			if(nearestmode) {
				sender.sendMessage(ChatColor.GREEN + "Nearest mode Activated");
			}else {
				sender.sendMessage(ChatColor.GREEN + "Nearest mode Disabled");
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player p = event.getPlayer();
		// Only hunters have their compasses replaced.
		if(hunters.contains(p)) {
		if(p.getInventory().contains(Material.COMPASS)) {
			for(ItemStack item : p.getInventory().getContents()) {
				if(item != null) {
					if(item.getType() == Material.COMPASS) {
						// Compasses found are set to AIR before a fresh one is added.
						item.setType(Material.AIR);
					}
				}
			}
		}
		ItemStack compass = new ItemStack(Material.COMPASS);
		// Without a /hunt target the new compass is unnamed, so by-name mode leaves it alone until
		// nearest mode renames it.
		if(this.targets.containsKey(p)) {
			ItemMeta meta = compass.getItemMeta();
			meta.setDisplayName(targets.get(p).getName());
			compass.setItemMeta(meta);
		}
		p.getInventory().addItem(compass);
	}
	}
	
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
		// With messages off, no broadcast is sent at all.
		if(!toggledMessages) {
			return;
		}
		Player p = event.getPlayer();
		World first = event.getFrom();
		// The event fires after the move, so the player's current world is the destination.
		World second = event.getPlayer().getWorld();
		// Every online player, the mover included, gets the message.
		for(Player player : Bukkit.getOnlinePlayers()) {
			player.sendMessage(ChatColor.GREEN + p.getDisplayName() + ChatColor.RESET + " left " + ChatColor.GREEN + first.getName() + ChatColor.RESET + " and joined " + ChatColor.GREEN + second.getName());
		}
	}

}
