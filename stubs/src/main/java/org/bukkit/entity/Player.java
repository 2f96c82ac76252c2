/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, CommandSender {
	ItemStack getItemInHand();

	PlayerInventory getInventory();

	/** transparent null: only air is seen through. */
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
