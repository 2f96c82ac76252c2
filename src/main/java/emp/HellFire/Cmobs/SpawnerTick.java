/*
 * Drives the custom spawners: the constructor schedules run every second, and run counts each
 * spawner down, spawns its mob through CommandSpawn.spawnCMob and fires a CustomMobSpawnEvent that
 * may undo the spawn.
 */
package emp.HellFire.Cmobs;

import emp.HellFire.Cmobs.Command.CommandSpawn;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

/**
 * Runs every second: counts each custom spawner down in Main.earlyspawn and spawns its mob on
 * top of the block when the count reaches zero.
 */
public class SpawnerTick implements Runnable {

	public SpawnerTick() {
		// First run one second after construction, then every 20 ticks; each new instance adds its
		// own timer.
		Bukkit.getScheduler().runTaskTimer(Main.plugin, this, 20, 20);
	}

	@Override
	public void run() {
		// Iterates a copy of the keys, so the maps can change during the loop without breaking it.
		for (Block b : new ArrayList<Block>(Main.spawners.keySet())) {
			int delay = Main.spawners.get(b);
			Integer left = Main.earlyspawn.get(b);
			// A spawner missing from earlyspawn counts from its full delay.
			int count = (left == null ? delay : left) - 1;
			if (count > 0) {
				Main.earlyspawn.put(b, count);
				continue;
			}
			// Reset before spawning, so a failed spawn still waits a full delay before the next
			// try.
			Main.earlyspawn.put(b, delay);
			String mob = Main.mobinspawner.get(b);
			try {
				// Centred on the block and one block above it.
				LivingEntity e = CommandSpawn.spawnCMob(b.getLocation().add(0.5, 1, 0.5), mob);
				CustomMobSpawnEvent ev = new CustomMobSpawnEvent(e, true);
				Bukkit.getPluginManager().callEvent(ev);
				// A cancelled event removes the mob that was already spawned.
				if (ev.isCancelled()) {
					ev.getSpawned().remove();
				}
			} catch (NoSuchElementException ex) {
				System.out.println("[CustomMobs] The mob '" + mob + "' of the spawner at " + b.getX() + ", " + b.getY()
						+ ", " + b.getZ() + " doesn't exist!");
			} catch (CountedError err) {
				System.out.println("An exception occured during spawning of " + mob + "!");
				System.out.println("Error Code: " + err.getErrorCode());
			}
		}
	}
}
