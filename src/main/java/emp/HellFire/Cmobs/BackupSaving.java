package emp.HellFire.Cmobs;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the custom spawners over a restart in spawners.yml in the data folder (not in the Mobs
 * folder, which is read as mob files).
 */
public class BackupSaving {

	private static File getFile() {
		return new File(Main.plugin.getDataFolder(), "spawners.yml");
	}

	/**
	 * Writes every spawner to spawners.yml, then clears the spawner maps.
	 */
	public static void save() {
		YamlConfiguration cfg = new YamlConfiguration();
		int i = 0;
		for (Map.Entry<Block, Integer> entry : Main.spawners.entrySet()) {
			Block b = entry.getKey();
			Integer left = Main.earlyspawn.get(b);
			// Keys run 0, 1, 2 in map order; load reads any key, so the numbers carry no meaning.
			String path = "spawners." + i++ + ".";
			cfg.set(path + "world", b.getWorld().getName());
			cfg.set(path + "x", b.getX());
			cfg.set(path + "y", b.getY());
			cfg.set(path + "z", b.getZ());
			cfg.set(path + "mob", Main.mobinspawner.get(b));
			cfg.set(path + "delay", entry.getValue());
			// A spawner with no countdown yet saves its full delay, so after a restart it waits
			// one whole period.
			cfg.set(path + "left", left == null ? entry.getValue() : left);
		}
		File f = getFile();
		try {
			// The data folder may not exist yet on a first start.
			f.getParentFile().mkdirs();
			cfg.save(f);
		} catch (IOException e) {
			System.out.println("[CustomMobs] The spawners could not be saved!");
			e.printStackTrace();
		}
		// The maps are cleared only after the loop above has read all three of them.
		Main.spawners.clear();
		Main.mobinspawner.clear();
		Main.earlyspawn.clear();
	}

	/**
	 * Puts the spawners of spawners.yml back into the spawner maps; spawners of worlds that are not
	 * loaded are skipped.
	 */
	public static void load() {
		File f = getFile();
		if (!f.exists()) {
			return;
		}
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		if (cfg.getConfigurationSection("spawners") == null) {
			return;
		}
		for (String key : cfg.getConfigurationSection("spawners").getKeys(false)) {
			String path = "spawners." + key + ".";
			String worldname = cfg.getString(path + "world");
			// A missing world name or a world that is not loaded skips the entry; it stays out of
			// the maps and is not written by the next save.
			World w = worldname == null ? null : Bukkit.getWorld(worldname);
			if (w == null) {
				continue;
			}
			int delay = cfg.getInt(path + "delay");
			int left = cfg.getInt(path + "left");
			// getInt gives 0 for a missing key, so an entry without a delay is dropped.
			if (delay < 1) {
				continue;
			}
			Block b = w.getBlockAt(cfg.getInt(path + "x"), cfg.getInt(path + "y"), cfg.getInt(path + "z"));
			Main.spawners.put(b, delay);
			Main.mobinspawner.put(b, cfg.getString(path + "mob"));
			// A missing or non-positive count restarts the full delay.
			Main.earlyspawn.put(b, left < 1 ? delay : left);
		}
	}
}
