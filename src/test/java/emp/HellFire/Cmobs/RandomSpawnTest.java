/*
 * Sets up random spawning with /cconfig and checks how natural spawns are handled afterwards. Each
 * test uses host(), which raises Frequency to 100 and loads Bob and a skeleton Al. A natural spawn
 * may then be cancelled and replaced by custom mobs; replaced() retries because the roll doesn't
 * always choose a replacement. Results are measured by counting "spawned" lines in the printed
 * output.
 */
package emp.HellFire.Cmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Setting up random spawning with /cconfig, and natural spawns replaced. */
class RandomSpawnTest {

	/** Bob and a skeleton Al, loaded, with Frequency 100. */
	private static Host host() throws Exception {
		// Frequency is written to the file before the following reload, so the next load reads
		// 100; withBob's own reload ran before this change.
		Host host = new Host().withBob();
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(host.file("config.yml").toFile());
		cfg.set("Frequency", 100);
		cfg.save(host.file("config.yml").toFile());
		host.run("/cmob create skeleton Al", "reload", "tick 40");
		return host;
	}

	/** A natural spawn of TYPE that the frequency roll (99 in 100) lets RandomSpawner handle. */
	private static String replaced(Host host, String type) {
		// At the 1-in-100 miss chance named above, twenty misses in a row are very unlikely.
		// "never replaced" holds no "spawned", so a count check on it fails plainly.
		for (int i = 0; i < 20; i++) {
			String out = host.run("natural " + type);
			if (out.contains("cancelled")) {
				return out;
			}
		}
		return "never replaced";
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty strings, so a match at the very end still counts: "a
		// x b x" split on "x" gives 3 pieces, count 2.
		return text.split(part, -1).length - 1;
	}

	@Test
	void cconfigSetsWhoSpawnsAtRandom() throws Exception {
		try (Host host = host()) {
			assertTrue(host.run("/cconfig add Bob true 3").contains("New Spawn-Behavior set!"));
			assertTrue(host.run("/cconfig add Bob true 3").contains("already added"));
			assertTrue(host.run("/cconfig list").contains("Bob"));
			assertTrue(host.run("/cconfig spawnRate Bob 0.5").contains("is set to 0.5!"));
			// A rate above 1 is clamped. This is why the file afterwards shows spawnrate 1.0 and
			// not the earlier 0.5.
			assertTrue(host.run("/cconfig spawnRate Bob 2").contains("is set to 1.0!"));
			assertTrue(host.run("/cconfig add Nobody true").contains("(Nobody), doesn't exist!"));
			assertTrue(host.run("/cconfig add Al maybe").contains("to 'true' or 'false'!"));
			assertTrue(host.run("/cconfig add Al -world:world").contains("Invalid Arguments!"));
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(host.file("config.yml").toFile());
			assertEquals(List.of("Bob"), cfg.getStringList("SavList"));
			// "add Bob true 3" stores grpspawn true and grpamount 3. With no -biome, the biome
			// list holds NOTSPECIFIED.
			assertEquals(true, cfg.get("SavMobs.Bob.grpspawn"));
			assertEquals(3, cfg.get("SavMobs.Bob.grpamount"));
			assertEquals(1.0, cfg.get("SavMobs.Bob.spawnrate"));
			assertEquals(List.of("NOTSPECIFIED"), cfg.get("SavMobs.Bob.biome"));
			assertTrue(host.run("/cconfig remove Bob").contains("got successfully removed"));
			assertTrue(host.run("/cconfig list").contains("No mobs spawn randomly."));
		}
	}

