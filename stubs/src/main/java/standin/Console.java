/* Stand-in (not Minecraft): part of the plain server that plays host to the plug-in. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server's console: loads the plug-in by its plugin.yml, enables it and reads lines, a player's
 * commands and the host's words (see the README).
 */
public class Console {
	private final File root;
	private final Supplier<ClassLoader> loaders;
	private final Server server;
	private final StandInPlayer player;
	private JavaPlugin plugin;

	/** loaders gives a class loader that holds the plug-in, anew at each start. */
	public Console(File root, Supplier<ClassLoader> loaders) {
		this.root = root;
		this.loaders = loaders;
		server = new Server(new ConsoleSender(), "world", "world_nether");
		Bukkit.setServer(server);
		player = new StandInPlayer(new Location(server.getWorld("world"), 0, 64, 0));
		server.getWorld("world").addEntity(player);
	}

	public static void main(String[] args) throws Exception {
		File root = new File(".");
		File[] jars = new File(root, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
		if (jars == null || jars.length == 0) {
			System.out.println("[host] no plug-in jar in plugins/");
			return;
		}
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		Console console = new Console(root, () -> new URLClassLoader(urls, Console.class.getClassLoader()));
		console.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (System.console() == null) {
				System.out.println("> " + line);
			}
			if (!console.run(line)) {
				return;
			}
		}
		console.stop();
	}

	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		ClassLoader loader = loaders.get();
		Map<String, Object> yml;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File(root, "plugins/" + name));
		for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
			server.registerCommand(new PluginCommand(command, plugin));
		}
		server.report("enabling " + name + " " + yml.get("version"));
		try {
			plugin.onEnable();
		} catch (Throwable ex) {
			server.report("error while enabling " + name + ": " + ex);
			ex.printStackTrace(System.out);
		}
	}

	public void stop() {
		server.report("disabling " + plugin.getName());
		try {
			plugin.onDisable();
		} finally {
			server.getScheduler().cancelTasks(plugin);
			server.getPluginManager().unregisterAll(plugin);
		}
	}

	/** Does one line; false once it was 'stop'. */
	public boolean run(String line) {
		String[] w = line.trim().split(" +");
		World world = player.getWorld();
		try {
			switch (w[0]) {
			case "":
				break;
			case "console":
				server.dispatchCommand(server.getConsoleSender(), rest(w, 1));
				break;
			case "block":
				Block b = world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				server.dispatchCommand(new CommandBlock(b), rest(w, 4));
				break;
			case "tick":
				// Only the scheduler advances. Entities here never move, burn down or despawn
				// between ticks, unlike in a Minecraft tick.
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
					server.getScheduler().tick();
				}
				break;
			case "hold":
				ItemStack item = new ItemStack(Material.valueOf(w[1].toUpperCase()));
				for (int i = 2; i < w.length; i++) {
					if (w[i].contains(":")) {
						item.addUnsafeEnchantment(Enchantment.getByName(w[i].split(":")[0]), Integer.parseInt(w[i].split(":")[1]));
					} else {
						item.setAmount(Integer.parseInt(w[i]));
					}
				}
				player.getInventory().setItemInMainHand(item);
				break;
			case "wear":
				ItemStack worn = w[2].equalsIgnoreCase("AIR") ? null : new ItemStack(Material.valueOf(w[2].toUpperCase()));
				switch (w[1]) {
				case "helmet" -> player.getInventory().setHelmet(worn);
				case "chestplate" -> player.getInventory().setChestplate(worn);
				case "leggings" -> player.getInventory().setLeggings(worn);
				case "boots" -> player.getInventory().setBoots(worn);
				default -> throw new IllegalArgumentException(w[1]);
				}
				break;
			case "tp":
				World to = w.length > 4 ? server.getWorld(w[4]) : world;
				world.removeEntity(player);
				player.location = new Location(to, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
				to.addEntity(player);
				break;
			case "biome":
				Location at = player.getLocation();
				world.setBiome(at.getBlockX(), at.getBlockZ(), Biome.valueOf(w[1].toUpperCase()));
				break;
			case "entities":
				for (Entity e : world.getEntities()) {
					if (e instanceof StandInLiving && e != player) {
						System.out.println("[host] " + ((StandInLiving) e).describe().replace(ChatColor.COLOR_CHAR, '&'));
					}
				}
				break;
			case "natural":
				world.spawn(player.getLocation(), EntityType.valueOf(w[1].toUpperCase()), SpawnReason.NATURAL);
				break;
			case "kill":
				StandInLiving dying = nearest();
				dying.killer = player;
				// Whatever the mob, the death event gets one rotten flesh and 5 experience, unlike
				// Minecraft, where drops depend on the mob. The list is dropped after the event,
				// so any change a listener makes to it shows in the drops.
				List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.ROTTEN_FLESH)));
				dying.kill();
				server.report("killed " + dying);
				Bukkit.getPluginManager().callEvent(new EntityDeathEvent(dying, drops, 5));
				for (ItemStack drop : drops) {
					world.dropItemNaturally(dying.getLocation(), drop);
				}
				break;
			case "click":
				Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, nearest()));
				break;
			case "break":
				Block target = player.getTargetBlock(null, 10);
				BlockBreakEvent ev = new BlockBreakEvent(target, player);
				Bukkit.getPluginManager().callEvent(ev);
				if (!ev.isCancelled()) {
					// The block just becomes air, with no dropped item or experience as Minecraft
					// would give for breaking it.
					target.setType(Material.AIR);
				}
				break;
			case "join":
				Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player, "Tester joined the game"));
				break;
			case "op":
				player.op = Boolean.parseBoolean(w[1]);
				break;
			case "reload":
				stop();
				start();
				break;
			case "stop":
				stop();
				return false;
			default:
				if (!w[0].startsWith("/")) {
					throw new IllegalArgumentException("unknown word " + w[0]);
				}
				server.dispatchCommand(player, line.trim().substring(1));
			}
		} catch (Exception ex) {
			server.report("cannot do '" + line + "': " + ex);
		}
		return true;
	}

	private static String rest(String[] words, int from) {
		return String.join(" ", Arrays.copyOfRange(words, from, words.length));
	}

	/** The other living entity nearest to the player. */
	private StandInLiving nearest() {
		StandInLiving best = null;
		for (Entity e : player.getWorld().getEntities()) {
			if (e instanceof StandInLiving && e != player && (best == null
					|| e.getLocation().distance(player.getLocation()) < best.getLocation().distance(player.getLocation()))) {
				best = (StandInLiving) e;
			}
		}
		if (best == null) {
			throw new IllegalStateException("no other living entity here");
		}
		return best;
	}

	/** The console and command blocks: they hold every permission. */
	private static class Sender implements CommandSender {
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public boolean isOp() {
			return true;
		}

		@Override
		public String getName() {
			return name;
		}
	}

	private static class ConsoleSender extends Sender implements ConsoleCommandSender {
		ConsoleSender() {
			super("console");
		}
	}

	private static class CommandBlock extends Sender implements BlockCommandSender {
		private final Block block;

		CommandBlock(Block block) {
			super("command block");
			this.block = block;
		}

		@Override
		public Block getBlock() {
			return block;
		}
	}
}
