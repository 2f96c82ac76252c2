/*
 * Checks that a .pdat JSON file left in the Mobs folder becomes a working mob. By the time the
 * Host has started, Brute.pdat is gone and Brute.yml holds the health, potion, enchanted hand item
 * and drop. The test then spawns and kills Brute to see those values reach the entity. Last, it
 * shows that a malformed .pdat is left in place and does not stop the rest of the load.
 */
package emp.HellFire.Cmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** A mob from the designer, a .pdat file in the Mobs folder. */
class DesignerTest {

	@Test
	void aDesignedMobBecomesAMobFile() throws Exception {
		Path dir = Files.createTempDirectory("cmobs");
		Path mobs = Files.createDirectories(dir.resolve("plugins/CustomMobs/Mobs"));
		// The potion key "speed" and the drop material "bone" are lower case, while the assertions
		// expect SPEED in the YAML and a BONE drop, so both must be upper-cased on the way
		// through.
		Files.writeString(mobs.resolve("Brute.pdat"), "{\"name\":\"Brute\",\"type\":\"zombie\",\"health\":30,"
				+ "\"potions\":{\"speed\":{\"duration\":600,\"amp\":1}},\"equip\":{\"hand\":{\"material\":\"DIAMOND_SWORD\","
				+ "\"amount\":1,\"enchantments\":{\"DAMAGE_ALL\":2},\"lore\":[\"&7sharp\"]}},"
				+ "\"drops\":[{\"item\":{\"material\":\"bone\",\"amount\":2},\"chance\":1.0}]}\n");
		try (Host host = new Host(dir)) {
			assertFalse(Files.exists(mobs.resolve("Brute.pdat")));
			YamlConfiguration brute = YamlConfiguration.loadConfiguration(mobs.resolve("Brute.yml").toFile());
			assertEquals(30, brute.get("health"));
			assertEquals(1, brute.get("potions.SPEED.amp"));
			assertEquals("DAMAGE_ALL:2", brute.get("equip.hand.276.enchantments"));
			assertEquals(2, brute.get("drops.352.amount"));
			// Reload and 40 ticks come before the spawn, as in the other tests after a mob file
			// changes.
			host.run("reload", "tick 40");
			String spawned = host.run("/cmob spawn Brute", "entities");
			assertTrue(spawned.contains("health=30.0/30.0") && spawned.contains("DAMAGE_ALL=2"), spawned);
			assertTrue(host.run("kill").contains("is BONE x"));
			Files.writeString(mobs.resolve("Bad.pdat"), "{not json\n");
			host.run("reload", "tick 40");
			assertTrue(Files.exists(mobs.resolve("Bad.pdat")));
			assertTrue(host.run("/cmob spawn Brute").contains("spawned ZOMBIE"), "a kept .pdat doesn't stop the load");
		}
	}
}
