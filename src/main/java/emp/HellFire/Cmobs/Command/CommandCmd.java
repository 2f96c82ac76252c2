/*
 * Stores a console command line on a custom mob. The arguments after the mob name are joined with
 * single spaces and checked against a short list of refused command labels. The result goes to
 * MobFactory.setCommandLine, whose status code picks the reply.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCmd {

	public static void onCommand(String[] args, CommandSender cs) {
		if (cs.hasPermission("custommobs.cmob.cmd")
				|| cs.hasPermission("custommobs.*") || cs.isOp()) {
			Player p = (Player) cs;
			if (args.length >= 3) {
				List<String> arguments = Arrays.asList(args).subList(2,
						args.length);
				StringBuilder cmdBuilder = new StringBuilder();
				for (String s : arguments) {
					cmdBuilder.append(s);
					cmdBuilder.append(' ');
				}
				String command = cmdBuilder.toString();
				// Drops the trailing space left by the join loop. Since args.length >= 3 ensures
				// at least one word, the string is never empty here.
				command = command.substring(0, command.length() - 1);
				List<String> forbiddenCmd = new ArrayList<String>();
				forbiddenCmd.add("/stop");
				forbiddenCmd.add("/reload");
				forbiddenCmd.add("/pex");
				forbiddenCmd.add("/op");
				String label = commandLabel(command);
				for (String s : forbiddenCmd) {
					// Prefix match on normalised labels. '/minecraft:OP Steve' becomes 'op steve'
					// and is refused, as is any label that only begins with 'op', 'stop', 'pex' or
					// 'reload'.
					if (label.startsWith(commandLabel(s))) {
						cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
								+ "Commands staring with '" + s
								+ "' are not allowed!");
						return;
					}
				}
				switch (MobFactory.setCommandLine(command, args[1])) {
				case 0:
					p.sendMessage(CommandCmob.PREFIX
							+ ChatColor.GREEN
							+ "The Command the Mob("
							+ args[1]
							+ ") fires from the ServerConsole after Death is successfully set to: "
							+ command);
					break;
				case 2:
					p.sendMessage(Main.IOEXCEPTION);
					break;
				case 3:
					p.sendMessage(Main.MOB_DOESNT_EXIST);
					break;
				}
			} else {
				p.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
				return;
			}
		} else {
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "No Permission.");
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "Permission Required: 'custommobs.cmob.cmd'");
			return;
		}
	}

	/**
	 * Normalises a command for comparison. It trims, strips any number of leading slashes
	 * (trimming between them), removes a prefix ending at a colon in the first word, and
	 * lowercases the rest, arguments included.
	 */
	private static String commandLabel(String command) {
		String label = command.trim();
		while (label.startsWith("/")) {
			label = label.substring(1).trim();
		}
		int space = label.indexOf(' ');
		String first = space < 0 ? label : label.substring(0, space);
		int colon = first.indexOf(':');
		if (colon >= 0) {
			label = label.substring(colon + 1);
		}
		return label.toLowerCase();
	}

}
