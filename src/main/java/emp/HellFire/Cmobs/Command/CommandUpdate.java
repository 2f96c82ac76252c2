/*
 * Handles /cmob update: reads true or false and stores it through ConfigFactory.setUpdate,
 * reporting the result to the sender.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.ConfigHandling.ConfigFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Turns the update check at start on or off.
 */
public class CommandUpdate {

	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.update") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.update'");
			return true;
		}
		if(args.length < 2) {
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		boolean update;
		// Only "true" and "false" are accepted, in any case; "yes" or "1" get the
		// invalid-statement message and change nothing.
		if(args[1].equalsIgnoreCase("true")) {
			update = true;
		} else if(args[1].equalsIgnoreCase("false")) {
			update = false;
		} else {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.RED + "'" + args[1] + "' isn't a valid statement!");
			return true;
		}
		// A false result is reported as the IO error message and no confirmation follows.
		if(!ConfigFactory.setUpdate(update)) {
			sender.sendMessage(Main.IOEXCEPTION);
			return true;
		}
		if(update) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The update check is now on! CustomMobs looks for a newer version at every start.");
		} else {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The update check is now off! CustomMobs no longer looks for a newer version at start.");
		}
		return true;
	}
}
