// Stand-in for the Bukkit API's ItemStack: an item and a copy of its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	Material type;
	ItemMeta meta;

	public ItemStack(Material type) { this.type = type; meta = type == Material.COMPASS ? new CompassMeta() : new ItemMeta(); }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public ItemMeta getItemMeta() { return meta.clone(); }
	public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }
}
