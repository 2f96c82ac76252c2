/*
 * Handles /cmob spawner: after permission, argument and mob checks it reads an optional delay,
 * turns the block the player looks at within 10 blocks into a spawner, and registers it in the
 * three maps SpawnerTick counts down.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Turns the block the player looks at into a spawner of a loaded mob, with a delay in seconds.
 */
public class CommandSpawner {

	public static boolean onCommand(String[] args, CommandSender cs) {
		if (!(cs.hasPermission("custommobs.cmob.spawner") || cs.hasPermission("custommobs.*") || cs.isOp())) {
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.spawner'");
			return true;
		}
		if (args.length < 2) {
			cs.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		if (!Main.checkMob(args[1])) {
			cs.sendMessage(Main.MOB_DOESNT_EXIST);
			return true;
		}
		// Ten seconds when no third argument is given.
		int delay = 10;
		if (args.length >= 3) {
			try {
				delay = Integer.parseInt(args[2]);
			} catch (NumberFormatException e) {
				// A non-number becomes 0, so the one check below rejects it; "abc" gives 0 and the
				// error message.
				delay = 0;
			}
			if (delay < 1) {
				cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[2] + "' isn't a valid number! (The delay has to be bigger than 0!)");
				return true;
			}
		}
		Block b = ((Player) cs).getTargetBlock(null, 10);
		b.setType(Material.SPAWNER);
		Main.spawners.put(b, delay);
		Main.mobinspawner.put(b, args[1]);
		// The countdown starts at the full delay; with delay 10, SpawnerTick's runs take it down
		// to 0 on the tenth second and spawn the first mob.
		Main.earlyspawn.put(b, delay);
		cs.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The spawner of the mob '" + args[1] + "' was successfully set! Delay: " + delay + " seconds");
		return true;
	}
}
