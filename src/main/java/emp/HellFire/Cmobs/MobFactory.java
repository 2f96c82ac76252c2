package emp.HellFire.Cmobs;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Writes the mob files in the Mobs folder; only the files change, not Main.presavedmobs.
 * 
 * Codes: 0 done, 1 already exists, 2 file could not be written, 3 no such mob file, 4 effect not
 * attached, 5 slot or drops reset, 6 item has no legacy id in MaterialEnum.
 */
public class MobFactory {

	/**
	 * Section names of the equipment slots, indexed by the /cmob equip slot number.
	 */
	public static final String[] EQUIP_SLOTS = { "hand", "boot", "leggings", "chestplate", "helmet" };

	public static void checkMobsfolderExisting() {
		Main.getMobFolder();
	}

	/**
	 * Never overwrites: an existing file returns 1 and stays as it is.
	 */
	public static int saveNewMob(String type, String name) {
		File file = getFile(name);
		if (file.exists()) {
			return 1;
		}
		try {
			Main.getDefaultConfig(name, type).save(file);
		} catch (IOException e) {
			return 2;
		}
		return 0;
	}

	public static int deleteMob(String name) {
		File file = getFile(name);
		if (!file.exists()) {
			return 3;
		}
		// 2 when the file exists but cannot be deleted.
		return file.delete() ? 0 : 2;
	}

	public static int setName(String name, String displayName) {
		return edit(name, config -> set(config, "displayname", displayName));
	}

	public static int setHealth(String name, int health) {
		return edit(name, config -> set(config, "health", health));
	}

	/**
	 * Adds or replaces the effect under its name as given; duration and amplifier are written
	 * without checks.
	 */
	public static int setEffect(String name, String effect, int duration, int amplifier) {
		return edit(name, config -> {
			config.set("potions." + effect + ".duration", duration);
			config.set("potions." + effect + ".amp", amplifier);
			return 0;
		});
	}

	/**
	 * The effect is looked up as given, without changing its case.
	 */
	public static int resetEffect(String name, String effect) {
		return edit(name, config -> {
			if (!config.contains("potions." + effect)) {
				return 4;
			}
			config.set("potions." + effect, null);
			return 0;
		});
	}

	/**
	 * Replaces the item of a slot (0 hand, 1 boot, 2 leggings, 3 chestplate, 4 helmet); a null or
	 * AIR item removes the slot.
	 */
	public static int setItem(String name, int slot, ItemStack item) {
		// The slot is looked up before edit, so a slot outside 0-4 throws
		// ArrayIndexOutOfBoundsException even when the file is missing.
		String path = "equip." + EQUIP_SLOTS[slot];
		return edit(name, config -> {
			if (item == null || item.getType() == Material.AIR) {
				config.set(path, null);
				// edit also saves on 5, so the removal reaches the file.
				return 5;
			}
			MaterialEnum m = MaterialEnum.fromMaterial(item.getType());
			if (m == null) {
				return 6;
			}
			// The old item goes first, as its key is its id and an item with a new id would
			// otherwise sit beside it.
			config.set(path, null);
			writeItem(config, path + "." + m.getId(), m.getId(), item);
			return 0;
		});
	}

	/**
	 * Adds a drop, replacing an earlier drop of the same item id; a null or AIR item clears all
	 * drops.
	 */
	public static int setDrop(String name, float chance, ItemStack item) {
		return edit(name, config -> {
			if (item == null || item.getType() == Material.AIR) {
				config.set("drops", null);
				// Leaves an empty drops section rather than no key at all.
				config.createSection("drops");
				return 5;
			}
			MaterialEnum m = MaterialEnum.fromMaterial(item.getType());
			if (m == null) {
				return 6;
			}
			String path = "drops." + m.getId();
			ItemMeta meta = item.getItemMeta();
			// Clearing first drops the lore lines of an earlier drop that had more lines.
			config.set(path, null);
			// The float is widened so the file holds a double, e.g. 0.1f is written as
			// 0.10000000149011612.
			config.set(path + ".chance", (double) chance);
			config.set(path + ".amount", item.getAmount());
			// An empty string stands for no display name.
			config.set(path + ".displayname", meta != null && meta.hasDisplayName() ? meta.getDisplayName() : "");
			// The lores section is written even for items without lore.
			config.createSection(path + ".lores");
			if (meta != null && meta.hasLore()) {
				List<String> lore = meta.getLore();
				for (int i = 0; i < lore.size(); i++) {
					// Lines are keyed 0, 1, 2 in their order.
					config.set(path + ".lores." + i, lore.get(i));
				}
			}
			writeItem(config, path, m.getId(), item);
			return 0;
		});
	}

	public static int setSlimeSize(int size, String name) {
		return edit(name, config -> set(config, "slimesize", size));
	}

	public static int setDroppedExp(String name, int exp) {
		return edit(name, config -> set(config, "expdrop", exp));
	}

	public static int setBurn(String name, int duration) {
		return edit(name, config -> set(config, "burn", duration));
	}

	public static int setCommandLine(String command, String name) {
		return edit(name, config -> set(config, "command", command));
	}

	private static File getFile(String name) {
		// The name is used as given with .yml added, e.g. "Zombie1" maps to Zombie1.yml in the
		// Mobs folder.
		return new File(Main.getMobFolder(), name + ".yml");
	}

	/**
	 * Loads Mobs/<name>.yml, lets change edit it and saves it when change returns 0 or 5. Returns
	 * 3 without loading when the file is missing, 2 when it cannot be saved, else change's code.
	 */
	private static int edit(String name, ToIntFunction<YamlConfiguration> change) {
		File file = getFile(name);
		if (!file.exists()) {
			return 3;
		}
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		int code = change.applyAsInt(config);
		// Codes other than 0 and 5 return before saving, so the file on disk stays unchanged.
		if (code != 0 && code != 5) {
			return code;
		}
		try {
			config.save(file);
		} catch (IOException e) {
			return 2;
		}
		return code;
	}

	private static int set(YamlConfiguration config, String path, Object value) {
		config.set(path, value);
		return 0;
	}

	/**
	 * Writes the keys equipment and drops share: specialtype, enchantments, and leatherarmorrgb
	 * (ids 298-301) or skullowner (id 397).
	 */
	private static void writeItem(YamlConfiguration config, String path, int id, ItemStack item) {
		// The short durability is written as an int.
		config.set(path + ".specialtype", (int) item.getDurability());
		StringBuilder enchantments = new StringBuilder();
		for (Map.Entry<Enchantment, Integer> e : item.getEnchantments().entrySet()) {
			// Entries are joined as name:level with '|', e.g. "DAMAGE_ALL:2|FIRE_ASPECT:1"; an
			// item without enchantments gives an empty string.
			if (enchantments.length() > 0) {
				enchantments.append('|');
			}
			enchantments.append(e.getKey().getName()).append(':').append(e.getValue());
		}
		config.set(path + ".enchantments", enchantments.toString());
		// 298-301 are the leather armour ids, whose meta is LeatherArmorMeta.
		if (id >= 298 && id <= 301) {
			config.set(path + ".leatherarmorrgb", ((LeatherArmorMeta) item.getItemMeta()).getColor().asRGB());
		}
		if (id == 397) {
			String owner = ((SkullMeta) item.getItemMeta()).getOwner();
			// A skull without an owner is stored as "NONE".
			config.set(path + ".skullowner", owner == null ? "NONE" : owner);
		}
	}
}