	@Test
	void naturalHostilesBecomeGroupsOfCustomMobs() throws Exception {
		try (Host host = host()) {
			// Before any /cconfig add, natural zombies spawn as usual even at Frequency 100.
			String none = host.run("natural ZOMBIE", "natural ZOMBIE");
			assertEquals(2, count(none, "spawned ZOMBIE"), "with no custom mob configured nothing is lost: " + none);
			host.run("/cconfig add Bob true 3", "tick 20");
			String group = replaced(host, "ZOMBIE");
			int bobs = count(group, "spawned ZOMBIE");
			// A group amount of 3 is an upper bound: one to three Bobs appear for one cancelled
			// spawn.
			assertTrue(bobs >= 1 && bobs <= 3, group);
			// A cow spawn is left alone.
			assertTrue(host.run("natural COW").contains("spawned COW"));
			host.run("/cconfig remove Bob", "tick 20");
			String after = host.run("natural ZOMBIE", "natural ZOMBIE", "natural ZOMBIE");
			assertEquals(3, count(after, "spawned ZOMBIE"), after);
		}
	}

	@Test
	void thePickFollowsTheSpawnRates() throws Exception {
		try (Host host = host()) {
			host.run("/cconfig add Bob false", "/cconfig add Al false", "/cconfig spawnRate Al 0.25", "tick 20");
			// Bob keeps rate 1.0 while Al has 0.25. Al must take a nonzero minority of the 200
			// creepers, between 15 and 70, and at least 180 must be replaced at all.
			String out = host.run(java.util.Collections.nCopies(200, "natural CREEPER").toArray(new String[0]));
			int al = count(out, "spawned SKELETON"), bob = count(out, "spawned ZOMBIE");
			assertTrue(al + bob >= 180 && al >= 15 && al <= 70, al + " Al, " + bob + " Bob");
			// Rate 0 keeps Al out of the pick.
			host.run("/cconfig spawnRate Al 0", "tick 20");
			out = host.run(java.util.Collections.nCopies(50, "natural CREEPER").toArray(new String[0]));
			assertEquals(0, count(out, "spawned SKELETON"), out);
			// With Bob removed, the only entry left is Al at rate 0. Nothing can be picked, so the
			// creeper spawns as itself.
			host.run("/cconfig remove Bob", "tick 20");
			out = host.run("natural CREEPER", "natural CREEPER");
			assertEquals(2, count(out, "spawned CREEPER"), "with every rate 0 the natural spawn goes ahead: " + out);
		}
	}

	@Test
	void anEntryWithoutRateOrAmountSpawnsOneMob() throws Exception {
		try (Host host = host()) {
			host.run("/cconfig add Bob false", "tick 20");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(host.file("config.yml").toFile());
			// Deleting both keys checks the defaults. The test expects one mob per replaced spawn
			// and spawnrate written back as 1.0 by the load.
			cfg.set("SavMobs.Bob.spawnrate", null);
			cfg.set("SavMobs.Bob.grpamount", null);
			cfg.save(host.file("config.yml").toFile());
			host.run("reload", "tick 40");
			String out = replaced(host, "ZOMBIE");
			assertEquals(1, count(out, "spawned ZOMBIE"), out);
			cfg = YamlConfiguration.loadConfiguration(host.file("config.yml").toFile());
			assertEquals(1.0, cfg.get("SavMobs.Bob.spawnrate"));
		}
	}

	@Test
	void biomeAndWorldLimitWhereAMobSpawns() throws Exception {
		try (Host host = host()) {
			// Bob is limited to FOREST and Al to world_nether, so where the player starts neither
			// qualifies and both spiders spawn unchanged.
			host.run("/cconfig add Bob false -biome:FOREST", "/cconfig add Al false -world:world_nether", "tick 20");
			String plains = host.run("natural SPIDER", "natural SPIDER");
			assertEquals(2, count(plains, "spawned SPIDER"), plains);
			host.run("biome FOREST");
			// In FOREST only Bob qualifies; after the teleport to world_nether only Al does.
			assertTrue(replaced(host, "SPIDER").contains("spawned ZOMBIE"));
			host.run("tp 0 64 0 world_nether");
			assertTrue(replaced(host, "SPIDER").contains("spawned SKELETON"));
		}
	}
}
