/*
 * Handles the burn subcommand. After a permission check it reduces the true/false flag and the
 * optional duration to one integer. It passes that value, with the mob name in args[1], to
 * MobFactory.setBurn, whose return code picks the reply.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandBurn {

	/**
	 * Holds the duration being set. It is static and is rewritten on each call before setBurn
	 * reads it: -1 means infinite and 0 means off.
	 */
	static int dur;

	@SuppressWarnings("incomplete-switch")
	public static boolean onCommand(String[] args, CommandSender sender) {
		if (sender.hasPermission("custommobs.cmob.burn")
				|| sender.hasPermission("custommobs.*") || sender.isOp()) {
			if (args.length >= 3) {
				if (args[2].equalsIgnoreCase("true")) {
					// A duration in args[3] is needed only for 'true'; 'false' needs none.
					if (args.length >= 4) {
						if (args[3].equalsIgnoreCase("infinite")) {
							dur = -1;
						} else {
							try {
								// A literal '-1' gives the same value as 'infinite'. Other
								// numbers, negatives included, are passed on unchanged.
								dur = Integer.parseInt(args[3]);
							} catch (NumberFormatException e) {
								sender.sendMessage(CommandCmob.PREFIX
										+ ChatColor.DARK_RED + args[3]
										+ " is no number!");
								return true;
							}
						}
					} else {
						sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
						return true;
					}
				} else if (args[2].equalsIgnoreCase("false")) {
					dur = 0;
				} else {
					sender.sendMessage(CommandCmob.PREFIX + ChatColor.RED
							+ "'" + args[2] + "' isn't a valid statement!");
					return true;
				}
				// Only codes 0, 2 and 3 produce a reply; any other code sends nothing.
				switch (MobFactory.setBurn(args[1], dur)) {
				case 0:
					sender.sendMessage(CommandCmob.PREFIX
							+ ChatColor.GREEN
							+ "The burning time of "
							+ args[1]
							+ " was successfully set to " + dur
							+ " (-1 = infinite)");
					break;
				case 2:
					sender.sendMessage(Main.IOEXCEPTION);
					break;
				case 3:
					sender.sendMessage(Main.MOB_DOESNT_EXIST);
					break;
				}
				return true;
			}
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		} else {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "Permission Required: 'custommobs.cmob.burn'");
			return true;
		}
	}

}
