/*
 * Main /cmob executor. Only players are served, and after a permission check the first argument
 * selects one of fifteen subcommand handlers, each given the full argument array and the sender.
 * With no arguments it prints the help list instead. PREFIX is also used by the other command
 * classes in this package for their chat replies.
 */
package emp.HellFire.Cmobs.Command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCmob implements CommandExecutor {

	/**
	 * Chat prefix built from colour codes around the plugin name. The closing ChatColor.RESET
	 * keeps those colours from carrying into the text that follows.
	 */
	public static final String PREFIX = ChatColor.BLACK + "[" + ChatColor.RED
			+ "CustomMobs" + ChatColor.BLACK + "] " + ChatColor.RESET;

	@SuppressWarnings({ "deprecation", "incomplete-switch" })
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		// Non-player senders are turned away here, before any permission check, with only a line
		// on standard output. The help text points console and command blocks to /ccmob spawn.
		if (!(cs instanceof Player)) {
			System.out.println("No Console.");
			return true;
		}
		// The specific node, custommobs.* or op status grants access. The subcommand handlers
		// shown in this package each check a further node of their own.
		if (cs.hasPermission("custommobs.cmob") || cs.hasPermission("custommobs.*") || cs.isOp()){
            if (args.length == 0) {
                cs.sendMessage(PREFIX + ChatColor.AQUA + "<<- CustomMobs by ExampleAuthor ->>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob create <Type> <Name>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob burn <Name> true/false <duration/-1/infinite>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob exp <Name> <ExpAmount>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob delete <Name>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob name <Name> <CustomName>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob health <Name> <Health>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob potion <Name> <Effect> <Amplifier> <Duration> [-c (Clear)]");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob equip <Name> 0/1/2/3/4");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob drop <Name> <Chance (0.0 - 1.0)>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob size <Name> <Size>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob spawn <Name>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob spawner <Name> [delay > 0]");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob update <true/false>");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob tool");
                cs.sendMessage(PREFIX + ChatColor.GOLD + "/cmob cmd <Name> <CommandLine>");
                // Sends a line holding only a colour code, which shows as an empty separator
                // between the /cmob and /ccmob help.
                cs.sendMessage(ChatColor.RED.toString());
                cs.sendMessage(PREFIX + ChatColor.AQUA + "/ccmob spawn <Name> <x> <y> <z>");
                cs.sendMessage(PREFIX + ChatColor.AQUA + "For Players and CommandBlocks.");
                cs.sendMessage(PREFIX + ChatColor.AQUA + "/ccmob spawn <Name> <x> <y> <z> <Worldname>");
                cs.sendMessage(PREFIX + ChatColor.AQUA + "For Console.");
                return true;
            }
            // Matching is case-sensitive, since a String switch uses equals. An unknown subcommand
            // falls through to the final return with no reply, and handler return values are
            // ignored.
            switch (args[0]) {
                case "create":
                    CommandCreate.onCommand(args, cs);
                    return true;
                case "delete":
                    CommandDelete.onCommand(args, cs);
                    return true;
                case "name":
                    CommandName.onCommand(args, cs);
                    return true;
                case "health":
                    CommandHealth.onCommand(args, cs);
                    return true;
                case "potion":
                    CommandPotion.onCommand(args, cs);
                    return true;
                case "update":
                    CommandUpdate.onCommand(args, cs);
                    return true;
                case "spawn":
                    CommandSpawn.onCommand(args, cs);
                    return true;
                case "spawner":
                    CommandSpawner.onCommand(args, cs);
                    return true;
                case "tool":
                    CommandTool.onCommand(args, cs);
                    return true;
                case "size":
                    CommandSize.onCommand(args, cs);
                    return true;
                case "drop":
                    CommandDrop.onCommand(args, cs);
                    return true;
                case "equip":
                    CommandEquip.onCommand(args, cs);
                    return true;
                case "exp":
                    CommandExp.onCommand(args, cs);
                    return true;
                case "burn":
                    CommandBurn.onCommand(args, cs);
                    return true;
                case "cmd":
                    CommandCmd.onCommand(args, cs);
                    return true;
            }
        }else {
            cs.sendMessage(PREFIX + ChatColor.DARK_RED + "No Permission.");
            cs.sendMessage(PREFIX + ChatColor.DARK_RED
                    + "Permission Required: 'custommobs.cmob'");
            return true;
        }
		// Returning true on every path stops Bukkit from echoing the command's usage text, which
		// it does when an executor returns false.
		return true;
	}

}
