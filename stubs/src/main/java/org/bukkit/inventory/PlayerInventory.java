// Stand-in for the Bukkit API's PlayerInventory: the items a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	final List<ItemStack> items = new ArrayList<>();

	public boolean contains(Material type) { return items.stream().anyMatch(i -> i.type == type); }
	public ItemStack[] getContents() { return items.toArray(new ItemStack[0]); }
	public void addItem(ItemStack... add) { items.addAll(List.of(add)); }
}
