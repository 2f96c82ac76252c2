/*
 * Handles /cmob spawn and builds a living entity from the stored data of a loaded mob. onCommand
 * checks permission and argument count, calls Main.spawnCmob at the sender's location, and turns a
 * NoSuchElementException or CountedError into chat and console messages. spawnCMob looks up the
 * mob's data map in Main.presavedmobs, maps its type name to an EntityType, spawns the entity,
 * then applies baby state, slime size, health, name, fire, effects and equipment, and tags it with
 * the file name. If any of those steps throws at runtime, the half-built entity is removed before
 * CountedError(3) is thrown.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.AllowedMobs;
import emp.HellFire.Cmobs.CountedError;
import emp.HellFire.Cmobs.Main;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;

/**
 * Spawns a loaded mob where the player stands. spawnCMob builds a mob from Main.presavedmobs.
 * Error codes: 1 unknown mob type, 3 the mob data could not be applied.
 */
public class CommandSpawn {

	public static boolean onCommand(String[] args, CommandSender cs) {
		// Ops and either permission pass; the method returns true on every path.
		if (!(cs.hasPermission("custommobs.cmob.spawn") || cs.hasPermission("custommobs.*") || cs.isOp())) {
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.spawn'");
			return true;
		}
		// args[1] is the mob name, so at least two entries are needed.
		if (args.length < 2) {
			cs.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		try {
			Main.spawnCmob(((Player) cs).getLocation(), args[1]);
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The mob '" + args[1] + "' was successfully spawned!");
		} catch (NoSuchElementException e) {
			cs.sendMessage(Main.MOB_DOESNT_EXIST);
		} catch (CountedError e) {
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "An exception occured during spawning of " + args[1] + "!");
			System.out.println("An exception occured during spawning of " + args[1] + "!");
			System.out.println("Error Code: " + e.getErrorCode());
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public static LivingEntity spawnCMob(Location where, String filename) throws NoSuchElementException, CountedError {
		// The lookup is exact, so the name must match the key in Main.presavedmobs, case included.
		HashMap<String, Object> data = Main.presavedmobs.get(filename);
		if (data == null) {
			throw new NoSuchElementException("No mob named " + filename);
		}
		// String.valueOf turns a missing type into "null", which becomes "NULL" and, unless
		// AllowedMobs lists it, ends in error 1.
		String type = String.valueOf(data.get(Main.SAV_TYPE)).toUpperCase();
		EntityType et;
		// These names have no EntityType constant of their own; for example "babypigman" becomes
		// BABYPIGMAN, is spawned as PIG_ZOMBIE and made a baby below.
		switch (type) {
		case "BABYZOMBIE": et = EntityType.ZOMBIE; break;
		case "BABYPIGMAN":
		case "PIGZOMBIE": et = EntityType.PIG_ZOMBIE; break;
		case "BABYVILLAGER": et = EntityType.VILLAGER; break;
		case "WITHERSKELETON": et = EntityType.WITHER_SKELETON; break;
		case "LAVASLIME": et = EntityType.MAGMA_CUBE; break;
		case "VILLAGERGOLEM": et = EntityType.IRON_GOLEM; break;
		case "OZELOT": et = EntityType.OCELOT; break;
		case "CAVESPIDER": et = EntityType.CAVE_SPIDER; break;
		default:
			// Checking first turns an unknown name into CountedError(1) instead of the
			// IllegalArgumentException valueOf would throw.
			if (!AllowedMobs.MOBS.contains(type)) {
				throw new CountedError(1);
			}
			// Every other name in AllowedMobs is an EntityType's name.
			et = EntityType.valueOf(type);
		}
		// The entity exists from here on, which is why the catch below must remove it.
		LivingEntity e = (LivingEntity) where.getWorld().spawnEntity(where, et);
		try {
			if (type.equals("BABYZOMBIE") || type.equals("BABYPIGMAN")) {
				((Zombie) e).setBaby(true);
			} else if (type.equals("BABYVILLAGER")) {
				((Ageable) e).setBaby();
			}
			// The size goes first, as a slime's size also sets its health.
			Object size = data.get(Main.SAV_SSIZE);
			if (e instanceof Slime && size instanceof Integer && (Integer) size > 0) {
				((Slime) e).setSize((Integer) size);
			}
			// Reading through Number accepts both whole and decimal YAML values; a missing value
			// throws and ends in error 3. The maximum is set first, as a health above the current
			// maximum is rejected.
			double health = ((Number) data.get(Main.SAV_HEALTH)).doubleValue();
			e.setMaxHealth(health);
			e.setHealth(health);
			String displayname = (String) data.get(Main.SAV_DISPLAYNAME);
			// An empty name counts as none and leaves the entity unnamed.
			if (displayname != null && !displayname.isEmpty()) {
				e.setCustomName(displayname);
				e.setCustomNameVisible(true);
			}
			// A missing burn value fails on unboxing and also ends in error 3.
			e.setFireTicks((Integer) data.get(Main.SAV_BURN));
			List<PotionEffect> potions = (List<PotionEffect>) data.get(Main.SAV_POTIONS);
			if (potions != null) {
				for (PotionEffect p : potions) {
					// A duration of -1 means endless.
					int duration = p.getDuration() == -1 ? Integer.MAX_VALUE : p.getDuration();
					e.addPotionEffect(new PotionEffect(p.getType(), duration, p.getAmplifier(), false));
				}
			}
			Map<String, ItemStack> equip = (Map<String, ItemStack>) data.get(Main.SAV_EQ);
			EntityEquipment eq = e.getEquipment();
			// getEquipment can return null, so equipment is skipped when either side is missing.
			if (equip != null && eq != null) {
				// Each stored stack is cloned, so every spawned mob gets its own item and the
				// stored map is not shared with the entity.
				if (equip.containsKey("WEAPON")) eq.setItemInMainHand(equip.get("WEAPON").clone());
				if (equip.containsKey("BOOTS")) eq.setBoots(equip.get("BOOTS").clone());
				if (equip.containsKey("LEGGINGS")) eq.setLeggings(equip.get("LEGGINGS").clone());
				if (equip.containsKey("CHESTPL")) eq.setChestplate(equip.get("CHESTPL").clone());
				if (equip.containsKey("HELMET")) eq.setHelmet(equip.get("HELMET").clone());
			}
			// ToolListener reads this key to tell which mob file an entity came from.
			e.setMetadata("CustomMobs-Filename", new FixedMetadataValue(Main.plugin, filename));
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			e.remove();
			throw new CountedError(3);
		}
		return e;
	}
}
