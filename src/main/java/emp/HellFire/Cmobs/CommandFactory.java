/*
 * Binds the three top-level commands to their executor objects.
 */
package emp.HellFire.Cmobs;

import emp.HellFire.Cmobs.Command.CommandCCmob;
import emp.HellFire.Cmobs.Command.CommandCmob;
import emp.HellFire.Cmobs.ConfigCommand.ConfigCommand;

/**
 * Binds the plug-in's commands to their executors.
 */
public class CommandFactory {

	public static void registerCommands(Main plugin) {
		// getCommand returns null for a name the plug-in does not declare, so each name must be
		// declared.
		plugin.getCommand("cmob").setExecutor(new CommandCmob());
		plugin.getCommand("ccmob").setExecutor(new CommandCCmob());
		plugin.getCommand("cconfig").setExecutor(new ConfigCommand());
	}
}
