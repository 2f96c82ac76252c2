package emp.HellFire.Cmobs.ConfigHandling;

import emp.HellFire.Cmobs.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Rebuilds Main's in-memory spawn tables from config.yml, clamping values and writing repairs back
 * to disk.
 */
public class ConfigReader {
	/**
	 * Read out the files.
	 */
	public static void read() {
		// Mob files are reloaded first because updateMob checks each SavList name against
		// Main.presavedmobs.
		Main.reloadMobfiles();
		/**
		 * If there's data then we gotta wipe it first.
		 */
		HashMap<String, HashMap<String, Object>> data = Main.readConfig;
		// The existing map is cleared in place, so mobs removed from SavList do not linger.
		data.clear();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "config.yml"));
		/**
		 * Read default freq to be used for spawning every config.yml read.
		 * Let it be between 0 and 100.
		 */
		Integer frequency = config.getInt("Frequency");
		Integer sfrequency = frequency;
		// Frequency is a percentage chance, clamped to 0..100; for example, 150 is stored back as
		// 100.
		if (frequency > 100)
			frequency = 100;
		if (frequency < 0)
			frequency = 0;
		Main.freq = frequency;
		if (sfrequency != frequency) {
			config.set("Frequency", frequency);
			Main.saveCfg(config);
		}
		// A missing SpawnerRange gets a default of 16 and is written to disk.
		if (!config.contains("SpawnerRange")) {
			config.set("SpawnerRange", 16);
			Main.saveCfg(config);
		}
		/**
		 * Read default mobSpawnerRange.
		 * Let it be between 0 and 60
		 */
		Integer range = config.getInt("SpawnerRange");
		// The range is clamped to 0..60, and any clamped value is saved back.
		if (range < 0) {
			range = 0;
			config.set("SpawnerRange", range);
			/**
			 * Save changes to disk.
			 */
			Main.saveCfg(config);
		}
		if (range > 60) {
			range = 60;
			config.set("SpawnerRange", range);
			Main.saveCfg(config);
		}
		Main.range = range;
		/**
		 * Whether update or not
		 */
		Main.update = config.getBoolean("Update");
		/**
		 * Read the list of saved mobs.
		 */
		List<String> savlist = config.getStringList("SavList");
		for (String mob : savlist) {
			if (updateMob(mob)) {
				/**
				 * The mob still exists.
				 * We now register its settings in the hashmap
				 */
				HashMap<String, Object> predata = new HashMap<String, Object>();
				Boolean grpspawn = config.getBoolean("SavMobs." + mob + ".grpspawn");
				Integer grpamount = config.getInt("SavMobs." + mob + ".grpamount");
				
				List<String> biome;
				// Configs at version 2.2 or below store one biome string, which is wrapped into a
				// one-entry list. A missing config-version reads as 0.0 and takes this path.
				if (config.getDouble("config-version") <= 2.2) {
					biome = new ArrayList<String>() {{add(config.getString("SavMobs." + mob + ".biome"));}};
				} else {
					biome = config.getStringList("SavMobs." + mob + ".biome");
				}
				
				
				String world = config.getString("SavMobs." + mob + ".world");
				String region = config.getString("SavMobs." + mob + ".region");
				Float rate;
				try {
					// If the rate cannot be read, 1.0 is used and written back.
					rate = ((Number) config.get("SavMobs." + mob + ".spawnrate")).floatValue();
				} catch (Throwable tr) {
					// If a throwable is encountered the spawnrate of the mob is
					// missing or invalid, so a default one is written
					rate = 1.0f;
					config.set("SavMobs." + mob + ".spawnrate", rate.doubleValue());
					try {
						config.save(new File(Main.plugin.getDataFolder(), "config.yml"));
					} catch (IOException e) {
						Bukkit.getLogger().warning("[CustomMobs] Error saving config.yml!");
					}
				}

				// Entries without a region get NOTSPECIFIED written so that later reads find the
				// key.
				if (region == null) {
					// New Attribute to config File, update such.
					region = "NOTSPECIFIED";
					config.set("SavMobs." + mob + ".region", region);
					try {
						config.save(new File(Main.plugin.getDataFolder(), "config.yml"));
					} catch (IOException e) {
						Bukkit.getLogger().warning("[CustomMobs] Error saving config.yml!");
					}
				}

				List<Biome> b;
				if(!biome.equals("NOTSPECIFIED")) {
					List<Biome> bList = new ArrayList<>();
					// Names that BiomeUtil cannot resolve are dropped. An empty result makes the
					// mob biome independent.
					for(String bStr: biome) {
						Biome bio = BiomeUtil.getByName(bStr);
						if(bio != null) {
							bList.add(bio);
						}
					}
					b = bList;
				}else {
					b = new ArrayList<>();
				}
				
				
				World w;
				// An unknown or unloaded world name gives null, which makes the mob spawn in any
				// world.
				if(!world.equals("NOTSPECIFIED")) {
					if(Bukkit.getWorld(world) == null) {
						w = null;
					}else {
						w = Bukkit.getWorld(world);
					}
				}else {
					w = null;
				}
				/**
				 * BIOME, WORLD as objects.
				 */
				if(b != null) predata.put(Main.CFG_BIOME, b);
				if(w != null) predata.put(Main.CFG_WORLD, w);
				predata.put(Main.CFG_GRPSP, grpspawn);
				predata.put(Main.CFG_GRPAM, grpamount);
				predata.put(Main.CFG_SPAWN_RATE, rate);
				data.put(mob, predata);

			}
		}
		/**
		 * Now sort the settings by world and biome.
		 */
		sortPresettings(data);
		Main.readConfig = data;
	}

	/**
	 * Sort the presettings in the given hashmap by world and biome, which
	 * optimizes the algorithm for picking a random creature
	 * 
	 * SPBIOME and SPWORLD stand for specific biome and specific world respectively
	 * @param data - temporal hashmap
	 */
	private static void sortPresettings(HashMap<String, HashMap<String, Object>> data) {
		// The independent lists are cleared here because this method rebuilds them from scratch on
		// every read.
		Main.biomeIndependent.clear();
		Main.worldIndependent.clear();
		// Holds "SPWORLD" (world to mobs) and "SPBIOME" (biome to mobs). A key exists only if at
		// least one mob needs it.
		HashMap<String, HashMap<Object, List<String>>> settings = new HashMap<String, HashMap<Object, List<String>>>();
		
		for(String mob: data.keySet()) {
			/**
			 * Retrieve the biome, a list by default,
			 * retrieve the world.
			 */
			List<Biome> b = (List<Biome>) data.get(mob).get(Main.CFG_BIOME);
			World w = (World) data.get(mob).get(Main.CFG_WORLD);
			/**
			 * World, make sure a hashmap exists for this!
			 */
			if(w == null) {
				// A mob with no world is listed as world independent instead of going under any
				// SPWORLD key.
				Main.worldIndependent.add(mob);
			}else {
				if(!settings.containsKey(Main.PRE_WORLD)) {
					/**
					 * HashMap for World does not exist
					 */
					HashMap<Object, List<String>> dat = new HashMap<Object, List<String>>();
					dat.put(w, new ArrayList<String>() {
						private static final long serialVersionUID = 1564588289679193839L;
						{add(mob);}
					});
					settings.put(Main.PRE_WORLD, dat);
				}else {
					/**
					 * HashMap for worlds already exists
					 */
					HashMap<Object, List<String>> dat = settings.get(Main.PRE_WORLD);
					if(dat.containsKey(w)) {
						/**
						 * There exists a spWorld mob already, simple add this to list
						 */
						List<String> mobs = dat.get(w);
						mobs.add(mob);
					}else {
						/**
						 * World is not recorded yet
						 */
						dat.put(w, new ArrayList<String>() { 
							private static final long serialVersionUID = -1926992379217540641L;
							{add(mob);}});
					}
				}
			}
			
			
			// A mob with several biomes is listed under each of them.
			for(Biome biome: b) {
				/**
				 * Add this info to the settings.
				 */
				if(!settings.containsKey(Main.PRE_BIOME)) {
					/**
					 * HashMap for Biomes does not exist
					 */
					HashMap<Object, List<String>> dat = new HashMap<Object, List<String>>();
					dat.put(biome, new ArrayList<String>() {
						private static final long serialVersionUID = 1564588289679193839L;
						{add(mob);}
					});
					settings.put(Main.PRE_BIOME, dat);
				}else {
					/**
					 * HashMap for biomes already exists
					 */
					HashMap<Object, List<String>> dat = settings.get(Main.PRE_BIOME);
					if(dat.containsKey(biome)) {
						/**
						 * There exists a biome mob already, simple add this to list
						 */
						List<String> mobs = dat.get(biome);
						mobs.add(mob);
					}else {
						/**
						 * Biome is not recorded yet
						 */
						dat.put(biome, new ArrayList<String>() { 
							private static final long serialVersionUID = 8981869609445417728L;
							{add(mob);}
						});
					}
				}
			}
			if(b.isEmpty()) {
				Main.biomeIndependent.add(mob);
			}
		}
		Main.preloadedSpawnSettings = settings;
	}

	/**
	 * Remove the mob's section if the mob is no longer present.
	 */
	private static boolean updateMob(String mobname) {
		
		// A SavList name with no loaded mob file has its config section removed and is skipped.
		if (!Main.presavedmobs.containsKey(mobname)) {
			// Remove the mob as it's no longer present.
			ConfigFactory.removeSection(mobname);
			return false;
		}
		return true;
	}
}
