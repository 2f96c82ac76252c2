/*
 * Sets a mob's relative spawn chance. Permission, a token count of exactly three and a known mob
 * are checked first, in that order. The third argument is parsed as a float, clamped into 0.0 to
 * 1.0 and passed with the file name to ConfigFactory.changeSpawnRate. Its result code 0, 1 or 2
 * picks the reply before the config is reloaded.
 */
package emp.HellFire.Cmobs.ConfigCommand;

import emp.HellFire.Cmobs.Command.CommandCmob;
import emp.HellFire.Cmobs.ConfigHandling.ConfigFactory;
import emp.HellFire.Cmobs.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ConfigCommandSpawnRate {

	public static void onCommand(Player p, String[] args) {
		if(!p.hasPermission("custommobs.cconfig.spawnrate") && !p.hasPermission("custommobs.*") && !p.isOp()) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "No Permission.");
			p.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cconfig.spawnrate'");
			return;
		}
		
		// The tokens are 'spawnrate', the file name and the chance, as in '/cconfig spawnRate
		// TestMob 0.25'.
		if(args.length != 3) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "Invalid Arguments!");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "/cconfig spawnRate <FileName> <0.0-1.0 (Chance from 0% to 100% / Relative to other mobs)>");
			return;
		}
		if(!Main.checkMob(args[1])) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "The Mob, you wanted to set SpawnRate of (" + args[1] + "), doesn't exist!");
			return;
		}
		float chance;
		try {
			// parseFloat also accepts forms such as '5e-1' (0.5) and 'Infinity', which the clamp
			// below turns into 1.0.
			chance = Float.parseFloat(args[2]);
			// Out-of-range values are clamped rather than refused, so 1.5 becomes 1.0 and -0.2
			// becomes 0.0. Text that parseFloat rejects, and NaN, is refused.
			if(Float.isNaN(chance)) throw new NumberFormatException(args[2]);
			if(chance > 1) {
				chance = 1;
			}
			if(chance < 0) {
				chance = 0;
			}
		} catch (Exception ex) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "Invalid Argument: '" + args[2] + "'!");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "The Chance has to be a Number!");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "/cconfig spawnRate <FileName> <0.0-1.0 (Chance from 0% to 100% / Relative to other mobs)>");
			return;
		}
		switch(ConfigFactory.changeSpawnRate(args[1], chance)) {
			case 0:
				// The reply shows the clamped value, so an input of 2 is reported as 1.0.
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "Relative SpawnChance of " + args[1] + " to other mobs is set to " + chance + "!");
				break;
			case 1:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "The Mob (" + args[1] + ") doesn't exist.");
				break;
			case 2:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "An unexpected Error occured! Please report the Error that got printed in the console and server.log!");
				break;
		}
		ConfigFactory.reloadConfig();
	}

}
