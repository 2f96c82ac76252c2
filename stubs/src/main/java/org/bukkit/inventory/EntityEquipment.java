/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.inventory;

/** What an entity holds and wears; an empty slot is null. */
public class EntityEquipment {
	private ItemStack hand, boots, leggings, chestplate, helmet;

	public ItemStack getItemInMainHand() {
		return hand;
	}

	public void setItemInMainHand(ItemStack item) {
		hand = item;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	@Override
	public String toString() {
		return (hand == null ? "" : " hand=" + hand) + (boots == null ? "" : " boots=" + boots)
				+ (leggings == null ? "" : " leggings=" + leggings) + (chestplate == null ? "" : " chestplate=" + chestplate)
				+ (helmet == null ? "" : " helmet=" + helmet);
	}
}
