/*
 * Handles the health subcommand, which sets a saved mob's health to a whole number of at least 1.
 * It checks permission, argument count, parsing and the lower bound in that order, then calls
 * MobFactory.setHealth with the mob name from args[1].
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandHealth {

	/**
	 * Last parsed health value, shared across calls through this static field.
	 */
	static int health;
	
	public static boolean onCommand(String args[], CommandSender sender) {
			if(!(sender.hasPermission("custommobs.cmob.health") || sender.hasPermission("custommobs.*") || sender.isOp())) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.health'");
				return true;
			}
			if(args.length < 3) {
				sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
				return true;
			}
			try {
				health = Integer.parseInt(args[2]);
			} catch (NumberFormatException e) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[2] + "' isn't a number!");	
				return true;
			}
			// Zero and negative values are rejected instead of clamped, so 1 is the smallest value
			// that reaches MobFactory.
			if(health < 1) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "The health HAS TO BE bigger or equal to 1! (Not allowed: " + health + ")");
				return true;
			}
			switch(MobFactory.setHealth(args[1], health)) {
			case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The health of the mob '" + args[1] + "' was set to " + health + "!"); break;
			case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
			case 2: sender.sendMessage(Main.IOEXCEPTION); break;
			}
			return true;
		}
}
