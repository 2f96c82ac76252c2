/*
 * Loads mob definitions from a directory into Main.presavedmobs so they are ready for spawning.
 * Designer .pdat files are first handed to MobTranslator and deleted only if it reports success.
 * Every other file is then parsed as YAML into base stats, potion effects, equipment per slot and
 * item drops with chances. Each mob's values go into a map keyed by the Main.SAV_* constants,
 * stored under the file name.
 */
package emp.HellFire.Cmobs;

import emp.HellFire.designer.MobTranslator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Class that reads the Mob Files & then stores the data - ready for spawning
 * 
 */

public class FileReader {


	/**
	 * Each file in the directory but the designer's .pdat files must be a mob definition; any other
	 * file is still parsed as YAML below.
	 */
	public static void readMobData(File directory) {
		// A path that is not a directory loads nothing and leaves presavedmobs unchanged.
		if (!directory.isDirectory()) {
			return;
		}

		List<File> designedMobs = new ArrayList<File>();
		for (File file : directory.listFiles()) {
			if (file.getName().endsWith(".pdat")) {
				designedMobs.add(file);
			}
		}

		// The .pdat files are removed only when translation returns true; on false they stay and
		// are offered to the translator again on the next call.
		if (MobTranslator.translateDesignedMobs(designedMobs)) {
			for (File file : designedMobs) {
				file.delete();
			}
		}

		// The directory is listed a second time so this loop sees it as it stands after
		// translation and deletion.
		for (File file : directory.listFiles()) {
			if (file.getName().endsWith(".pdat")) {
				continue;
			}
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			String type = (String) config.get("type");
			// health must be stored as a whole number in the YAML; it is widened to double for
			// storage.
			double health = (Integer) config.get("health");
			Integer burn = (Integer) config.get("burn");
			// Any negative burn value becomes Integer.MAX_VALUE, so -1 is stored as 2147483647.
			if (burn < 0 || burn == -1) {
				burn = Integer.MAX_VALUE;
			}
			
			// getInt yields 0 when expdrop is absent.
			int exp = config.getInt("expdrop");

			String displayname = (String) config.get("displayname");
			String command = (String) config.get("command");
			// A missing command is stored as an empty string, so SAV_CMD never holds null.
			if (command == null || command.isEmpty()) {
				command = "";
			}

			// Colored display names
			displayname = ChatColor.translateAlternateColorCodes('&', displayname);

			List<PotionEffect> effects = new ArrayList<PotionEffect>();

			HashMap<String, ItemStack> equipMap = new HashMap<>();

			HashMap<ItemStack, Double> drops = new HashMap<ItemStack, Double>();

			ArrayList<String> potionList = new ArrayList<String>();
			for (String key : config.getConfigurationSection("potions").getKeys(
					false)) {
				potionList.add(key);
			}
			// Each key under potions is an effect name passed to PotionEffectType.getByName; its
			// duration and amp must be integers, and the effect is created as not ambient.
			for (String effect : potionList) {
				int duration = (int) config.get("potions." + effect
						+ ".duration");
				int amplifier = (int) config.get("potions." + effect + ".amp");
				PotionEffect potionEffect = new PotionEffect(
						PotionEffectType.getByName(effect), duration,
						amplifier, false);
				effects.add(potionEffect);
			}

			ArrayList<String> equipments = new ArrayList<String>();
			for (String key : config.getConfigurationSection("equip").getKeys(
					false)) {
				equipments.add(key);
			}
			// The equip section is two levels deep: slot name, then numeric item id keys holding
			// that item's settings.
			for (String equipment : equipments) {
				ArrayList<Integer> idList = new ArrayList<Integer>();
				for (String key : config.getConfigurationSection(
						"equip." + equipment).getKeys(false)) {
					int id = -1;
					try {
						// A key that is not a number prints a stack trace and is skipped rather
						// than aborting the file.
						id = Integer.parseInt(key);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (id != -1) {
						idList.add(id);
					}
				}
				for (Integer equipId : idList) {
					int equipSpecialType = (int) config.get("equip." + equipment
							+ "." + equipId + ".specialtype");
					ItemStack eqItem;
					// A nonzero specialtype becomes the item's data byte; 0 keeps the default
					// item.
					if (equipSpecialType != 0) {
						eqItem = MaterialEnum.fromId(equipId)
								.setData((byte) equipSpecialType).asItem();
					} else {
						eqItem = MaterialEnum.fromId(equipId).asItem();
					}
					// Ids 298 to 301 get a colour from leatherarmorrgb; getInt gives 0 when
					// absent, which is black.
					if (equipId >= 298 && equipId <= 301) {
						Integer rgb = config.getInt("equip." + equipment + "." + equipId + ".leatherarmorrgb");
						Color col = Color.fromRGB(rgb);
						LeatherArmorMeta lam = (LeatherArmorMeta) eqItem
								.getItemMeta();
						lam.setColor(col);
						eqItem.setItemMeta(lam);
					}
					if (equipId == 397) {
						String owner = config.getString("equip." + equipment + "." + equipId
								+ ".skullowner");
						// The literal "NONE" means the skull keeps its default owner.
						if (!owner.equals("NONE")) {
							SkullMeta skm = (SkullMeta) eqItem.getItemMeta();
							skm.setOwner(owner);
							eqItem.setItemMeta(skm);
						}
					}

					String equipEnchants = (String) config.get("equip."
							+ equipment + "." + equipId + ".enchantments");
					if (equipEnchants != null && !equipEnchants.isEmpty()) {
						// Enchantments, separated by "|", each as NAME:LEVEL
						for (String entry : equipEnchants.replace("|", "§§")
								.split("§§")) {
							String lvl = entry.substring(entry.indexOf(":"));
							String levelText = lvl.replace(":", "");
							int level = Integer.parseInt(levelText);
							String enname = entry.replace(":", "");
							String enchname = enname.trim();
							String enchname2 = enchname.substring(0,
									enchname.length() - levelText.length());
							eqItem.addUnsafeEnchantment(
									Enchantment.getByName(enchname2), level);
						}
					}
					// Slot names map to fixed keys in equipMap. If one slot lists several ids, the
					// last one read replaces the earlier ones. A slot name not matched here builds
					// its item but stores nothing.
					if (equipment.equalsIgnoreCase("hand")) {
						equipMap.put("WEAPON", eqItem);
					}
					if (equipment.equalsIgnoreCase("boot")) {
						equipMap.put("BOOTS", eqItem);
					}
					if (equipment.equalsIgnoreCase("leggings")) {
						equipMap.put("LEGGINGS", eqItem);
					}
					if (equipment.equalsIgnoreCase("helmet")) {
						equipMap.put("HELMET", eqItem);
					}
					if (equipment.equalsIgnoreCase("chestplate")) {
						equipMap.put("CHESTPL", eqItem);
					}

				}
			}

			// Drops are keyed by numeric item id, so a mob has at most one drop entry per item id;
			// non-numeric keys are reported and skipped.
			ArrayList<Integer> itemList = new ArrayList<Integer>();
			for (String key : config.getConfigurationSection("drops").getKeys(
					false)) {
				int dropId = -1;
				try {
					dropId = Integer.parseInt(key);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (dropId != -1) {
					itemList.add(dropId);
				}
			}

			for (Integer dropId : itemList) {
				// chance must be written as a decimal such as 0.5, and specialtype and amount as
				// whole numbers, to match these casts.
				double chance = (double) config.get("drops." + dropId
						+ ".chance");
				int specialtype = (int) config.get("drops." + dropId
						+ ".specialtype");
				int amount = (int) config.get("drops." + dropId + ".amount");
				String dropDisplay = config.getString("drops." + dropId + ".displayname");

				String dropEnchants = config.getString("drops." + dropId + ".enchantments");

				// specialtype passes through Byte.parseByte, so only values from -128 to 127 are
				// accepted; anything else throws NumberFormatException.
				ItemStack drop = new ItemStack(
						MaterialEnum.fromId(dropId).getMaterial(), amount,
						Byte.parseByte(String.valueOf(specialtype)));
				// displayname must be present; an empty string leaves the item's default name.
				if (!dropDisplay.isEmpty()){
					// Translate Color
					ItemMeta im = drop.getItemMeta();
					dropDisplay = ChatColor.translateAlternateColorCodes('&', dropDisplay);
					im.setDisplayName(dropDisplay);
					drop.setItemMeta(im);
				}
				if (dropEnchants != null && !dropEnchants.isEmpty()) {
					// Enchantments, separated by "|", each as NAME:LEVEL
					for (String entry : dropEnchants.replace("|", "§§")
							.split("§§")) {
						String lvl = entry.substring(entry.indexOf(":"));
						String levelText = lvl.replace(":", "");
						int level = Integer.parseInt(levelText);
						String enname = entry.replace(":", "");
						String enchname = enname.trim();
						String enchname2 = enchname.substring(0,
								enchname.length() - levelText.length());
						
						drop.addUnsafeEnchantment(
								Enchantment.getByName(enchname2), level);
					}
				}
				if (dropId >= 298 && dropId <= 301) {
					Integer rgb = config.getInt("drops." + dropId + ".leatherarmorrgb");
					Color col = Color.fromRGB(rgb);
					LeatherArmorMeta lam = (LeatherArmorMeta) drop
							.getItemMeta();
					lam.setColor(col);
					drop.setItemMeta(lam);
				}
				if (dropId == 397) {
					String owner = config.getString("drops." + dropId
							+ ".skullowner");
					if (!owner.equals("NONE")) {
						SkullMeta skm = (SkullMeta) drop.getItemMeta();
						skm.setOwner(owner);
						drop.setItemMeta(skm);
					}
				}
				// Lore lines are added in the section's key order and, unlike the display name,
				// are not colour-translated.
				if (config.getConfigurationSection("drops." + dropId + ".lores").getKeys(false).size() > 0) {

					List<String> loreList = new ArrayList<String>();
					for (String key : config.getConfigurationSection("drops." + dropId + ".lores").getKeys(false)) {
						String loreLine = config.getString("drops." + dropId + ".lores." + key);
						loreList.add(loreLine);
					}

					ItemMeta im = drop.getItemMeta();
					im.setLore(loreList);
					drop.setItemMeta(im);
				}
				// Each finished stack maps to its drop chance.
				drops.put(drop, chance);
			}

			// The mob name is the file name with ".yml" removed, so "boss.yml" becomes "boss".
			String name = file.getName().replace(".yml", "");
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put(Main.SAV_NAME, name);
			data.put(Main.SAV_TYPE, type);

			// Slime size is stored only for slime and lavaslime types, compared ignoring case.
			if (type.equalsIgnoreCase("slime")
					|| type.equalsIgnoreCase("lavaslime")) {
				data.put(Main.SAV_SSIZE, config.getInt("slimesize"));
			}

			data.put(Main.SAV_HEALTH, health);
			data.put(Main.SAV_BURN, burn);
			data.put(Main.SAV_DISPLAYNAME, displayname);
			data.put(Main.SAV_POTIONS, effects);
			data.put(Main.SAV_DROPS, drops);
			data.put(Main.SAV_EQ, equipMap);
			data.put(Main.SAV_EXP, exp);
			data.put(Main.SAV_CMD, command);

			// A mob already stored under the same name is replaced by this one.
			Main.presavedmobs.put(name, data);
		}
	}
}
