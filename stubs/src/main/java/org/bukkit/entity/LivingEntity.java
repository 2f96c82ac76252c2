/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {

	void setHealth(double health);

	void setMaxHealth(double health);

	EntityEquipment getEquipment();

	boolean addPotionEffect(PotionEffect effect);

	Player getKiller();
}
