/*
 * Lists the mob names stored under the "SavList" key of the plugin config, joined into one green
 * chat line, after checking the list permission and that no words follow 'list'.
 */
package emp.HellFire.Cmobs.ConfigCommand;

import emp.HellFire.Cmobs.Command.CommandCmob;
import emp.HellFire.Cmobs.ConfigHandling.ConfigFactory;
import emp.HellFire.Cmobs.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ConfigCommandList {

	public static void onCommand(Player p, String[] args) {
		if(!p.hasPermission("custommobs.cconfig.list") && !p.hasPermission("custommobs.*") && !p.isOp()) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "No Permission.");
			p.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cconfig.list'");
			return;
		}
		
		if(args.length != 1) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "Invalid Arguments!");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "/cconfig list");
			return;
		}
		p.sendMessage(ConfigCommand.PREFIX + ChatColor.AQUA + "These mobs are spawned randomly:");
		List<String> mobs = Main.config.getStringList("SavList");
		// An empty list gets its own message instead.
		if(mobs.size() != 0) {
			String msg = "";
			for(String m : mobs) {
				// Each name is followed by " - ", and the trailing separator is cut below, so [A,
				// B] gives "A - B".
				msg = msg + m + " - ";
			}
			msg = msg.substring(0, msg.length() - 3);
			p.sendMessage(ChatColor.GREEN + msg);
			ConfigFactory.reloadConfig();
			return;
		}
		p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "No mobs spawn randomly.");
	}

}
