// Stand-in for the Bukkit API's CompassMeta: where a compass points.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

public class CompassMeta extends ItemMeta {
	Location lodestone;
	boolean lodestoneTracked = true;

	public Location getLodestone() { return lodestone; }
	public void setLodestone(Location lodestone) { this.lodestone = lodestone; }
	public void setLodestoneTracked(boolean tracked) { lodestoneTracked = tracked; }
}
