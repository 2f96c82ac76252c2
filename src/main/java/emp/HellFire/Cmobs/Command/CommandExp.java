/*
 * Handles the exp subcommand. For a sender with the exp permission, the wildcard node or op, it
 * parses args[2] as a whole number of experience and has MobFactory.setDroppedExp store it for the
 * mob named by args[1].
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandExp {
	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.exp") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.exp'");
			return true;
		}
		if(args.length < 3) {
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		int exp;
		try {
			exp = Integer.parseInt(args[2]);
		} catch(NumberFormatException e) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + args[2] + " is no number!");
			return true;
		}
		// Negative amounts are clamped rather than rejected, so -5 is stored as 0.
		if(exp < 0) {
			exp = 0;
		}
		switch(MobFactory.setDroppedExp(args[1], exp)) {
		case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The amount of exp, " + args[1] + " dropps, was successfully set to " + exp); break;
		case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
		case 2: sender.sendMessage(Main.IOEXCEPTION); break;
		}
		// Returns false on every path that reaches the status switch, while the early exits above
		// return true.
		return false;
	}
}
