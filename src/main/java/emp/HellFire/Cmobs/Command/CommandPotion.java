/*
 * Handles the potion subcommand, which attaches a potion effect to a saved mob or, with the -c
 * flag, removes one. In clear mode, args[2] is passed as given to MobFactory.resetEffect.
 * Otherwise the effect name is upper-cased and checked against AllowedPotions.potion_arr, and the
 * amplifier and duration are parsed into static fields. MobFactory.setEffect then stores the
 * upper-cased name with both numbers.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.AllowedPotions;
import emp.HellFire.Cmobs.Main;
import emp.HellFire.Cmobs.MobFactory;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandPotion {

	/**
	 * Amplifier parsed from args[3], always at least 1 when it reaches MobFactory.
	 */
	public static int amplifier;
	/**
	 * Duration parsed from args[4], where -1 stands for an infinite effect.
	 */
	public static int duration;
	
	public static boolean onCommand(String args[], CommandSender sender) {
		if(!(sender.hasPermission("custommobs.cmob.potion") || sender.hasPermission("custommobs.*") || sender.isOp())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "No Permission.");
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cmob.potion'");
			return true;
		}
		// The -c flag counts wherever it appears in args, and it lowers the required argument
		// count from 5 to 4, since amplifier and duration are not needed to remove an effect.
		if((!Arrays.asList(args).contains("-c")) && args.length < 5) {
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		if((Arrays.asList(args).contains("-c")) && args.length < 4) {
			sender.sendMessage(Main.NOT_ENOUGH_ARGUMENTS);
			return true;
		}
		if(Arrays.asList(args).contains("-c")) {
			// resetEffect can also return 4, which means the effect is not attached to that mob.
			switch(MobFactory.resetEffect(args[1], args[2])) {
			case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The effect '" + args[2] + "' was successfully removed from " + args[1] + "!"); break;
			case 4: sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "The effect '" + args[2] + "' isn't attached to the mob " + args[1] + "!"); break;
			case 2: sender.sendMessage(Main.IOEXCEPTION); break;
			case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
			}
			return true;
		}
		// The input is upper-cased before the lookup, so 'speed' and 'SPEED' are treated alike.
		if(!Arrays.asList(AllowedPotions.potion_arr).contains(args[2].toUpperCase())) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.RED + " '" + args[2] + "' isn't a valid potioneffect! Valid potioneffects:");
			sender.sendMessage(ChatColor.GREEN + "SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, " +
					"CONFUSION, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, " +
					"HUNGER, WEAKNESS, POISON, WITHER");
			return true;
		}
		try {
			amplifier = Integer.parseInt(args[3]);
			if(amplifier < 1) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[3] + "' isn't a valid number! (Amplifier has to be bigger or equal to 1!)");
				return true;
			}
		} catch (NumberFormatException e) {
			sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[3] + "' isn't a valid number!");
			return true;
		}
		try {
			duration = Integer.parseInt(args[4]);
			// Any value below 1 is rejected except -1, so 0 and -2 fail while -1 and 200 pass.
			if(duration != -1 && duration < 1) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[4] + "' isn't a valid number! (Duration has to be bigger or equal to 1 (Exception: -1 = infinite)!");
				return true;
			}
		} catch(NumberFormatException e) {
			// A non-numeric duration is accepted only as the word 'infinite' in any case, which
			// maps to the same -1.
			if(!args[4].equalsIgnoreCase("infinite")) {
				sender.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "'" + args[4] + "' isn't a valid number!");
				return true;
			} else {
				duration = -1;
			}
		}
		switch(MobFactory.setEffect(args[1], args[2].toUpperCase(), duration, amplifier)) {
		case 0: sender.sendMessage(CommandCmob.PREFIX + ChatColor.GREEN + "The potioneffect '" + args[2] + "' of the mob '" + args[1] + "' with the amplifier " + amplifier + " and the duration " + duration + " was successfully set!"); break;
		case 3: sender.sendMessage(Main.MOB_DOESNT_EXIST); break;
		case 2: sender.sendMessage(Main.IOEXCEPTION); break;
		}
		return true;
	}
}
