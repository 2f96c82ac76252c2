/*
 * Checks two things: the update check against a local HTTP server whose RSS item title carries a
 * version, and the /cmob tool that names the custom mob a player clicks. The feed URL reaches the
 * plug-in through the test.feed system property, which Host copies into Update.FEED_PROPERTY when
 * it starts.
 */
package emp.HellFire.Cmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** The update check and the tool. */
class UpdateAndToolTest {

	/**
	 * Read by the feed handler on every request, so changing it between reloads changes what the
	 * next check sees.
	 */
	private static String version = "2.4";

	@Test
	void theUpdateCheckReadsTheFeed() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		feed.createContext("/files.rss", ex -> {
			byte[] body = ("<rss><channel><title>CustomMobs</title><item><title>CustomMobs v" + version
					+ "</title></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		feed.start();
		System.setProperty("test.feed", "http://127.0.0.1:" + feed.getAddress().getPort() + "/files.rss");
		try (Host host = new Host()) {
			String log = host.run("reload", "tick 40");
			assertTrue(log.contains("Latest Version on bukkit.org: 2.4"), log);
			// 2.4 is announced on join as newer, and after the switch 2.3 is not.
			assertTrue(host.run("join").contains("Newer version of CustomMobs is avaiable (Version 2.4)!"));
			version = "2.3";
			assertTrue(host.run("reload", "tick 40").contains("Latest Version on bukkit.org: 2.3"));
			assertFalse(host.run("join").contains("Newer version"));
			// With the server stopped, the check logs a read failure and announces nothing.
			feed.stop(0);
			log = host.run("reload", "tick 40");
			assertTrue(log.contains("Could not read the update feed"), log);
			assertFalse(host.run("join").contains("Newer version"));
		} finally {
			// Cleared so that Hosts in other tests fall back to Host's default feed.
			System.clearProperty("test.feed");
		}
	}

	@Test
	void updateTurnsTheCheckOnAndOff() throws Exception {
		try (Host host = new Host()) {
			assertTrue(host.run("/cmob update false").contains("The update check is now off!"));
			assertEquals(false, YamlConfiguration.loadConfiguration(host.file("config.yml").toFile()).get("Update"));
			assertTrue(host.run("reload", "tick 40").contains("Autosearch for an Update is disabled!"));
			assertTrue(host.run("/cmob update maybe").contains("'maybe' isn't a valid statement!"));
		}
	}

	@Test
	void theToolNamesTheClickedMob() throws Exception {
		try (Host host = new Host().withBob()) {
			host.run("/cmob spawn Bob");
			// Without /cmob tool, a click selects nothing.
			assertFalse(host.run("click").contains("Selected"));
			assertTrue(host.run("/cmob tool", "click").contains("Selected the custom mob 'Bob'."));
			// Main.lastClicked holds the clicked entity per player name, and its
			// CustomMobs-Filename metadata holds the mob file name.
			assertEquals("Bob", Main.lastClicked.get("Tester").getMetadata("CustomMobs-Filename").get(0).asString());
			assertTrue(host.run("tp 50 64 50", "natural COW", "click").contains("It is no custom mob."));
		}
	}
}
