/*
 * Handles the name subcommand. A sender with the name permission, the wildcard node or op can set
 * the display name of the mob in args[1] to args[2] through MobFactory.setName, and the status
 * code selects the reply.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandName {

	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.name") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.name'");
			return true;
		}
		if(args.length < 3) {
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}							
		// Only args[2] is used, so a name spread over several arguments keeps just its first word.
		switch(MobFactory.setName(args[1], args[2])) {
		case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The displayname of the mob " + args[1] + " was successfully set to '" + args[2] + "'!"); break;
		case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
		case 2: sender.sendMessage(Main.IOEXCEPTION); break;	
		}
		return true;
	}
}
