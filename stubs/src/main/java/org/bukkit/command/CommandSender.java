// Stand-in for the Bukkit API's CommandSender: the console or a player; an operator has every permission.
package org.bukkit.command;

public class CommandSender {
	final String name;
	public boolean op;

	public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
	public String getName() { return name; }
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
}
