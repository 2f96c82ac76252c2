/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** The armour slots, the held item (slot 0) and 35 more slots. */
public class PlayerInventory extends EntityEquipment {
	private final ItemStack[] slots = new ItemStack[36];

	public PlayerInventory() {
		setItemInMainHand(new ItemStack(Material.AIR));
	}

	@Override
	public ItemStack getItemInMainHand() {
		return slots[0];
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		slots[0] = item;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int free = 0;
			// Never tops up like stacks, as Bukkit's addItem does.
			while (free < slots.length && slots[free] != null && slots[free].getType() != Material.AIR) {
				free++;
			}
			if (free == slots.length) {
				left.put(i, items[i]);
			} else {
				slots[free] = items[i].clone();
			}
		}
		return left;
	}
}
