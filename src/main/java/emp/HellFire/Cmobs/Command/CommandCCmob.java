/*
 * Executor for /ccmob. It checks custommobs.ccmob, the wildcard node or op status, then forwards
 * the 'spawn' subcommand to CommandCSpawn, which makes its own narrower permission check.
 */
package emp.HellFire.Cmobs.Command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandCCmob implements CommandExecutor {

	/**
	 * Plain-text prefix with no colour codes, unlike CommandCmob.PREFIX.
	 */
	public static final String PREFIX = "[CustomMobs] ";

	@SuppressWarnings("incomplete-switch")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if (cs.hasPermission("custommobs.ccmob") || cs.hasPermission("custommobs.*") || cs.isOp()){
            if (args.length == 0) {
                cs.sendMessage(PREFIX + "Not enough Arguments!");
                return true;
            }
            // Any first argument other than 'spawn' is ignored without a reply; true is returned
            // in every case.
            switch (args[0]) {
                case "spawn":
                    CommandCSpawn.onCommand(cs, args);
                    break;
            }
        }else {
            cs.sendMessage(PREFIX + ChatColor.DARK_RED + "No Permission.");
            cs.sendMessage(PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.ccmob'");
        }
		return true;
	}

}
