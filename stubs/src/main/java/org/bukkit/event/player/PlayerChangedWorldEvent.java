// Stand-in for the Bukkit API's PlayerChangedWorldEvent.
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

public record PlayerChangedWorldEvent(Player player, World from) {
	public Player getPlayer() { return player; }
	public World getFrom() { return from; }
}
