/*
 * Handles the size subcommand, which sets the size of a saved slime or lava slime. It parses
 * args[2] and looks the mob up in Main.presavedmobs to check its stored type. It then clamps the
 * size into the range 1 to 50 and calls MobFactory.setSlimeSize, whose status code picks the
 * reply.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandSize {

	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.size") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.size'");
			return true;
		}
		if(args.length < 3) {
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		int size;
		try {
			size = Integer.parseInt(args[2]);
		} catch(NumberFormatException e) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + args[2] + " is no number!");
			return true;
		}
		// The mob is looked up here, before MobFactory is called, because its saved type must be
		// read from Main.presavedmobs.
		if(!Main.presavedmobs.containsKey(args[1])) {
			sender.sendMessage(Main.MOB_DOESNT_EXIST);
			return true;
		}
		HashMap<String, Object> data = Main.presavedmobs.get(args[1]);
		String mobtype = (String) data.get(Main.SAV_TYPE);
		// The type comparison ignores case, so 'Slime' and 'LAVASLIME' both pass.
		if(!mobtype.equalsIgnoreCase("slime") && !mobtype.equalsIgnoreCase("lavaslime")) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Only the size of slimes can be changed!");
			return true;
		}

		// Out-of-range sizes are clamped, not rejected: 0 becomes 1 and 80 becomes 50.
		if(size < 1) {
			size = 1;
		}
		if(size > 50) {
			size = 50;
		}
		switch(MobFactory.setSlimeSize(size, args[1])) {
		case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The size of the slime '" + args[1] + "', was successfully set to " + size); break;
		case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
		case 2: sender.sendMessage(Main.IOEXCEPTION); break;
		}
		return false;
	}
}
