// Stand-in for the Bukkit API's ItemMeta: an item's display name.
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {
	String displayName = "";

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }

	public ItemMeta clone() {
		try { return (ItemMeta) super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
	}
}
