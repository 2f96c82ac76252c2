/*
 * Creates a new custom mob definition. The mob type in args[1] must appear in AllowedMobs.MOBS,
 * compared in upper case. The name in args[2] is passed with that type to MobFactory.saveNewMob,
 * whose return code picks the reply.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.AllowedMobs;
import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandCreate {

	public static boolean onCommand(String[] args, CommandSender sender) {
		if (sender.hasPermission("custommobs.cmob.create")
				|| sender.hasPermission("custommobs.*") || sender.isOp()) {
			// Arguments beyond args[2] are accepted and ignored.
			if (args.length >= 3) {
				if (AllowedMobs.MOBS.contains(args[1].toUpperCase())) {
					// The check is case-sensitive, so only the exact name 'Frequency' is refused;
					// 'frequency' passes through.
					if (args[2].equals("Frequency")) {
						sender.sendMessage(CommandCmob.PREFIX
								+ ChatColor.GREEN
								+ "Please choose another filename. A Filename called Frequency will crash the config-system. Thank you!");
						return true;
					}
					// Code 0 reports success, 1 reports that the name already exists and 2 sends
					// Main.IOEXCEPTION; any other code sends nothing.
					switch (MobFactory.saveNewMob(args[1], args[2])) {
					case 0:
						sender.sendMessage(CommandCmob.PREFIX
								+ ChatColor.GREEN + "The Mob " + args[2]
								+ " was successfully saved! Health: "
								+ "(Default) 20");
						sender.sendMessage(CommandCmob.PREFIX
								+ ChatColor.GREEN
								+ "Don't forget setting system values if you want to use it "
								+ "with the RPG-system");
						sender.sendMessage(CommandCmob.PREFIX
								+ ChatColor.DARK_RED
								+ "Never forget to reload after fully creating a new mob! "
								+ "Errors will occur on spawning otherwise!");
						break;
					case 1:
						sender.sendMessage(CommandCmob.PREFIX
								+ ChatColor.DARK_RED + "The mob " + args[2]
								+ " already exists!");
						break;
					case 2:
						sender.sendMessage(Main.IOEXCEPTION);
						break;
					}
				} else {
					sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
							+ "The mob '" + args[1] + "' isn't a valid mobtype!");
					// The type list shown here is fixed text, not read from AllowedMobs.MOBS, so
					// it has to be edited by hand whenever that collection changes.
					sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
							+ "Existing mobtypes: " + ChatColor.GREEN
							+ "Zombie, Skeleton, PigZombie, Creeper, Wolf, Spider, "
                            + "Cavespider, Blaze, Silverfish, Enderman, Witherskeleton, " +
                            "Babyzombie, Babypigman, Babyvillager, Ghast, VillagerGolem, Witch, Slime, Lavaslime, Giant, Pig, Sheep, Cow, Chicken, Ozelot");
				}
				return true;
			}
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		} else {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "Permission Required: 'custommobs.cmob.create'");
			return true;
		}
	}

}
