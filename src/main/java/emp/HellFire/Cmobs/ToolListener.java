/*
 * Handles right-clicks on entities: when the clicked entity is living and the player holds the
 * tool, it stores that entity as the player's selection in Main.lastClicked and says whether it
 * carries the mob file name that spawnCMob attaches as metadata.
 */
package emp.HellFire.Cmobs;

import emp.HellFire.Cmobs.Command.CommandCmob;
import emp.HellFire.Cmobs.Command.CommandTool;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Selects the living entity a player clicks with the tool and says which custom mob it is.
 */
public class ToolListener implements Listener {

	@EventHandler
	public void on(PlayerInteractEntityEvent ev) {
		Player p = ev.getPlayer();
		Entity clicked = ev.getRightClicked();
		// Non-living entities and clicks with any other item are ignored, so only the tool
		// selects.
		if(!(clicked instanceof LivingEntity) || !isTool(p.getItemInHand())) {
			return;
		}
		LivingEntity entity = (LivingEntity) clicked;
		// Keyed by player name; each click replaces that player's previous selection.
		Main.lastClicked.put(p.getName(), entity);
		String mobname = null;
		// The first value is used when several are attached; no metadata, or an empty list, means
		// no custom mob.
		if(entity.hasMetadata("CustomMobs-Filename") && !entity.getMetadata("CustomMobs-Filename").isEmpty()) {
			mobname = entity.getMetadata("CustomMobs-Filename").get(0).asString();
		}
		if(mobname != null) {
			p.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "Selected the custom mob '" + mobname + "'.");
		} else {
			p.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "Selected a " + entity.getType() + ". It is no custom mob.");
		}
	}

	private static boolean isTool(ItemStack item) {
		if(item == null || item.getType() != CommandTool.TOOL_MATERIAL) {
			return false;
		}
		ItemMeta meta = item.getItemMeta();
		// The name must equal TOOL_NAME exactly, colour code included, so a blaze rod renamed
		// otherwise is not the tool.
		return meta != null && meta.hasDisplayName() && CommandTool.TOOL_NAME.equals(meta.getDisplayName());
	}
}
