// Stand-in for the Bukkit API's Player: an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	final PlayerInventory inventory = new PlayerInventory();
	public Location location;

	public Player(String name, Location location) { super(name, false); this.location = location; }
	public PlayerInventory getInventory() { return inventory; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.world(); }
	/**
	 * Always the player's name here; Bukkit's setDisplayName can change it.
	 */
	public String getDisplayName() { return getName(); }
}
