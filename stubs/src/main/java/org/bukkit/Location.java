// Stand-in for the Bukkit API's Location: a point in a world.
package org.bukkit;

public record Location(World world, double x, double y, double z) {
	public double distance(Location o) {
		if (!world.equals(o.world)) throw new IllegalArgumentException("Cannot measure distance between worlds");
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}
}
