/*
 * Handles the delete subcommand: after a permission check it asks MobFactory.deleteMob to remove
 * the mob named by args[1], then turns the returned status code into a chat message.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandDelete {

	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.delete") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.delete'");
			return true;
		}						
		// Status 0 means the mob was deleted and 3 means no mob has that name.
		switch(MobFactory.deleteMob(args[1])) {
		case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The mob " + args[1] + " was deleted successfully!"); break;
		case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
		}
		return true;
	}
}
