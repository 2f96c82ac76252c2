/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;

import standin.StandInEntity;

/** A flat world: solid below y=64, air above, PLAINS unless a column's biome is set. */
public class World {
	private final String name;
	private final Map<Block, Material> blocks = new HashMap<>();
	private final Map<List<Integer>, Biome> biomes = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// The spawn point here is always 0, 64, 0, while Bukkit gives the spawn point stored for
		// the world.
		return new Location(this, 0, 64, 0);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(getBlockAt(x, y, z), y < 64 ? Material.STONE : Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(getBlockAt(x, y, z), type);
		Bukkit.getServer().report("block " + name + " " + x + " " + y + " " + z + " is now " + type);
	}

	public Biome getBiome(int x, int z) {
		return biomes.getOrDefault(List.of(x, z), Biome.PLAINS);
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(List.of(x, z), biome);
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public void removeEntity(Entity e) {
		entities.remove(e);
	}

	public void addEntity(Entity e) {
		entities.add(e);
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return spawn(loc, type, SpawnReason.CUSTOM);
	}

	/** Stand-in: a creature's spawn fires a CreatureSpawnEvent; a cancelled one never enters the world. */
	public Entity spawn(Location loc, EntityType type, SpawnReason reason) {
		Entity e = StandInEntity.create(type, new Location(this, loc.getX(), loc.getY(), loc.getZ()));
		if (e instanceof LivingEntity && !(e instanceof Player)) {
			CreatureSpawnEvent ev = new CreatureSpawnEvent((LivingEntity) e, reason);
			Bukkit.getPluginManager().callEvent(ev);
			if (ev.isCancelled()) {
				((StandInEntity) e).kill();
				Bukkit.getServer().report("spawn of " + type + " cancelled (" + reason + ")");
				return e;
			}
		}
		entities.add(e);
		Bukkit.getServer().report("spawned " + e + " at " + e.getLocation());
		return e;
	}

	public Item dropItemNaturally(Location loc, ItemStack item) {
		// The item lands exactly at loc here, while Bukkit's dropItemNaturally shifts it by a
		// small random offset.
		Item i = (Item) spawnEntity(loc, EntityType.DROPPED_ITEM);
		i.setItemStack(item.clone());
		return i;
	}
}
