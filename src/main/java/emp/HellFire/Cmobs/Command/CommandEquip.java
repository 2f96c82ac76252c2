/*
 * Handles the equip subcommand, which copies one of the player's equipment pieces onto a saved
 * mob. It first checks permission, argument count and that the sender is a player. Then args[2]
 * picks a slot from 0 to 4, and the item in that slot is read from the player into the static item
 * field. MobFactory.setItem stores that item under the slot number, and its status code picks the
 * reply.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandEquip {

	/**
	 * Item read from the chosen slot in the last call, handed on to MobFactory.setItem.
	 */
	private static ItemStack	item = null;

	/**
	 * Slot number parsed from args[2], also passed to MobFactory.setItem as the slot key.
	 */
	private static int section;
	
	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.equip") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.equip'");
			return true;
		}
		if(args.length < 3) {
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		if(!(sender instanceof Player)) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Console!");
			return true;
		}
		try {
			section = Integer.parseInt(args[2]);
			// Only 0 to 4 are accepted, so for example 7 and -1 are both rejected here.
			if(section < 0 || section > 4) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + section + "' is too big! It has to be 0, 1, 2, 3 or 4!");
				return true;
			}
		} catch (NumberFormatException e) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[2] + "' isn't a number!");
			return true;
		}
		Player p = (Player) sender;
		
		try {
			// 0 is the item in hand, 1 the boots, 2 the leggings, 3 the chestplate and 4 the
			// helmet.
			switch(section) {
			case 0: item = p.getItemInHand(); break;
			case 1: item = p.getInventory().getBoots(); break;
			case 2: item = p.getInventory().getLeggings(); break;
			case 3: item = p.getInventory().getChestplate(); break;
			case 4: item = p.getInventory().getHelmet(); break;
			}
		} catch(Exception ex) {
			// Any exception while reading the slot is answered with the empty-slot message.
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.RED + "You don't wear an item on the slot you want to equip.");
			return true;
		}
		
		// Status 5 is reported as a reset of that slot and 6 as an unknown item type.
		switch(MobFactory.setItem(args[1], section, item)) {
		case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The item " + section + " of the mob " + args[1] + " was successfully set!"); break;
		case 5: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The item " + section + " of the mob " + args[1] + " got resetted!"); break;
		case 6: sender.sendMessage(CommandCmob.PREFIX + ChatColor.RED + "The item you want to equip doesn't exist!");
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.RED + "If you believe this is an error, please post the type of the item in the comments here: http://dev.bukkit.org/bukkit-plugins/custom-mobs/!"); break;
		case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
		case 2: sender.sendMessage(Main.IOEXCEPTION); break;	
		}
		return true;
	}
}
