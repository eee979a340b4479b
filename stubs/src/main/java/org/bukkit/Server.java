// Stand-in for the Minecraft server: loads the plugin and runs its events, tasks and commands from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class here, whereas Bukkit's Server is an interface; this one also serves as its own
 * plugin manager and scheduler.
 */
public class Server {
	record Task(Runnable task, long start, long period) {}

	final Map<String, Player> players = new LinkedHashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final List<Task> tasks = new ArrayList<>();
	final CommandSender console = new CommandSender("CONSOLE", true);
	final Map<?, ?> commands;
	final JavaPlugin plugin;
	long tick;

	public Server(ClassLoader loader) throws Exception {
		Bukkit.server = this;
		Map<?, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public Server getPluginManager() { return this; }
	/**
	 * The plugin argument is ignored; Bukkit ties each registered listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	void call(Object event) throws Exception {
		// Handlers whose parameter is exactly the event's class run in registration order; Bukkit
		// also sorts them by EventPriority.
		for (Listener listener : listeners)
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(listener, event);
	}

	static Location location(String[] w) {
		return new Location(new World(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
	}

	/** Runs one console line: join, op, tp, respawn, inv, tick [N], NAME: COMMAND ARGS, or COMMAND ARGS from the console. */
	public void run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		Player p = w.length > 1 ? Bukkit.getPlayer(w[1]) : null;
		switch (w[0]) {
			case "join" -> players.put(w[1].toLowerCase(), new Player(w[1], location(w)));
			case "op" -> p.op = true;
			case "tp" -> {
				World from = p.getWorld();
				p.location = location(w);
				if (!from.equals(p.getWorld())) call(new PlayerChangedWorldEvent(p, from));
			}
			case "respawn" -> call(new PlayerRespawnEvent(p));
			case "inv" -> {
				for (ItemStack i : p.getInventory().getContents()) {
					ItemMeta m = i.getItemMeta();
					System.out.println("[inv " + p.getName() + "] " + i.getType() + " " + m.getDisplayName() + (m instanceof CompassMeta c ? " " + c.getLodestone() : ""));
				}
			}
			case "tick" -> {
				for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--, tick++)
					for (Task t : tasks)
						if (tick >= t.start && (tick - t.start) % t.period == 0) t.task.run();
			}
			default -> {
				int c = w[0].endsWith(":") ? 1 : 0;
				CommandSender sender = c == 1 ? Bukkit.getPlayer(w[0].replace(":", "")) : console;
				if (commands.containsKey(w[c])) plugin.onCommand(sender, new Command(w[c]), w[c], Arrays.copyOfRange(w, c + 1, w.length));
				else sender.sendMessage("Unknown command");
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.run(line);
	}
}
