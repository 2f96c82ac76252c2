package emp.HellFire.Cmobs;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * The entity is already in the world when the event fires; cancelling makes SpawnerTick remove it
 * again.
 */
public class CustomMobSpawnEvent extends Event implements Cancellable {

	/**
	 * Shared by every instance, as Bukkit finds the handlers through the static getHandlerList.
	 */
	public static HandlerList handlers = new HandlerList();

	private LivingEntity spawned;
	private boolean bySpawner;
	/**
	 * Starts false; listeners change it through setCancelled.
	 */
	private boolean cancelled;

	public CustomMobSpawnEvent(LivingEntity spawned) {
		this(spawned, false);
	}

	/**
	 * bySpawner is true only for mobs spawned by a custom spawner.
	 */
	public CustomMobSpawnEvent(LivingEntity spawned, boolean bySpawner) {
		this.spawned = spawned;
		this.bySpawner = bySpawner;
	}

	public LivingEntity getSpawned() {
		return spawned;
	}

	public boolean isSpawnedBySpawner() {
		return bySpawner;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
