/*
 * Spawns a stored custom mob at block coordinates. Players and command blocks give three
 * coordinates, each absolute or relative to their own block through '~', and the mob appears in
 * their own world. The console gives absolute coordinates plus a world name. Both paths build a
 * Location and call Main.spawnCmob, turning a NoSuchElementException into a 'mob doesn't exist'
 * reply and a CountedError into a printed error code.
 */
package emp.HellFire.Cmobs.Command;

import emp.HellFire.Cmobs.CountedError;
import emp.HellFire.Cmobs.Main;

import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandCSpawn {

	public static boolean onCommand(CommandSender cs, String[] args) {
		if (cs.hasPermission("custommobs.ccmob.spawn")
				|| cs.hasPermission("custommobs.*") || cs.isOp()) {
			if (cs instanceof BlockCommandSender || cs instanceof Player) {
				if (args.length != 5) {
					cs.sendMessage("[CustomMobs] Invalid Arguments.");
					cs.sendMessage("[CustomMobs] /ccmob spawn <Name> <x> <y> <z>");
					return true;
				}
				// b records whether any coordinate starts with '~'. bx, by and bz mark the
				// coordinates whose parsed number is an offset to add later, while a bare '~' is
				// resolved to the sender's coordinate at once.
				int x = 0, y = 0, z = 0;
				World w;
				boolean b = false, bx = false, by = false, bz = false;
				if (args[2].charAt(0) == '~' || args[3].charAt(0) == '~'
						|| args[4].charAt(0) == '~') {
					b = true;
				}
				// A bare '~' takes the sender's block coordinate directly. Otherwise every '~' is
				// removed and the rest is parsed, so '~-3' from a player at x=100 becomes -3 here
				// and 97 once the offset is added below. A '~' that is not the first character is
				// stripped without making the value relative.
				if (args[2].length() == 1 && args[2].charAt(0) == '~') {
					if (cs instanceof BlockCommandSender) {
						x = ((BlockCommandSender) cs).getBlock().getX();
					} else if (cs instanceof Player) {
						x = ((Player) cs).getLocation().getBlockX();
					}else{
                        throw new IllegalArgumentException("Who sent that command?");
                    }
				} else {
					try {
						x = Integer.parseInt(args[2].replace("~", ""));
						bx = args[2].charAt(0) == '~';
					} catch (Exception e) {
						cs.sendMessage("[CustomMobs] Check your x-coordinate again!");
						return true;
					}
				}
				if (args[3].length() == 1 && args[3].charAt(0) == '~') {
					if (cs instanceof BlockCommandSender) {
						y = ((BlockCommandSender) cs).getBlock().getY();
					} else if (cs instanceof Player) {
						y = ((Player) cs).getLocation().getBlockY();
					}else{
                        throw new IllegalArgumentException("Who sent that command?");
                    }
				} else {
					try {
						// The y offset flag is set the same way as for x, from whether args[3]
						// starts with '~'.
						y = Integer.parseInt(args[3].replace("~", ""));
						by = args[3].charAt(0) == '~';
					} catch (Exception e) {
						cs.sendMessage("[CustomMobs] Check your y-coordinate again!");
						return true;
					}
				}
				if (args[4].length() == 1 && args[4].charAt(0) == '~') {
					if (cs instanceof BlockCommandSender) {
						z = ((BlockCommandSender) cs).getBlock().getZ();
					} else if (cs instanceof Player) {
						z = ((Player) cs).getLocation().getBlockZ();
					}else{
                        throw new IllegalArgumentException("Who sent that command?");
                    }
				} else {
					try {
						z = Integer.parseInt(args[4].replace("~", ""));
						bz = args[4].charAt(0) == '~';
					} catch (Exception e) {
						cs.sendMessage("[CustomMobs] Check your z-coordinate again!");
						return true;
					}
				}
				// The world comes from the sender, so this form can spawn only in the sender's
				// current world.
				if (cs instanceof BlockCommandSender) {
					BlockCommandSender bcs = (BlockCommandSender) cs;
					w = bcs.getBlock().getWorld();
				} else {
					Player p = (Player) cs;
					w = p.getWorld();
				}
				String mobname = args[1];
				try {
					// Offsets are added only after all three arguments have parsed. Bare '~'
					// values were already made absolute and keep their flag false, so they are not
					// added twice.
					if (b) {
						if (bx) {
							if (cs instanceof BlockCommandSender) {
								x += ((BlockCommandSender) cs).getBlock()
										.getX();
							} else if (cs instanceof Player) {
								x += ((Player) cs).getLocation().getBlockX();
							}
						}
						if (by) {
							if (cs instanceof BlockCommandSender) {
								y += ((BlockCommandSender) cs).getBlock()
										.getY();
							} else if (cs instanceof Player) {
								y += ((Player) cs).getLocation().getBlockY();
							}
						}
						if (bz) {
							if (cs instanceof BlockCommandSender) {
								z += ((BlockCommandSender) cs).getBlock()
										.getZ();
							} else if (cs instanceof Player) {
								z += ((Player) cs).getLocation().getBlockZ();
							}
						}
					}
					try {
						// A CountedError goes to the sender and to standard output with its error
						// code. A NoSuchElementException, caught below, is read as an unknown mob
						// name.
						Main.spawnCmob(new Location(w, x, y, z), mobname);
					} catch (CountedError e) {
						cs.sendMessage("[CustomMobs] An exception occured during spawning of " + mobname + "!");
						System.out
								.println("An exception occured during spawning of "
										+ mobname + "!");
						System.out.println("Error Code: " + e.getErrorCode());
					}
					return true;
				} catch (NoSuchElementException ex) {
					cs.sendMessage("[CustomMobs] The named mob doesn't exist!");
					return true;
				}
			} else if (cs instanceof ConsoleCommandSender) {
				// Console form: args[5] names the world, and coordinates must be plain integers,
				// so a '~' fails parsing and gives the coordinates message.
				if (args.length != 6) {
					cs.sendMessage("[CustomMobs] Invalid Arguments.");
					cs.sendMessage("[CustomMobs] /ccmob spawn <Name> <x> <y> <z> <Worldname>");
					return true;
				}
				int x = 0, y = 0, z = 0;
				try {
					x = Integer.parseInt(args[2]);
					y = Integer.parseInt(args[3]);
					z = Integer.parseInt(args[4]);
				} catch (Exception e) {
					cs.sendMessage("[CustomMobs] Check your coordinates again!");
					return true;
				}
				World w;
				try {
					// Bukkit.getWorld returns null for an unknown name. Calling getSpawnLocation
					// on that null throws, and the catch turns it into the 'world not found'
					// reply.
					w = Bukkit.getWorld(args[5]);
					w.getSpawnLocation().getBlockX();
				} catch (Exception e) {
					cs.sendMessage("[CustomMobs] Named world not found!");
					return true;
				}
				try {
					Main.spawnCmob(new Location(w, x, y, z),
							args[1]);
				} catch (NoSuchElementException ex) {
					cs.sendMessage("[CustomMobs] The named mob doesn't exist!");
				} catch (CountedError e) {
					System.out
							.println("An exception occured during spawning of "
									+ args[1] + "!");
					System.out.println("Error Code: " + e.getErrorCode());
				}
				return true;
			}
			// A sender that is not a player, command block or console gets no reply.
			return true;
		} else {
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "No Permission.");
			cs.sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED
					+ "Permission Required: 'custommobs.ccmob.spawn'");
			return true;
		}
	}

}
