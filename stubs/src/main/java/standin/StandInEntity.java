/* Stand-in (not Minecraft): part of the plain server that plays host to the plug-in. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;

/** A thing in a stand-in world: what it is, where, its name, fire ticks and metadata. */
public class StandInEntity implements Entity {
	private static int lastId;
	final int id = ++lastId;
	final EntityType type;
	Location location;
	String customName;
	boolean nameVisible, dead;
	int fireTicks;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

	StandInEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	/** The right kind of entity for a type, not yet in its world. */
	public static Entity create(EntityType type, Location loc) {
		switch (type) {
		case EXPERIENCE_ORB:
			return new Orb(loc);
		case DROPPED_ITEM:
			return new Drop(loc);
		case ZOMBIE:
		case PIG_ZOMBIE:
			return new StandInLiving.ZombieMob(type, loc);
		case SLIME:
		case MAGMA_CUBE:
			return new StandInLiving.SlimeMob(type, loc);
		case VILLAGER:
		case PIG:
		case SHEEP:
		case COW:
		case CHICKEN:
		case WOLF:
		case OCELOT:
		case HORSE:
			return new StandInLiving.AgeableMob(type, loc);
		default:
			return new StandInLiving(type, loc);
		}
	}

	/** Dead, but no line: a cancelled spawn or a kill. */
	public void kill() {
		dead = true;
		location.getWorld().removeEntity(this);
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public void remove() {
		if (!dead) {
			kill();
			Bukkit.getServer().report("removed " + this);
		}
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
		nameVisible = flag;
	}

	@Override
	public void setFireTicks(int ticks) {
		// The ticks are only stored and never count down. In Minecraft a burning entity loses fire
		// ticks as the game ticks.
		fireTicks = ticks;
	}

	@Override
	public void setMetadata(String key, MetadataValue value) {
		// Each call appends another value under the key, so a second call from the same plug-in
		// adds a second entry, and describe reads only the first. Bukkit instead replaces the
		// value that the same plug-in stored before.
		metadata.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	@Override
	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, List.of()));
	}

	@Override
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	@Override
	public String toString() {
		return type + " #" + id;
	}

	static class Orb extends StandInEntity implements ExperienceOrb {
		private int exp;

		Orb(Location loc) {
			super(EntityType.EXPERIENCE_ORB, loc);
		}

		@Override
		public void setExperience(int value) {
			exp = value;
			Bukkit.getServer().report(this + " holds " + value + " experience");
		}
	}

	static class Drop extends StandInEntity implements Item {
		private ItemStack stack;

		Drop(Location loc) {
			super(EntityType.DROPPED_ITEM, loc);
		}

		@Override
		public void setItemStack(ItemStack item) {
			stack = item;
			Bukkit.getServer().report(this + " is " + item);
		}
	}
}
