/*
 * Checks what a start leaves on disk and prints: the config.yml defaults, the Mobs folder and the
 * help of /cmob and /cconfig. It then shows that a config already present keeps its values across
 * a reload, except that values out of range are brought down.
 */
package emp.HellFire.Cmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Start, stop and help. */
class StartTest {

	@Test
	void startWritesDefaultsAndHelpListsTheCommands() throws Exception {
		try (Host host = new Host()) {
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(host.file("config.yml").toFile());
			assertEquals(10, cfg.get("Frequency"));
			assertEquals(16, cfg.get("SpawnerRange"));
			assertEquals(true, cfg.get("Update"));
			assertEquals(List.of(), cfg.get("SavList"));
			assertTrue(Files.isDirectory(host.file("Mobs")));
			String help = host.run("/cmob");
			assertTrue(help.contains("/cmob create <Type> <Name>") && help.contains("/ccmob spawn <Name> <x> <y> <z>"), help);
			// /cmob from the console is refused with "No Console."
			assertTrue(host.run("console cmob").contains("No Console."));
			assertTrue(host.run("/cconfig").contains("/cconfig spawnRate <FileName>"));
		}
	}

	@Test
	void anExistingConfigKeepsItsValues() throws Exception {
		Host first = new Host();
		Files.writeString(first.file("config.yml"), "Frequency: 150\nSpawnerRange: 99\nUpdate: false\nSavList: []\n");
		String log = first.run("reload", "tick 40");
		assertTrue(log.contains("Autosearch for an Update is disabled!"), log);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(first.file("config.yml").toFile());
		// Frequency 150 is written back as 100 and SpawnerRange 99 as 60. Update false is kept and
		// turns the update search off.
		assertEquals(100, cfg.get("Frequency"));
		assertEquals(60, cfg.get("SpawnerRange"));
		assertFalse(first.run("stop").contains("Exception"));
	}
}
