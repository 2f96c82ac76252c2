/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public interface Entity {
	/** A copy: changing it doesn't move the entity. */
	Location getLocation();

	World getWorld();

	EntityType getType();

	void remove();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	void setFireTicks(int ticks);

	void setMetadata(String key, MetadataValue value);

	List<MetadataValue> getMetadata(String key);

	boolean hasMetadata(String key);
}
