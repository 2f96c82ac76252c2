/*
 * Handles the /cconfig command for players. It checks a general permission and prints the usage
 * lines when no subcommand is given. Otherwise it hands the sender, cast to Player, and the whole
 * argument array to the static handler chosen by the first word. Each handler checks its own
 * narrower permission and argument count, so args[0] is still the subcommand word when it arrives
 * there.
 */
package emp.HellFire.Cmobs.ConfigCommand;

import emp.HellFire.Cmobs.Command.CommandCmob;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConfigCommand implements CommandExecutor {

	/**
	 * Shared with the subcommand classes, which start their messages with it; it takes its value
	 * from CommandCmob.PREFIX.
	 */
	public static final String PREFIX = CommandCmob.PREFIX;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Console senders get a note on standard output instead of a chat reply, because every
		// handler needs a Player.
		if(!(cs instanceof Player)) {
			System.out.println("No Console.");
			return true;
		}
		Player p = (Player) cs;
		// The cconfig node, the wildcard node or operator status is enough here; each subcommand
		// then checks its own node as well.
		if(!cs.hasPermission("custommobs.cconfig") && !cs.hasPermission("custommobs.*") && !cs.isOp()) {
			cs.sendMessage(PREFIX + ChatColor.DARK_RED + "No Permission.");
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cconfig'");
			return true;
		}
		
		if(args.length == 0) {
			cs.sendMessage(PREFIX + ChatColor.AQUA + "<<- CustomMobs by ExampleAuthor ->>");
			cs.sendMessage(PREFIX + ChatColor.GOLD + "/cconfig add <FileName> <(GroupSpawning) true/false> [avg. grp-amount] [-biome:Biome] [-region:RegionName] [-world:WorldName]");
			cs.sendMessage(PREFIX + ChatColor.GOLD + "/cconfig remove <FileName>");
			cs.sendMessage(PREFIX + ChatColor.GOLD + "/cconfig spawnRate <FileName> <0.0-1.0 (Chance from 0% to 100% / Relative to other mobs)>");
			cs.sendMessage(PREFIX + ChatColor.GOLD + "/cconfig list");
			return true;
		}
		
		// Matching is case-insensitive, so 'spawnRate' from the usage line reaches the "spawnrate"
		// case. Unknown words fall through silently, and true is returned so the server never
		// prints its own usage text.
		switch(args[0].toLowerCase()) {
		case "add":
			ConfigCommandAdd.onCommand(p, args);
			break;
		case "remove":
			ConfigCommandRemove.onCommand(p, args);
			break;
		case "spawnrate":
			ConfigCommandSpawnRate.onCommand(p, args);
			break;
		case "list":
			ConfigCommandList.onCommand(p, args);
			break;
		default:
			break;
		}
		return true;
	}

}
