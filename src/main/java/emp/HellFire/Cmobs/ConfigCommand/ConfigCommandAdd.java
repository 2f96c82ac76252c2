/*
 * Adds a mob file to the random-spawning configuration through ConfigFactory.newSection,
 * optionally limited to biomes and to one loaded world. The arguments are split into flag tokens,
 * which fill biomes and world, and positional tokens kept in params. The positional tokens are
 * then checked for a known mob, a true/false group flag and an amount. Which newSection overload
 * runs depends on which flags appeared, and its result code 0, 1 or 2 becomes a chat message
 * before the config is reloaded.
 */
package emp.HellFire.Cmobs.ConfigCommand;

import emp.HellFire.Cmobs.Command.CommandCmob;
import emp.HellFire.Cmobs.ConfigHandling.BiomeUtil;
import emp.HellFire.Cmobs.ConfigHandling.ConfigFactory;
import emp.HellFire.Cmobs.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

public class ConfigCommandAdd {

	public static void onCommand(Player p, String[] args) {
		if(!p.hasPermission("custommobs.cconfig.add") && !p.hasPermission("custommobs.*") && !p.isOp()) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "No Permission.");
			p.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "Permission Required: 'custommobs.cconfig.add'");
			return;
		}
		
		// The count includes the subcommand word, so 3 to 6 tokens cover 'add', the file name, the
		// group flag, the amount and two flags.
		if(args.length != 3 && args.length != 4 && args.length != 5 && args.length != 6) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "Invalid Arguments!");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "/cconfig add <FileName> <(GroupSpawning) true/false> [avg. grp-amount] [-biome:Biome] [-world:WorldName]");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "(If you want to use the biome you are currently in then use 'curr' as biomename.)");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "Command Example: '/cconfig add TestMob true 4 -biome:Forest -world:world'");
			return;
		}
		// bio and w only record that a flag token was present, even when its value yields nothing
		// usable.
		boolean bio = false;
		boolean w = false;
		List<Biome> biomes = null;
		String world = null;
		String worldName = null;
		List<String> params = new ArrayList<>();
		// Flag tokens are pulled out and the rest keep their order in params: index 1 is the file
		// name, 2 the group flag, 3 the optional amount.
		for(String s : args) {
			if(s.startsWith("-biome:")) {
				bio = true;
				String[] arr = s.split(":");
				//Biome names after the "-biome:" prefix, comma separated
				String[] biomesArr = s.substring("-biome:".length()).split(",");
				// A bare '-biome:' splits into one part and a value with an extra colon into
				// three; both leave biomes as an empty list while bio stays true.
				if(arr.length == 2){
					// Each comma-separated name is resolved on its own, with 'curr' meaning the
					// biome at the player's block. Unknown names are dropped and a name given
					// twice is stored once.
					if(biomesArr.length != 1) {
						List<Biome> biomeList = new ArrayList<>();
						for(String biomeName : biomesArr) {
							Biome biome;
							if(biomeName.equals("curr")) {
								biome = p.getLocation().getBlock().getBiome();
							} else {
								biome = BiomeUtil.getByName(biomeName);
							}
							if(biome != null) {
								if(!biomeList.contains(biome)) {
									biomeList.add(biome);
								}
							}
						}
						biomes = biomeList;
					} else {
						// A single name is resolved from arr[1]; if it is unknown, the list ends
						// up empty rather than null.
						List<Biome> biomeList = new ArrayList<>();
						Biome biome;
						if(arr[1].equals("curr")) {
							biome = p.getLocation().getBlock().getBiome();
						} else {
							biome = BiomeUtil.getByName(arr[1]);
						}
						if(biome != null) {
							biomeList.add(biome);
						}
						biomes = biomeList;
					}
				} else {
					biomes = new ArrayList<>();
				}
			} else if(s.startsWith("-world:")) {
				// worldName keeps the raw name for the error message, while world is set only when a
				// world of that name is loaded.
				w = true;
				String[] arr = s.split(":");
				// A bare '-world:' splits into one part, so both worldName and world stay null.
				if(arr.length == 2) {
					worldName = arr[1];
					if(Bukkit.getWorld(arr[1]) != null) {
						world = arr[1];
					}
				}
			} else {
				// The subcommand word itself lands at index 0 of params.
				params.add(s);
			}
		}
		// The flags may fill the token count, so the file name and group flag are checked here.
		if(params.size() < 3) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "Invalid Arguments!");
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "/cconfig add <FileName> <(GroupSpawning) true/false> [avg. grp-amount] [-biome:Biome] [-world:WorldName]");
			return;
		}
		if(!Main.checkMob(params.get(1))) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "The Mob, you wanted to add (" + params.get(1) + "), doesn't exist!");
			return;
		}
		if(!params.get(2).equals("true") && !params.get(2).equals("false")) {
			p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "You have to set the groupspawning function to 'true' or 'false'!");
			return;
		}
		int amount;
		// Without an amount the group size defaults to 1.
		if(params.size() < 4) {
			amount = 1;
		} else { 
			try{
				amount = Integer.parseInt(params.get(3));
			} catch(Exception ex) {
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "The amount of the group should be numeric!");
				return;
			}
			// Only 1337 and values above 50 are refused here, each with its own message.
			if(amount == 1337) {
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "This doesn't work.");
				return;
			}
			if(amount > 50) {
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "Please be realistic and dont flood your world with mobs! Please set a lower amount!");
				return;
			}
		}
		// params.get(2) is already known to be exactly "true" or "false", so parseBoolean maps it
		// directly.
		boolean b = Boolean.parseBoolean(params.get(2));
		String mobfilename = params.get(1);
		// Each flag combination picks a newSection call, with null passed for an absent biome list
		// or world.
		if(bio && w) {
			if(world != null) {//You can specify biomes and worlds
				switch(ConfigFactory.newSection(b, mobfilename, amount, biomes, world)) {
				case 0:
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "New Spawn-Behavior set! The Mob, " + mobfilename + ", will spawn now randomly.");
					break;
				case 1:
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "The Mob was already added as random spawning Mob!");
					break;
				case 2:
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "An unexpected Error occured! Please report the Error that got printed in the console and server.log!");
					break;
				}
				// The config is reloaded whatever code came back.
				ConfigFactory.reloadConfig();
				return;
			} else {
				// worldName is null when "-world:" carried no name, and then nothing is reported.
				if(worldName != null) {
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.RED + "The World specified ('" + worldName + "') isnt a loaded world.");
				}
				return;
			}
		} else if(!bio && !w) {
			switch(ConfigFactory.newSection(b, mobfilename, amount)) {
			case 0:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "New Spawn-Behavior set! The Mob, " + mobfilename + ", will spawn now randomly.");
				break;
			case 1:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "The Mob was already added as random spawning Mob!");
				break;
			case 2:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "An unexpected Error occured! Please report the Error that got printed in the console and server.log!");
				break;
			}
			ConfigFactory.reloadConfig();
			return;
		} else if(bio && !w) {//You can only specify biomes
			// An empty biomes list, from a bare or unmatched -biome flag, is still passed on here.
			switch(ConfigFactory.newSection(b, mobfilename, amount, biomes, null)) {
			case 0:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "New Spawn-Behavior set! The Mob, " + mobfilename + ", will spawn now randomly.");
				break;
			case 1:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "The Mob was already added as random spawning Mob!");
				break;
			case 2:
				p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "An unexpected Error occured! Please report the Error that got printed in the console and server.log!");
				break;
			}
			ConfigFactory.reloadConfig();
			return;
		} else if(!bio && w) {
			if(worldName != null) {//You can only specify worlds
				if(world == null) {
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.RED + "The World specified ('" + worldName + "') isnt a loaded world.");
					return;
				}
				switch(ConfigFactory.newSection(b, mobfilename, amount, null, world)) {
				case 0:
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "New Spawn-Behavior set! The Mob, " + mobfilename + ", will spawn now randomly. (Within World " + world + ")");
					break;
				case 1:
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.GREEN + "The Mob was already added as random spawning Mob!");
					break;
				case 2:
					p.sendMessage(ConfigCommand.PREFIX + ChatColor.DARK_RED + "An unexpected Error occured! Please report the Error that got printed in the console and server.log!");
					break;
				}
				ConfigFactory.reloadConfig();
				return;
			}
		}
	}
}
