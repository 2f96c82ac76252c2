/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CreatureSpawnEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	private final LivingEntity entity;
	private final SpawnReason reason;
	private boolean cancel;

	public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason spawnReason) {
		entity = spawnee;
		reason = spawnReason;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public Location getLocation() {
		return entity.getLocation();
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public enum SpawnReason {
		/**
		 * Only two reasons exist here, while Bukkit's SpawnReason has many more, such as SPAWNER
		 * and BREEDING.
		 */
		NATURAL, CUSTOM
	}
}
