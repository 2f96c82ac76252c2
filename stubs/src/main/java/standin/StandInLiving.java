/* Stand-in (not Minecraft): part of the plain server that plays host to the plug-in. */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

/** A creature: health, equipment, effects; babies and slime sizes in the subclasses. */
public class StandInLiving extends StandInEntity implements org.bukkit.entity.LivingEntity {
	double health = 20, maxHealth = 20;
	EntityEquipment equipment = new EntityEquipment();
	final List<PotionEffect> effects = new ArrayList<>();
	Player killer;
	boolean baby;
	int size = -1;

	StandInLiving(EntityType type, Location location) {
		super(type, location);
	}

	@Override
	public void setHealth(double h) {
		if (h < 0 || h > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + h);
		}
		health = h;
	}

	@Override
	public void setMaxHealth(double h) {
		maxHealth = h;
		health = Math.min(health, h);
	}

	@Override
	public EntityEquipment getEquipment() {
		return equipment;
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.removeIf(e -> e.getType() == effect.getType());
		return effects.add(effect);
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	/** One line for the console's 'entities'. */
	public String describe() {
		return this + (customName == null ? "" : " name=" + customName + (nameVisible ? "" : " (hidden)"))
				+ " health=" + health + "/" + maxHealth + " fire=" + fireTicks + " effects=" + effects + equipment
				+ (baby ? " baby" : "") + (size >= 0 ? " size=" + size : "")
				+ (hasMetadata("CustomMobs-Filename") ? " file=" + getMetadata("CustomMobs-Filename").get(0).asString() : "")
				+ " at " + location;
	}

	static class ZombieMob extends StandInLiving implements Zombie {
		ZombieMob(EntityType type, Location loc) {
			super(type, loc);
		}

		@Override
		public void setBaby(boolean flag) {
			baby = flag;
		}
	}

	static class AgeableMob extends StandInLiving implements Ageable {
		AgeableMob(EntityType type, Location loc) {
			super(type, loc);
		}

		@Override
		public void setBaby() {
			baby = true;
		}
	}

	static class SlimeMob extends StandInLiving implements Slime {
		SlimeMob(EntityType type, Location loc) {
			super(type, loc);
			// Every slime or magma cube here starts at size 1. In Minecraft a naturally spawned
			// one gets a random size.
			size = 1;
		}

		@Override
		public void setSize(int s) {
			size = s;
		}
	}
}
