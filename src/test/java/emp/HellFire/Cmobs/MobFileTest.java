/*
 * Drives the /cmob commands that write Mobs/<name>.yml through the Host and reads the file back
 * after each step, so each test checks both the chat reply and the exact keys and values on disk.
 * One test reloads and checks the parsed form in Main.presavedmobs. The last one calls MobFactory
 * directly to pin its integer result codes. Each test starts its own Host in a new folder, so no
 * mob carries over between tests.
 */
package emp.HellFire.Cmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.Test;

/** The /cmob commands that write a mob file, MobFactory's codes and the load. */
class MobFileTest {

	/**
	 * Loads the file fresh on every call, so a read after a later command shows what that command
	 * wrote.
	 */
	private static YamlConfiguration mob(Host host, String name) {
		return YamlConfiguration.loadConfiguration(host.file("Mobs/" + name + ".yml").toFile());
	}

	@Test
	void createSavesOnceAndOnlyKnownTypes() throws Exception {
		try (Host host = new Host()) {
			assertTrue(host.run("/cmob create zombie Bob").contains("The Mob Bob was successfully saved!"));
			assertEquals("zombie", mob(host, "Bob").get("type"));
			assertEquals(20, mob(host, "Bob").get("health"));
			// A second create with the same name is refused and the file is left as it was,
			// matching saveNewMob's code 1 in mobFactoryCodes.
			assertTrue(host.run("/cmob create zombie Bob").contains("The mob Bob already exists!"));
			assertTrue(host.run("/cmob create dragon X").contains("isn't a valid mobtype!"));
			assertFalse(Files.exists(host.file("Mobs/X.yml")));
			// A mixed-case type name is accepted as well.
			assertTrue(host.run("/cmob create PigZombie Pig1").contains("successfully saved"));
		}
	}

	@Test
	void deleteRemovesTheFile() throws Exception {
		try (Host host = new Host()) {
			host.run("/cmob create zombie Bob");
			assertTrue(host.run("/cmob delete Bob").contains("deleted successfully"));
			assertFalse(Files.exists(host.file("Mobs/Bob.yml")));
			assertTrue(host.run("/cmob delete Bob").contains("This Mob doesnt exist!"));
		}
	}

	@Test
	void nameHealthExpBurnAndCommandAreWritten() throws Exception {
		try (Host host = new Host()) {
			host.run("/cmob create zombie Bob", "/cmob name Bob &cBob", "/cmob health Bob 40", "/cmob exp Bob 12",
					"/cmob burn Bob true infinite", "/cmob cmd Bob say @player killed Bob");
			YamlConfiguration bob = mob(host, "Bob");
			assertEquals("&cBob", bob.get("displayname"));
			assertEquals(40, bob.get("health"));
			assertEquals(12, bob.get("expdrop"));
			// "burn true infinite" is stored as -1 and "burn false" as 0. After a load, -1 becomes
			// Integer.MAX_VALUE in the parsed mob, as theLoadReadsWhatTheCommandsWrote shows.
			assertEquals(-1, bob.get("burn"));
			assertEquals("say @player killed Bob", bob.get("command"));
			assertTrue(host.run("/cmob health Bob abc").contains("'abc' isn't a number!"));
			host.run("/cmob burn Bob false");
			assertEquals(0, mob(host, "Bob").get("burn"));
		}
	}

	@Test
	void potionsAreAddedAndCleared() throws Exception {
		try (Host host = new Host()) {
			host.run("/cmob create zombie Bob");
			assertTrue(host.run("/cmob potion Bob speed 2 600").contains("was successfully set!"));
			// Map.of compares both values at once, so a failure shows duration and amp together.
			// The argument order is amplifier then duration: "speed 2 600" gives amp 2 and
			// duration 600, under the upper-case key SPEED.
			assertEquals(Map.of("duration", 600, "amp", 2), Map.of("duration", mob(host, "Bob").get("potions.SPEED.duration"),
					"amp", mob(host, "Bob").get("potions.SPEED.amp")));
			assertTrue(host.run("/cmob potion Bob fly 2 600").contains("isn't a valid potioneffect!"));
			// "-c" in place of amplifier and duration clears the effect, and clearing it a second
			// time reports that it isn't attached.
			assertTrue(host.run("/cmob potion Bob SPEED -c").contains("successfully removed"));
			assertNull(mob(host, "Bob").get("potions.SPEED"));
			assertTrue(host.run("/cmob potion Bob SPEED -c").contains("isn't attached to the mob Bob!"));
		}
	}

	@Test
	void equipmentComesFromTheHandAndArmour() throws Exception {
		try (Host host = new Host()) {
			host.run("/cmob create zombie Bob", "hold DIAMOND_SWORD 1 DAMAGE_ALL:3", "/cmob equip Bob 0",
					"wear helmet LEATHER_HELMET", "/cmob equip Bob 4");
			YamlConfiguration bob = mob(host, "Bob");
			// Equipment is stored under the slot name and then a numeric item key. In these
			// commands slot 0 is the hand and 4 the helmet.
			assertEquals("DAMAGE_ALL:3", bob.get("equip.hand.276.enchantments"));
			assertEquals(0, bob.get("equip.hand.276.specialtype"));
			// The helmet colour is stored as one packed RGB int; SpawnTest's entity listing prints
			// the same value as #A06540.
			assertEquals(0xA06540, bob.get("equip.helmet.298.leatherarmorrgb"));
			host.run("hold IRON_SWORD", "/cmob equip Bob 0");
			// Equipping a new item in the same slot replaces the old item key, leaving exactly one
			// key under equip.hand.
			assertEquals(List.of("267"), List.copyOf(mob(host, "Bob").getConfigurationSection("equip.hand").getKeys(false)));
			// Holding AIR clears the slot, STONE is refused, and slot 5 is rejected as too big,
			// while 4 was accepted above.
			assertTrue(host.run("hold AIR", "/cmob equip Bob 0").contains("got resetted!"));
			assertNull(mob(host, "Bob").get("equip.hand"));
			assertTrue(host.run("hold STONE", "/cmob equip Bob 0").contains("The item you want to equip doesn't exist!"));
			assertTrue(host.run("/cmob equip Bob 5").contains("is too big!"));
		}
	}

