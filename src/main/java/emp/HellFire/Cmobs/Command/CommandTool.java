/*
 * Gives a player the selection tool, a blaze rod named TOOL_NAME, after permission and console
 * checks.
 */
package emp.HellFire.Cmobs.Command;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives the player the tool that selects a mob when clicked with it.
 */
public class CommandTool {

	/**
	 * ToolListener accepts only items with exactly this material and this display name, colour
	 * code included, so changing either constant changes which items count as the tool.
	 */
	public static final Material TOOL_MATERIAL = Material.BLAZE_ROD;
	public static final String TOOL_NAME = ChatColor.GOLD + "CustomMobs Tool";

	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.tool") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.tool'");
			return true;
		}
		// Checked after the permission, so a console without the permission gets the permission
		// message.
		if(!(sender instanceof Player)) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Console!");
			return true;
		}
		ItemStack tool = new ItemStack(TOOL_MATERIAL);
		ItemMeta meta = tool.getItemMeta();
		meta.setDisplayName(TOOL_NAME);
		tool.setItemMeta(meta);
		((Player) sender).getInventory().addItem(tool);
		sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "You got the " + TOOL_NAME + ChatColor.GREEN + "! Right-click a mob with it to select it.");
		return true;
	}
}
