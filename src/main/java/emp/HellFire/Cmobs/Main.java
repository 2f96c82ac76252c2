/*
 * Serves as the plugin entry point: it registers commands and listeners, loads config.yml, and
 * holds the static maps that the rest of the plugin reads and writes. Mob definitions live in
 * presavedmobs, keyed by mob filename, with attribute keys taken from the SAV_ constants. Spawner
 * blocks are tracked in spawners, mobinspawner and earlyspawn. When enabled, it schedules mob
 * files to reload after 5 ticks and spawn settings after 12 ticks. The death handler uses entity
 * metadata to look up the mob's data, then replaces its drops, grants experience and runs a
 * console command.
 */
package emp.HellFire.Cmobs;

import emp.HellFire.Cmobs.Command.CommandCmob;
import emp.HellFire.Cmobs.Command.CommandSpawn;
import emp.HellFire.Cmobs.ConfigHandling.ConfigFactory;
import emp.HellFire.Cmobs.ConfigHandling.RandomSpawner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Each user-facing message starts with CommandCmob.PREFIX so every message carries the same
	 * tag.
	 */
	public static final String MOB_DOESNT_EXIST = CommandCmob.PREFIX + ChatColor.DARK_RED + "This Mob doesnt exist!";
	public static final String IOEXCEPTION = CommandCmob.PREFIX + ChatColor.DARK_RED
			+ "Error writing the File! Tell an Admin of this Error!";
	public static final String NO_SUCH_COMMAND = CommandCmob.PREFIX + ChatColor.DARK_RED + "No such Command";
	public static final String NOT_ENOUGH_ARGUMENTS = CommandCmob.PREFIX + ChatColor.DARK_RED + "Not enough Arguments";

	/**
	 * onEntityDeath casts these values directly: SAV_EXP and SAV_BURN to int, SAV_HEALTH to
	 * double, SAV_CMD to String and SAV_DROPS to Map<ItemStack, Double>. The loader must store
	 * exactly those types.
	 */
	public static HashMap<String, HashMap<String, Object>> presavedmobs = new HashMap<String, HashMap<String, Object>>();
	public static HashMap<String, HashMap<String, Object>> readConfig = new HashMap<String, HashMap<String, Object>>();
	/**
	 * reloadCfg clears this map before ConfigFactory rebuilds it.
	 */
	public static HashMap<String, HashMap<Object, List<String>>> preloadedSpawnSettings = new HashMap<String, HashMap<Object, List<String>>>();
	public static List<String> worldIndependent = new ArrayList<String>();
	public static List<String> biomeIndependent = new ArrayList<String>();
	public static HashMap<String, LivingEntity> lastClicked = new HashMap<String, LivingEntity>();
	/**
	 * All three Block-keyed maps describe the same spawner block, and breaking it removes its
	 * entry from each.
	 */
	public static HashMap<Block, Integer> spawners = new HashMap<Block, Integer>();
	public static HashMap<Block, String> mobinspawner = new HashMap<Block, String>();
	public static HashMap<Block, Integer> earlyspawn = new HashMap<Block, Integer>();
	/**
	 * SAV_ keys index a mob's entry in presavedmobs, CFG_ keys name spawn configuration fields,
	 * and PRE_ keys name preloaded spawn setting groups.
	 */
	public static final String SAV_NAME = "NAME";
	public static final String SAV_TYPE = "TYPE";
	public static final String SAV_HEALTH = "HEALTH";
	public static final String SAV_BURN = "BURN";
	public static final String SAV_POTIONS = "POTIONS";
	public static final String SAV_DISPLAYNAME = "DISPLN";
	public static final String SAV_DROPS = "DROPS";
	public static final String SAV_EQ = "EQUIP";
	public static final String SAV_EXP = "EXP";
	public static final String SAV_SSIZE = "SLIMESIZE";
	public static final String SAV_CMD = "COMMAND";
	public static final String CFG_FREQ = "FREQUENCY";
	public static final String CFG_GRPSP = "GRPSPAWN";
	public static final String CFG_GRPAM = "GRPAMOUNT";
	public static final String CFG_BIOME = "BIOME";
	public static final String CFG_WORLD = "WORLD";
	public static final String CFG_SPAWN_RATE = "SPAWNRATE";
	public static final String PRE_BIOME = "SPBIOME";
	public static final String PRE_WORLD = "SPWORLD";
	public static final String PRE_REGION = "SPREGION";

	public static Main plugin;
	public static YamlConfiguration config;
	private RandomSpawner rs;
	public static double version;
	/**
	 * Compared with the fetched version in the update task, and written as config-version when a
	 * new config.yml is created.
	 */
	public static double localversion = 2.3;
	/**
	 * Set false only when the fetched version is strictly higher; the join handler reads it to
	 * notify admins.
	 */
	public boolean uptodate = true;
	public static boolean update = true;
	public static int freq;
	/**
	 * Radius in blocks used by getNearby, where only entities strictly closer than this count.
	 */
	public static int range;

	@Override
	public void onEnable() {
		// Must be assigned first, because getMobFolder, saveCfg and the reload tasks all reach the
		// data folder through this static field.
		plugin = this;
		System.out.println("[CMobs] enabled!");
		CommandFactory.registerCommands(this);
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new ToolListener(), this);
		MobFactory.checkMobsfolderExisting();
		rs = new RandomSpawner();
		// If getCfg throws, config remains null.
		try {
			config = getCfg();
		} catch (IOException e) {
		}
		// Both calls only schedule work, so mob data and spawn settings are still empty when
		// onEnable returns.
		reloadMobfiles();
		reloadCfg();
		BackupSaving.load();
		new SpawnerTick();
		// Runs 30 ticks later and reads the static update flag at that moment.
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			@Override
			public void run() {
				if (update) {
					version = new Update().getVersion();
					if (version > localversion) {
						uptodate = false;
					}
					System.out.println("[CustomMobs] Latest Version on bukkit.org: " + version);
					System.out
							.println("[CustomMobs] If you wish to disable the auto-update checking then execute the command: '/cmob update false'");
					System.out
							.println("[CustomMobs] Switch back with '/cmob update true' if you want to be informed about the newest updates.");
					// When both versions are equal, neither the outdated notice nor this warning
					// is printed.
					if (localversion > version) {
						System.out
								.println("[CustomMobs] The currently used Version of CustomMobs is newer than the one on bukkit.org! Expect bugs!");
					}
				} else {
					System.out.println("[CustomMobs] Autosearch for an Update is disabled!");
				}

			}
		}, 30);
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			@Override
			public void run() {
				Bukkit.getLogger().info("CustomMobs without WorldGuard used // No -region option is avaiable!");
			}
		}, 10);
	}

	/**
	 * Builds the template for a new mob file without saving it; health defaults to 20, and burn
	 * and experience default to 0.
	 */
	public static YamlConfiguration getDefaultConfig(String name, String type) {
		YamlConfiguration config = new YamlConfiguration();
		config.set("name", name);
		config.set("type", type);
		config.set("health", 20);
		config.set("burn", 0);
		config.createSection("potions");
		config.set("displayname", "");
		config.set("command", "");
		config.createSection("drops");
		config.createSection("equip");
		config.set("expdrop", 0);
		config.set("DropExp", 0);

		return config;
	}

	@EventHandler
	public void on(BlockBreakEvent e) {
		// Only blocks registered as custom spawners are protected; breaking one needs
		// custommobs.*, otherwise the event is cancelled.
		if (spawners.containsKey(e.getBlock())) {
			if (e.getPlayer().hasPermission("custommobs.*")) {
				spawners.remove(e.getBlock());
				mobinspawner.remove(e.getBlock());
				if (earlyspawn.containsKey(e.getBlock()))
					earlyspawn.remove(e.getBlock());
				e.getPlayer().sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "CustomSpawner destroyed!");
			} else {
				e.setCancelled(true);
				e.getPlayer().sendMessage(CommandCmob.PREFIX + ChatColor.DARK_RED + "You cant destroy a CustomSpawner!");
			}
		}
	}

	@Override
	public void onDisable() {
		BackupSaving.save();
		System.out.println("[CMobs] disabled!");
	}

	/**
	 * Fires CustomMobSpawnEvent around the spawned entity. If a listener cancels it, the entity is
	 * removed but still returned to the caller.
	 */
	public static LivingEntity spawnCmob(Location where, String filename) throws NoSuchElementException, CountedError {
		try {
			CustomMobSpawnEvent ev = new CustomMobSpawnEvent(CommandSpawn.spawnCMob(where, filename));
			Bukkit.getPluginManager().callEvent(ev);
			LivingEntity e = ev.getSpawned();
			if (ev.isCancelled()) {
				e.remove();
			}
			return e;
		} catch (NoSuchElementException ex) {
			throw ex;
		} catch (CountedError err) {
			throw err;
		}
	}

	/**
	 * True only for mobs currently loaded, so this returns false between the clear and the re-read
	 * in reloadMobfiles.
	 */
	public static boolean checkMob(String filename) {
		return presavedmobs.containsKey(filename);
	}

	/**
	 * Creates the Mobs folder on first use and returns it with an absolute path.
	 */
	public static File getMobFolder() {
		File f = new File(plugin.getDataFolder(), "Mobs");
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(plugin.getDataFolder().getAbsolutePath(), "Mobs");
		return f;
	}

	@EventHandler
	public void on(PlayerJoinEvent ev) {
		if (ev.getPlayer().hasPermission("custommobs.*") && !uptodate) {
			ev.getPlayer().sendMessage(
					CommandCmob.PREFIX + ChatColor.BLUE + "Newer version of CustomMobs is avaiable (Version " + version
							+ ")!");
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		LivingEntity entity = e.getEntity();
		Location loc = entity.getLocation();
		// Only entities tagged with a CustomMobs filename are handled.
		if (!entity.hasMetadata("CustomMobs-Filename")) {
			return;
		}
		// Drops are cleared before the killer check, so a custom mob that dies without a player
		// killer drops nothing.
		e.getDrops().clear();
		if (e.getEntity().getKiller() == null)
			return;
		Random r = new Random();
		String mobname;

		try {
			mobname = entity.getMetadata("CustomMobs-Filename").get(0).asString();
		} catch (Exception ex) {
			return;
		}
		// If metadata names a mob that has since been unloaded, there is no reward.
		if (mobname == null || !checkMob(mobname)) {
			return;
		}
		Map<String, Object> data = presavedmobs.get(mobname);

		Map<ItemStack, Double> drops = (Map<ItemStack, Double>) data.get(Main.SAV_DROPS);
		int exp = (int) data.get(Main.SAV_EXP);
		String command = (String) data.get(SAV_CMD);
		CustomMob died = new CustomMob((int) data.get(Main.SAV_BURN), drops, entity.getEquipment(),
				(double) data.get(Main.SAV_HEALTH), data.get(Main.SAV_DISPLAYNAME).toString(),
				(List) data.get(Main.SAV_POTIONS), entity, mobname, exp);
		Bukkit.getPluginManager().callEvent(new CustomMobDeathEvent(died, mobname, e.getEntity().getKiller()));
		// An orb is spawned even when exp is 0.
		ExperienceOrb expOrb = (ExperienceOrb) e.getEntity().getWorld().spawnEntity(loc, EntityType.EXPERIENCE_ORB);
		expOrb.setExperience(exp);
		// The @player placeholder becomes the killer's name, so "give @player diamond" runs as
		// "give Steve diamond" on the console.
		if (command.contains("@player")) {
			command = command.replace("@player", entity.getKiller().getName());
		}
		if (!command.isEmpty()) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
		}
		for (ItemStack drop : drops.keySet()) {
			// Chance is stored as a fraction. For 0.25 it becomes 25, and a roll of 1 to 100
			// passes when it is 25 or lower, a 25% chance.
			Double chance = drops.get(drop) * 100;
			if (r.nextInt(100) + 1 <= chance) {
				// The stack is cloned so the stored definition keeps its amount. A stored amount
				// of 5 drops between 1 and 5 items.
				drop = drop.clone();
				drop.setAmount(r.nextInt(drop.getAmount()) + 1);
				loc.getWorld().dropItemNaturally(loc, drop);
			}
		}
	}

	/**
	 * Natural spawns are passed to RandomSpawner at HIGHEST priority, after other listeners have
	 * acted.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntitySpawn(CreatureSpawnEvent ev) {
		rs.handle(ev);
	}

	/**
	 * loadConfiguration gives an empty config for a missing file, so defaults are written and
	 * saved only on first run; an existing file is returned unchanged.
	 */
	private static YamlConfiguration getCfg() throws IOException {
		File f = new File(plugin.getDataFolder(), "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		if (!f.exists()) {
			cfg.set("config-version", localversion);
			cfg.set("Update", true);
			cfg.set("Frequency", 10);
			cfg.set("SpawnerRange", 16);
			cfg.set("SavList", new ArrayList<String>());
			cfg.createSection("SavMobs");
			cfg.save(f);
		}
		return cfg;
	}

	/**
	 * Runs at LOWEST priority, before other listeners. A spawner mob with no player within range
	 * is cancelled, and spawnCmob then removes it.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void on(CustomMobSpawnEvent ev) {
		if (ev.isSpawnedBySpawner()) {
			LivingEntity spawnee = ev.getSpawned();
			List<Entity> e = getNearby(spawnee.getLocation());
			boolean playerNearby = false;
			for (Entity other : e) {
				if (other instanceof Player) {
					playerNearby = true;
					break;
				}
			}
			if (!playerNearby) {
				ev.setCancelled(true);
			}
		}
	}

	/**
	 * Scans every entity in the world, including the spawnee itself at distance 0.
	 */
	private List<Entity> getNearby(Location l) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : l.getWorld().getEntities()) {
			if (e.getLocation().distance(l) < range) {
				list.add(e);
			}
		}
		return list;
	}

	/**
	 * Always writes to config.yml in the plugin data folder, overwriting its contents.
	 */
	public static void saveCfg(YamlConfiguration config) {
		try {
			config.save(new File(plugin.getDataFolder(), "config.yml"));
		} catch (IOException e) {
		}
	}

	/**
	 * Defers the reload by 5 ticks on the main server thread.
	 */
	public static void reloadMobfiles() {
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				reloadMobfiles(true);
			}
		}, 5);
	}

	/**
	 * Runs after the mob reload, 12 ticks later versus 5.
	 */
	public static void reloadCfg() {
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				reloadCfg(true);
			}
		}, 12);
	}

	@Deprecated
	public static void reloadMobfiles(boolean sync) {
		// Clears the loaded mobs and rebuilds them from every file read in the Mobs folder.
		presavedmobs.clear();
		FileReader.readMobData(getMobFolder());
	}

	@Deprecated
	public static void reloadCfg(boolean sync) {
		// Clears the cached spawn settings before ConfigFactory repopulates them.
		preloadedSpawnSettings.clear();
		ConfigFactory.reloadConfig();
	}
}
