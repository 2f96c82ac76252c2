package emp.HellFire.Cmobs.ConfigHandling;

import emp.HellFire.Cmobs.CountedError;
import emp.HellFire.Cmobs.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class RandomSpawner {
	private Random r = new Random();

	public void handle(CreatureSpawnEvent ev) {
		if(ev.isCancelled())return;
		// Intercept Vanilla mobs.
		if (ev.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.CUSTOM))
			return; // Cannot change the reason.
		switch (ev.getEntityType()) {
		case CREEPER:
		case SKELETON:
		case SPIDER:
		case ZOMBIE:
		case GHAST:
		case PIG_ZOMBIE:
		case ENDERMAN:
		case CAVE_SPIDER:
		case WITCH:
			// Rolls 1..100 and needs a value strictly below freq, so freq 30 gives a 29% chance
			// and freq 0 never triggers.
			if ((r.nextInt(100) + 1) <Main.freq) {
				// The vanilla spawn is cancelled before a mob is chosen; on the paths below that
				// respawn the vanilla type, the mob spawns anyway.
				ev.setCancelled(true);
				Location wh = ev.getLocation();
				String mob = selectMob(wh);
				// "frequency" is the sentinel selectMob returns when no configured mob fits this
				// location, and null when every fitting mob has a spawn rate of 0: the natural spawn
				// then goes ahead.
				if(mob == null || mob.equals("frequency")){ev.setCancelled(false);return;}//There aint even one mob here moving forward
				int amount = (int) Main.readConfig.get(mob).get(Main.CFG_GRPAM);
				List<Biome> b = (List<Biome>) Main.readConfig.get(mob).get(Main.CFG_BIOME);
				World w = (World) Main.readConfig.get(mob).get(Main.CFG_WORLD);
				if(w!=null)if(!ev.getLocation().getWorld().equals(w)){
					wh.getWorld().spawnEntity(wh, ev.getEntityType());
					return;
				}
				if(b != null && !b.isEmpty())
					if(!b.contains(wh.getBlock().getBiome())) {
						/**
						 * Instead of limiting Customs, restrict Vanilla!
						 */
						wh.getWorld().spawnEntity(wh, ev.getEntityType());
						return;
				}
				// With group spawning on, spawns between 1 and GRPAMOUNT mobs (at least 1); else one.
				int count = (Boolean) Main.readConfig.get(mob).get(Main.CFG_GRPSP) ? (r.nextInt(Math.max(amount, 1)) + 1) : 1;
				for (int x = count; x > 0; x--) {
					// Spawn the random mob from a random location that is
					// occupied by air that is within 5 blocks of this one.
					try {
						Main.spawnCmob(toRand(wh), mob);
					} catch (CountedError e) {
						System.out.println("An exception occured during spawning of " + mob + "!");
						System.out.println("Error Code: " + e.getErrorCode());
					}
				}
			}
			break;
		default:
			return;
		}

	}

	/**
	 * This method is used to choose a mob to spawn, at a given location.
	 * 
	 * @param where
	 *            The location to spawn it at
	 * @return The mob to spawn
	 */
	private String selectMob(Location where) {
		if (Main.readConfig.keySet().size() == 0) {
			return "frequency";
		}
		Biome b = where.getBlock().getBiome();
		World world = where.getWorld();
		/**
		 * biomePossible and worldPossible are independent
		 * biomePossible ==> biome independent! no need to worry
		 */
		List<String> worldPossible = new ArrayList<>(Main.worldIndependent);//Get the independents
		List<String> biomePossible = new ArrayList<>(Main.biomeIndependent);
		Map<Object, List<String>> worldData = Main.preloadedSpawnSettings.get(Main.PRE_WORLD);
		Map<Object, List<String>> biomeData = Main.preloadedSpawnSettings.get(Main.PRE_BIOME);
		
		if(worldData != null) {
			List<String> list = worldData.get(world);
			if(list != null)
				if(!list.isEmpty()) {
					worldPossible.addAll(list);
				}
		}
		
		if(biomeData != null) {
			List<String> list = biomeData.get(b);
			if(list != null)
				if(!list.isEmpty()) {
					biomePossible.addAll(list);
				}
		}
		List<String> possibleMobs = compare(new ArrayList<List<String>>() {
			private static final long serialVersionUID = 1L;
		{
			add(worldPossible);
			add(biomePossible);
		}});
		
		if(possibleMobs.size() == 0) {
			return "frequency";
		}
		HashMap<String, Double> mobs = new HashMap<String, Double>();
		for (String s : possibleMobs) {
			mobs.put(s, ((Float) Main.readConfig.get(s).get(Main.CFG_SPAWN_RATE)).doubleValue());
		}
		return getWeightedRandomMob(mobs);
	}
	
	/**
	 * Compare the given lists and return common elements among them all
	 * @param <E>
	 * @param arrayList
	 * @return the elements contained in every list
	 */
	private <E>List<E> compare(ArrayList<List<E>> arrayList) {
		// Keeps the entries of the first list that are in every list, in the first list's order.
		// Duplicates in the first list are kept.
		List<E> returnable = new ArrayList<>();
		
		if(arrayList == null)return returnable;
		if(arrayList.isEmpty())return returnable;
		
		if(arrayList.size() == 1) {
			return arrayList.get(0);
		}
		
		for(var entry: arrayList.get(0)) {
			/**
			 * 'Cross' the first and the rest
			 */
			boolean b = true;
			for(var l: arrayList) {
				if(l.contains(entry)) {continue;}
				b = false;
			}
			if(b) {
				returnable.add(entry);
			}
			
		}
		
		

		return returnable;
		
	}

	/**
	 * Each key draws -ln(u)/weight and the smallest draw wins, so the chance is proportional to
	 * the weight. For example, weights 1 and 3 give 25% and 75%. A weight of 0 gives infinity and
	 * is never picked; if every weight is 0, null is returned.
	 */
	private String getWeightedRandomMob(Map<String, Double> weights) {
		// Weighted pick: the smallest exponentially distributed value wins
		String result = null;
		double bestValue = Double.MAX_VALUE;

		for (String key : weights.keySet()) {
			double value = -Math.log(r.nextDouble()) / weights.get(key);

			if (value < bestValue) {
				bestValue = value;
				result = key;
			}
		}

		return result;
	}

	// Find a location that is occupied by air within the 5x5 cube of a given
	// location.
	private Location toRand(Location wh) {
		// Each offset is 0..4, so the spot is always at or above and to the positive side of the
		// origin, which itself stays where it is.
		return iterateDown(wh.clone().add(r.nextInt(5), r.nextInt(5), r.nextInt(5)));
	}

	/**
	 * Walks down at most 15 blocks and returns the air block just above the first non-air block.
	 * If all 15 blocks are air, the lowest one is returned.
	 */
	private Location iterateDown(Location nw) {
		Location last = nw;
		for (int x = 0; x < 15; x++) {
			nw = nw.subtract(0, 1, 0);
			if (!nw.getBlock().getType().equals(Material.AIR)) {
				return last.add(0, 1, 0);
			}else {
				last = nw;
			}
		}
		return last;
	}

}
