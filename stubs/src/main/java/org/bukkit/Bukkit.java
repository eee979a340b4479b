// Stand-in for the Bukkit API's Bukkit: static access to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Server getScheduler() { return server; }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
	public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }
}
