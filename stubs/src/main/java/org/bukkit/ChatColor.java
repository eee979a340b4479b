// Stand-in for the Bukkit API's ChatColor: chat colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), RESET('r');

	final char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}
