/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The stand-in server: worlds, plug-in manager, scheduler, console and the commands of plugin.yml. */
public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final ConsoleCommandSender console;

	public Server(ConsoleCommandSender console, String... worldNames) {
		this.console = console;
		for (String n : worldNames) {
			worlds.put(n, new World(n));
		}
		logger.setUseParentHandlers(false);
		for (Handler h : logger.getHandlers()) {
			logger.removeHandler(h);
		}
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				System.out.println("[log " + r.getLevel() + "] " + r.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Stand-in: one line for a thing the host does on a plug-in's behalf. */
	public void report(String what) {
		System.out.println("[host] " + what);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return logger;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void registerCommand(PluginCommand command) {
		commands.put(command.getName(), command);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (sender == console) {
			report("console runs: " + commandLine);
		}
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		String[] args = java.util.Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(label);
		// A command with no executor counts as unknown here, while in Bukkit a plug-in command
		// falls back to its owning plug-in's onCommand.
		if (command == null || command.getExecutor() == null) {
			if (label.equals("say")) {
				System.out.println("[Server] " + String.join(" ", args));
				return true;
			}
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.getExecutor().onCommand(sender, command, label, args);
		} catch (RuntimeException ex) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			ex.printStackTrace(System.out);
			return false;
		}
	}
}
