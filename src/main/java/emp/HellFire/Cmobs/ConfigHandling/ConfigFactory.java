package emp.HellFire.Cmobs.ConfigHandling;

import emp.HellFire.Cmobs.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Biome;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This class is used to modify the config.yml It supports the following
 * functions: Changing the 'Update' setting Adding new sections Changing the
 * spawn rate of a mob Removing a mob.
 * 
 * The section functions return an integer, which indicates the outcome of the
 * operation.
 * 
 * 0: Successful 1: Mob already exists (newSection) or cannot be found in file 2: Unknown error
 */
public class ConfigFactory {

	/**
	 * This method is used to set whether CustomMobs updates or not automatically
	 * when a server starts/reloads.
	 * 
	 * @param update
	 *            Whether to automatically update or not
	 * @return true: has succeeded false: fail
	 */
	public static boolean setUpdate(boolean update) {
		/**
		 * Set value and save file.
		 */
		try {
			// Main.config is shared and changed in place, so this edit is visible before the save
			// even if the save fails.
			YamlConfiguration config = Main.config;
			config.set("Update", update);
			Main.saveCfg(config);
			/**
			 * We need to read the config again
			 */
			ConfigReader.read();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	/**
	 * This method adds a new mob to the SavMobs section of the config file
	 * 
	 * This method will automatically generate global mob spawning, which means
	 * the biome and world will not be specified. The spawn-rate is set to 1.0.
	 * 
	 * @param b
	 *            whether it's a grouped spawn e.g spawn 1-4
	 * @param mobname
	 *            the mob's name
	 * @param amount
	 *            amount of group to be spawned
	 * @return status code, 0 = success
	 */
	public static int newSection(boolean b, String mobname, int amount) {
		// Null biome and world are written as NOTSPECIFIED, which the reader treats as spawning in
		// any biome and any world.
		return newSection(b, mobname, amount, null, null);
	}
	
	/**
	 * This method adds a new mob to the SavMobs section of the config file
	 * 
	 * @param b
	 *            whether it's a grouped spawn e.g spawn 1-4
	 * @param mobname
	 *            the mob's name
	 * @param amount
	 *            amount of group to be spawned
	 * @param biome
	 *            What biome to spawn it at - if any
	 * @param world
	 *            What world to spawn it in - if any
	 * @return status code, 0 = success
	 */
	public static int newSection(boolean b, String mobname, int amount, List<Biome> biome, String world) {
		try {
			YamlConfiguration config = Main.config;
			/**
			 * If the SavList contains the mobname, then it is assumed the mob
			 * already exists
			 */
			List<String> list = config.getStringList("SavList");
			// SavList is the only existence check; a SavMobs entry with no SavList name is
			// overwritten here.
			if (list.contains(mobname)) {
				return 1;
			}
			/**
			 * Mob is added to SavList
			 */
			list.add(mobname);
			config.set("SavList", list);
			config.set("SavMobs." + mobname + ".grpspawn", b);
			// New mobs always start with weight 1.0 in the weighted pick.
			config.set("SavMobs." + mobname + ".spawnrate", 1.0d);
			config.set("SavMobs." + mobname + ".grpamount", amount);
			/**
			 * Biome
			 */
			if(biome != null) {
				List<String> biomesList = new ArrayList<String>();
				// Biomes are stored as a list of names; the reader reads lists only when
				// config-version is above 2.2.
				for(Biome bio: biome) {
					biomesList.add(BiomeUtil.toString(bio));
				}
				config.set("SavMobs." + mobname + ".biome", biomesList);
			}else {
				// A one-entry marker list keeps the key's type a list, like the specified case.
				List<String> biomesList = new ArrayList<String>(){{add("NOTSPECIFIED");}};
				config.set("SavMobs." + mobname + ".biome", biomesList);
			}
			/**
			 * World
			 */
			if(world != null) {
				config.set("SavMobs." + mobname + ".world", world);
			}else {
				config.set("SavMobs." + mobname + ".world", "NOTSPECIFIED");
			}
			/**
			 * Save the config
			 */
			Main.saveCfg(config);
			/**
			 * Read config again
			 */
			ConfigReader.read();
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 2;
	}

	/**
	 * This method changes the spawn rate of a mob
	 * 
	 * @param mobname
	 *            The name of the mob
	 * @param rate
	 *            the new spawn rate
	 * @return status code
	 */
	public static int changeSpawnRate(String mobname, Float rate) {
		// Set SavMobs.<mobname>.spawnrate in the config to the given rate
		try {
			YamlConfiguration config = Main.config;
			/**
			 * If the SavList contains the mobname, then it is assumed the mob
			 * already exists.
			 */
			List<String> list = config.getStringList("SavList");
			// Returns 1 when the mob is not in SavList; the rate is not written in that case.
			if (!list.contains(mobname))
				return 1;
			// Stored as a double because the reader reads it with getDouble.
			config.set("SavMobs." + mobname + ".spawnrate", rate.doubleValue());
			/**
			 * All went well, save and read
			 */
			Main.saveCfg(config);
			ConfigReader.read();
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 2;
	}

	/**
	 * This method removes a mob from the config file
	 * 
	 * @param mobname
	 *            The name of the mob
	 * @return status code
	 */
	public static int removeSection(String mobname) {
		// remove a mob's configSection
		try {
			YamlConfiguration config = Main.config;
			/**
			 * If the SavList contains the mobname, then it is assumed the mob
			 * already exists.
			 */
			List<String> list = config.getStringList("SavList");
			// Returns 1 when the mob is not in SavList, so nothing is saved.
			if (!list.contains(mobname))
				return 1;
			/**
			 * Mob is removed from the SavList
			 */
			list.remove(mobname);
			config.set("SavList", list);
			/**
			 * Mob is removed from the SavMobs part of the config file
			 */
			ConfigurationSection c = config.getConfigurationSection("SavMobs");
			// Setting a key to null removes that whole mob subsection in the Bukkit configuration
			// API.
			c.set(mobname, null);

			Main.saveCfg(config);
			ConfigReader.read();
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 2;
	}
	
	/**
	 * Reload the config.
	 */
	public static void reloadConfig() {
		/**
		 * Reload file.
		 */
		ConfigReader.read();
	}
}
