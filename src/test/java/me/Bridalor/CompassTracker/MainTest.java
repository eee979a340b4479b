/*
 * Runs the plugin on the stub server from scripted console lines and compares the printed messages
 * and inventory listings with exact expected text. Each test builds a new server and plugin
 * through run.
 */
package me.Bridalor.CompassTracker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	/**
	 * Prefix of a printed Location in the world named world; the leading space follows the compass
	 * name on an inv line.
	 */
	static final String AT = " Location[world=World[name=world], ";

	String run(String... lines) throws Exception {
		Server server = new Server(getClass().getClassLoader());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, UTF_8));
		for (String line : lines) server.run(line);
		return out.toString(UTF_8);
	}

	@Test
	public void addAndRemoveHunters() throws Exception {
		// Lowercase hunter still counts as a duplicate; the non-op Hunter is refused removehunter,
		// and the closing tick must print nothing.
		assertEquals("[to CONSOLE] §aPlayer has been added to hunters\n[to CONSOLE] §cPlayer already was a hunter\n"
				+ "[to CONSOLE] §cUsage: /addhunter <player>\n[to Hunter] §cYou don't have permission to use this command\n"
				+ "[to CONSOLE] §aPlayer has been removed from hunters\n[to CONSOLE] §cPlayer already wasn't a hunter\n"
				+ "[to CONSOLE] §cPlayer not found\n",
				run("join Hunter world 0 0 0", "addhunter Hunter", "addhunter hunter", "addhunter", "Hunter: removehunter Hunter",
						"removehunter Hunter", "removehunter Hunter", "addhunter Nobody", "tick"));
	}

	@Test
	public void respawnGivesCompassNamedAfterLatestTarget() throws Exception {
		String out = run("join Hunter world 0 0 0", "join Runner world 3 0 4", "join Speed world 9 0 9", "op Hunter",
				"addhunter Hunter", "Hunter: hunt Speed", "respawn Hunter", "Hunter: hunt Runner",
				"Hunter: hunt Nobody", "respawn Hunter", "tp Runner world 6 0 8", "tick", "inv Hunter");
		// The Speed item from the first respawn is now AIR without a lodestone; hunt Nobody kept
		// Runner as target, and one tick moved the lodestone to Runner's new spot.
		assertTrue(out.endsWith("[inv Hunter] AIR Speed null\n[inv Hunter] COMPASS Runner" + AT + "x=6.0, y=0.0, z=8.0]\n"));
	}

	@Test
	public void nearestModeTracksNearestNonHunter() throws Exception {
		String out = run("join Hunter world 0 0 0", "join Mate world 1 0 0", "join Imp world_nether 0 0 0", "addhunter Hunter",
				"addhunter Mate", "respawn Hunter", "togglenearestmode", "tick", "inv Hunter", "join Runner world 30 0 40", "tick", "inv Hunter",
				"join Speed world 3 0 4", "tick", "inv Hunter", "togglenearestmode", "tp Speed world 60 0 80", "tick", "inv Hunter");
		// Mate is a hunter and Imp is in another world, so nothing is tracked at first; Runner at
		// distance 50 then loses to Speed at 5.
		assertTrue(out.contains("Nearest mode Activated\n[inv Hunter] COMPASS  null\n[inv Hunter] COMPASS Runner" + AT
				+ "x=30.0, y=0.0, z=40.0]\n[inv Hunter] COMPASS Speed" + AT + "x=3.0, y=0.0, z=4.0]\n[to CONSOLE] §aNearest mode Disabled\n"
				+ "[inv Hunter] COMPASS Speed" + AT + "x=60.0, y=0.0, z=80.0]\n"));
	}

	@Test
	public void worldChangeIsToldToEveryoneUntilToggledOff() throws Exception {
		String told = "§aRunner§r left §aworld§r and joined §aworld_nether\n";
		// Only players get the notice, and the tp after toggling prints nothing.
		assertEquals("[to Hunter] " + told + "[to Runner] " + told + "[to CONSOLE] §aChangeWorld messages Disabled\n",
				run("join Hunter world 0 0 0", "join Runner world 0 0 0", "tp Runner world_nether 0 0 0", "toggleworldmessages",
						"tp Runner world 0 0 0"));
	}
}
