/*
 * Checks custom spawners. "/cmob spawner" turns the block at 0 63 0 into a spawner that spawns the
 * mob on top of it while a player is near. Its mobs are removed when the player moves away. A
 * non-op can't break it. It survives both a reload and a full restart of the Host in the same
 * folder.
 */
package emp.HellFire.Cmobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Custom spawners. */
class SpawnerTest {

	/**
	 * Prefix of a spawn line, matching a spawned zombie of any id.
	 */
	private static final String ON_TOP = "spawned ZOMBIE #";

	@Test
	void aSpawnerSpawnsOnTopOfItsBlockWhileAPlayerIsNear() throws Exception {
		try (Host host = new Host().withBob()) {
			assertTrue(host.run("/cmob spawner Bob 2").contains("block world 0 63 0 is now SPAWNER"));
			String first = host.run("tick 40");
			// The spawn point is the top centre of the block: 0.5 64.0 0.5 for the block at 0 63
			// 0.
			assertTrue(first.contains(ON_TOP) && first.contains("at world 0.5 64.0 0.5"), first);
			assertTrue(host.run("tick 40").contains(ON_TOP));
			String away = host.run("tp 100 64 100", "tick 40");
			assertTrue(away.contains("removed ZOMBIE"), away);
			assertTrue(host.run("tp 0 64 0", "tick 40").contains(ON_TOP));
			assertTrue(host.run("/cmob spawner Nobody").contains("This Mob doesnt exist!"));
			assertTrue(host.run("/cmob spawner Bob 0").contains("isn't a valid number!"));
		}
	}

	@Test
	void onlyTheAllowedBreakASpawner() throws Exception {
		try (Host host = new Host().withBob()) {
			host.run("/cmob spawner Bob 2");
			String refused = host.run("op false", "break");
			assertTrue(refused.contains("You cant destroy a CustomSpawner!"), refused);
			assertFalse(refused.contains("is now AIR"), refused);
			assertTrue(host.run("op true", "break").contains("CustomSpawner destroyed!"));
			// Once the spawner is destroyed, 100 ticks pass with no spawn.
			assertFalse(host.run("tick 100").contains(ON_TOP));
		}
	}

	@Test
	void spawnersOutliveAReloadAndARestart() throws Exception {
		Host host = new Host().withBob();
		host.run("/cmob spawner Bob 2", "reload", "tick 40");
		assertTrue(host.run("tick 40").contains(ON_TOP));
		host.close();
		// The second Host reuses the first one's folder, so the spawner can only come back from
		// files on disk.
		try (Host again = new Host(host.dir)) {
			assertTrue(again.run("tick 40").contains(ON_TOP));
		}
	}
}
