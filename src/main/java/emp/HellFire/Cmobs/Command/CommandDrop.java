/*
 * Handles the drop subcommand, which sets the item a saved mob drops and the chance of dropping
 * it. The sender must hold the drop permission, hold the wildcard node or be op. They must also
 * give a mob name and a chance, and must be a player, because the item in their hand becomes the
 * drop. MobFactory.setDrop then stores the drop, and its status code picks the reply.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandDrop {

	/**
	 * Last parsed drop chance in percent, kept between calls as a static field.
	 */
	public static float chance;
	
	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.drop") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.drop'");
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
		// Accepts a comma as the decimal separator, so '12,5' is parsed as 12.5.
		args[2] = args[2].replace(",", ".");
		try {
			chance = Float.parseFloat(args[2]);
			if(chance > 100) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "The chance has to be lower than 100%!");
				return true;
			}
		} catch (NumberFormatException e) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[2] + "' isn't a number!");	
			return true;
		}
		ItemStack s = ((Player) sender).getItemInHand();
		switch(MobFactory.setDrop(args[1], chance, s)) {
		case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The drop of the mob " + args[1] + " was successfully set!"); break;
		// Status 5 is reported to the player as a reset of the drop rather than a new setting.
		case 5: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The drop of the mob " + args[1] + " got resettet!"); break;
		case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
		case 2: sender.sendMessage(Main.IOEXCEPTION); break;
		}
		return true;
	}
}
