/*
 * Checks three ways to spawn a custom mob: /cmob spawn at the player, and /ccmob spawn at
 * coordinates from a player, the console or a command block. It reads what the entity carries from
 * the Host's entities listing. It also covers baby and slime types and a kill. On a kill, the
 * mob's own drops take the place of the usual ones, its command runs with the killer's name, and a
 * CustomMobDeathEvent reaches a listener registered during the test.
 */
package emp.HellFire.Cmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/** Spawning a custom mob by command and its death. */
class SpawnTest {

	@Test
	void spawnWhereThePlayerStands() throws Exception {
		try (Host host = new Host().withBob()) {
			assertTrue(host.run("/cmob spawn Bob").contains("spawned ZOMBIE"));
			String bob = host.run("entities");
			// Each fragment is a value from withBob reaching the entity. The name keeps &c in this
			// listing, and health 40 is both current and maximum. Infinite burn shows as
			// Integer.MAX_VALUE fire ticks, speed is 600 ticks at amplifier 2, and file= names the
			// mob file.
			for (String part : new String[] { "name=&cBob ", "health=40.0/40.0", "fire=2147483647", "SPEED:600t*2",
					"hand=DIAMOND_SWORD x1 {DAMAGE_ALL=3}", "helmet=LEATHER_HELMET x1 colour=#A06540", "file=Bob" }) {
				assertTrue(bob.contains(part), part + " in " + bob);
			}
			assertTrue(host.run("/cmob spawn Nobody").contains("This Mob doesnt exist!"));
		}
	}

	@Test
	void spawnAtCoordinates() throws Exception {
		try (Host host = new Host().withBob()) {
			assertTrue(host.run("/ccmob spawn Bob 5 64 5").contains("at world 5.0 64.0 5.0"));
			// "~" is relative to the sender. After the teleport to 10 64 10, "~" gives y 64 and
			// "~2" gives z 10 + 2 = 12, while x stays absolute at 5.
			assertTrue(host.run("tp 10 64 10", "/ccmob spawn Bob 5 ~ ~2").contains("at world 5.0 64.0 12.0"));
			assertTrue(host.run("/ccmob spawn Bob x 64 5").contains("Check your x-coordinate again!"));
			// From the console, a world name is given as a fifth argument, and an unknown world is
			// refused.
			assertTrue(host.run("console ccmob spawn Bob 1 64 1 world_nether").contains("at world_nether 1.0 64.0 1.0"));
			assertTrue(host.run("console ccmob spawn Bob 1 64 1 mars").contains("Named world not found!"));
			// A command block at 3 64 3 resolves "~ ~1 ~" to 3.0 65.0 3.0.
			assertTrue(host.run("block 3 64 3 ccmob spawn Bob ~ ~1 ~").contains("at world 3.0 65.0 3.0"));
			assertTrue(host.run("/ccmob spawn Nobody 1 64 1").contains("The named mob doesn't exist!"));
		}
	}

	@Test
	void babiesAndSlimeSizes() throws Exception {
		try (Host host = new Host()) {
			host.run("/cmob create babyzombie Kid", "/cmob create lavaslime Lava", "/cmob create babyvillager Vil", "reload",
					"tick 40", "/cmob size Lava 4", "reload", "tick 40");
			String all = host.run("/cmob spawn Kid", "/cmob spawn Lava", "/cmob spawn Vil", "entities");
			// babyzombie and babyvillager spawn as ZOMBIE and VILLAGER marked baby. lavaslime
			// spawns as MAGMA_CUBE with the size set after the first reload.
			assertTrue(all.contains("ZOMBIE #") && all.contains("baby file=Kid"), all);
			assertTrue(all.contains("size=4 file=Lava") && all.contains("MAGMA_CUBE"), all);
			assertTrue(all.contains("VILLAGER") && all.contains("baby file=Vil"), all);
		}
	}

	/**
	 * Collects one line per CustomMobDeathEvent: mob name, killer and the experience on the event.
	 */
	public static class Deaths implements Listener {
		final List<String> died = new ArrayList<>();

		@EventHandler
		public void on(CustomMobDeathEvent ev) {
			died.add(ev.getMobName() + " by " + ev.getPlayer().getName() + " exp " + ev.getKilled().getExp());
		}
	}

	@Test
	void aKilledMobDropsItsOwnThingsAndRunsItsCommand() throws Exception {
		try (Host host = new Host().withBob()) {
			// The drop chance is 1 here, yet the bone count still varies from 1 to 3, and the test
			// accepts any of them. Plain exists to show that a mob without a command runs none.
			host.run("hold BONE 3", "/cmob drop Bob 1", "/cmob create zombie Plain", "reload", "tick 40", "/cmob spawn Bob");
			Deaths deaths = new Deaths();
			// The listener is registered after the spawn and before the kill, so it records only
			// Bob's death.
			Bukkit.getPluginManager().registerEvents(deaths, Main.plugin);
			String death = host.run("kill");
			// No ROTTEN_FLESH means Bob's usual drops are replaced by its own, while the natural
			// cow killed last still shows one.
			assertFalse(death.contains("ROTTEN_FLESH"), death);
			assertTrue(death.contains("holds 12 experience"), death);
			// "@player" in Bob's command is replaced by the killer's name, Tester.
			assertTrue(death.contains("console runs: say Tester killed Bob"), death);
			Matcher bones = Pattern.compile("is BONE x(\\d)").matcher(death);
			assertTrue(bones.find(), death);
			int n = Integer.parseInt(bones.group(1));
			assertTrue(n >= 1 && n <= 3, death);
			assertEquals(List.of("Bob by Tester exp 12"), deaths.died);
			String plain = host.run("/cmob spawn Plain", "kill");
			assertFalse(plain.contains("console runs"), plain);
			assertTrue(host.run("natural COW", "kill").contains("is ROTTEN_FLESH x1"));
		}
	}
}
