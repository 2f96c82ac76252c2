/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks as the host's ticks pass; a delay below 1 means the next tick. */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long tick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// Period 0 runs once here; Bukkit repeats it every tick.
		BukkitTask t = new BukkitTask(plugin, task, tick + Math.max(1, delay), period < 1 ? -1 : period);
		tasks.add(t);
		return t;
	}

	public void cancelTasks(Plugin plugin) {
		for (BukkitTask t : tasks) {
			if (t.owner == plugin) {
				t.cancel();
			}
		}
	}

	/** Stand-in: one tick passes and every task due runs, in the order it was scheduled. */
	public void tick() {
		tick++;
		for (BukkitTask t : new ArrayList<>(tasks)) {
			if (!t.cancelled && t.next <= tick) {
				if (t.period < 0) {
					t.cancel();
				} else {
					t.next += t.period;
				}
				try {
					t.task.run();
				} catch (RuntimeException ex) {
					System.out.println("[host] A task generated an exception: " + ex);
					ex.printStackTrace(System.out);
				}
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
