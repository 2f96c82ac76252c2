/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
	double getHealth();

	void setHealth(double health);

	double getMaxHealth();

	void setMaxHealth(double health);

	EntityEquipment getEquipment();

	boolean addPotionEffect(PotionEffect effect);

	boolean addPotionEffects(Collection<PotionEffect> effects);

	Collection<PotionEffect> getActivePotionEffects();

	Player getKiller();
}
