// Stand-in for the Bukkit API's Material: item types.
package org.bukkit;

public enum Material { AIR, COMPASS }
