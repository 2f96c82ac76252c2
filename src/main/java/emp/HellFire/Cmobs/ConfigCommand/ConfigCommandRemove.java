/*
 * Removes a mob from the random-spawning configuration. After the permission and argument checks,
 * Main.checkMob must accept the name. ConfigFactory.removeSection then returns 0 for removed, 1
 * for not present and 2 for an error, and each code becomes a chat message before the config is
 * reloaded.
 */
package emp.HellFire.Cmobs.ConfigCommand;

import emp.HellFire.Cmobs.Command.CommandCmob;
import emp.HellFire.Cmobs.ConfigHandling.ConfigFactory;
import emp.HellFire.Cmobs.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ConfigCommandRemove {

	public static void onCommand(Player p, String[] args) {
		if(!p.hasPermission("custommobs.cconfig.remove") && !p.hasPermission("custommobs.*") && !p.isOp()) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "No Permission.");
			p.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cconfig.remove'");
			return;
		}
		
		// Exactly two tokens are needed, 'remove' and the file name; extra words are refused.
		if(args.length != 2) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "Invalid Arguments!");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "/cconfig remove <FileName>");
			return;
		}
		if(!Main.checkMob(args[1])) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "The Mob, you wanted to remove (" + args[1] + "), doesn't exist!");
			return;
		}
		// The name has passed checkMob at this point, so code 1 means it is missing from the spawn
		// list rather than unknown as a file.
		switch(ConfigFactory.removeSection(args[1])) {
			case 0:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "The Mob (" + args[1] + ") got successfully removed from the random spawning Mobs.");
				break;
			case 1:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "The Mob (" + args[1] + ") doesn't exist.");
				break;
			case 2:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "An unexpected Error occured! Please report the Error that got printed in the console and server.log!");
				break;
		}
		// Reloading happens for every result code, including the error case.
		ConfigFactory.reloadConfig();
	}

}
