/*
 * Holds a dead custom mob's data as given to the constructor; there are no setters, and every
 * getter returns its field as stored. The drops map, potion list, equipment and entity are kept by
 * reference, so changes made through a getter's result reach every other holder of the same
 * object.
 */
package emp.HellFire.Cmobs;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * The data of a custom mob that died, as carried by the CustomMobDeathEvent.
 */
public class CustomMob {

	private int burn;
	private Map<ItemStack, Double> drops;
	private EntityEquipment equipment;
	private double health;
	private String displayname;
	private List<PotionEffect> potions;
	private LivingEntity entity;
	private String mobname;
	private int exp;

	/**
	 * All nine values are stored as passed, nulls included; no argument is checked.
	 */
	public CustomMob(int burn, Map<ItemStack, Double> drops, EntityEquipment equipment, double health,
			String displayname, List<PotionEffect> potions, LivingEntity entity, String mobname, int exp) {
		this.burn = burn;
		this.drops = drops;
		this.equipment = equipment;
		this.health = health;
		this.displayname = displayname;
		this.potions = potions;
		this.entity = entity;
		this.mobname = mobname;
		this.exp = exp;
	}

	public int getBurn() {
		return burn;
	}

	public Map<ItemStack, Double> getDrops() {
		return drops;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public double getHealth() {
		return health;
	}

	public String getDisplayname() {
		return displayname;
	}

	public List<PotionEffect> getPotions() {
		return potions;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public String getMobname() {
		return mobname;
	}

	public int getExp() {
		return exp;
	}
}