	@Test
	void dropsComeFromTheHand() throws Exception {
		try (Host host = new Host()) {
			host.run("/cmob create zombie Bob", "hold BONE 3", "/cmob drop Bob 0.5", "hold PLAYER_HEAD", "/cmob drop Bob 0.25");
			YamlConfiguration bob = mob(host, "Bob");
			// Each drop stores its chance next to the item's amount, display name, lores and skull
			// owner. A plain item gets an empty name and an empty lores section, and the unowned
			// head gets NONE.
			assertEquals(0.5, bob.get("drops.352.chance"));
			assertEquals(3, bob.get("drops.352.amount"));
			assertEquals("", bob.get("drops.352.displayname"));
			assertTrue(bob.getConfigurationSection("drops.352.lores").getKeys(false).isEmpty());
			assertEquals("NONE", bob.get("drops.397.skullowner"));
			// Holding AIR removes every drop, not only the held kind, leaving an empty drops
			// section.
			assertTrue(host.run("hold AIR", "/cmob drop Bob 0.5").contains("got resettet!"));
			assertTrue(mob(host, "Bob").getConfigurationSection("drops").getKeys(false).isEmpty());
		}
	}

	@Test
	void onlySlimesChangeSize() throws Exception {
		try (Host host = new Host()) {
			// Size is accepted for the slime, and the same command on a zombie is refused.
			host.run("/cmob create slime Sly", "/cmob create zombie Bob", "reload", "tick 40");
			assertTrue(host.run("/cmob size Sly 4").contains("was successfully set to 4"));
			assertEquals(4, mob(host, "Sly").get("slimesize"));
			assertTrue(host.run("/cmob size Bob 4").contains("Only the size of slimes can be changed!"));
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void theLoadReadsWhatTheCommandsWrote() throws Exception {
		try (Host host = new Host()) {
			// withBob already ends with reload and 40 ticks. The extra 20 ticks and the Exception
			// check make sure the load logged no stack trace.
			String log = host.withBob().run("tick 20");
			assertFalse(log.contains("Exception"), log);
			Map<String, Object> bob = Main.presavedmobs.get("Bob");
			// The parsed values take a different form from the file: health becomes a double, burn
			// -1 becomes Integer.MAX_VALUE and &c becomes the section sign. Potions become
			// PotionEffect objects, equipment is keyed by WEAPON, and drops map each ItemStack to
			// its chance.
			assertEquals(40.0, bob.get(Main.SAV_HEALTH));
			assertEquals(Integer.MAX_VALUE, bob.get(Main.SAV_BURN));
			assertEquals("\u00a7cBob", bob.get(Main.SAV_DISPLAYNAME));
			assertEquals(12, bob.get(Main.SAV_EXP));
			PotionEffect speed = ((List<PotionEffect>) bob.get(Main.SAV_POTIONS)).get(0);
			assertEquals("SPEED", speed.getType().getName());
			Map<String, ItemStack> equip = (Map<String, ItemStack>) bob.get(Main.SAV_EQ);
			assertEquals(3, equip.get("WEAPON").getEnchantments().values().iterator().next());
			Map<ItemStack, Double> drops = (Map<ItemStack, Double>) bob.get(Main.SAV_DROPS);
			assertEquals(0.5, drops.values().iterator().next());
			assertEquals(3, drops.keySet().iterator().next().getAmount());
		}
	}

	@Test
	void mobFactoryCodes() throws Exception {
		// Codes seen here: 0 saved, 1 already exists, 2 when Dir.yml is a directory, 3 no such
		// mob, 4 effect not attached, 5 null item, and 6 for a DIRT drop.
		try (Host host = new Host()) {
			assertEquals(3, MobFactory.setHealth("Nobody", 5));
			assertEquals(3, MobFactory.setItem("Nobody", 0, new ItemStack(org.bukkit.Material.BONE)));
			assertEquals(3, MobFactory.deleteMob("Nobody"));
			assertEquals(0, MobFactory.saveNewMob("zombie", "Bob"));
			assertEquals(1, MobFactory.saveNewMob("zombie", "Bob"));
			assertEquals(4, MobFactory.resetEffect("Bob", "SPEED"));
			assertEquals(6, MobFactory.setDrop("Bob", 0.5f, new ItemStack(org.bukkit.Material.DIRT)));
			assertEquals(5, MobFactory.setItem("Bob", 1, null));
			Files.createDirectory(host.file("Mobs/Dir.yml"));
			assertEquals(2, MobFactory.setHealth("Dir", 5));
		}
	}
}
