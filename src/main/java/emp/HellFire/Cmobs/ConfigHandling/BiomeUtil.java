package emp.HellFire.Cmobs.ConfigHandling;

import org.bukkit.block.Biome;

/**
 * Converts biomes to and from the names stored in config.yml.
 */
public class BiomeUtil {

	/**
	 * The biome of the given name in any case, or null if there is none.
	 */
	public static Biome getByName(String name) {
		// Unlike Biome.valueOf this ignores case and returns null instead of throwing.
		for (Biome biome : Biome.values()) {
			if (biome.name().equalsIgnoreCase(name)) {
				return biome;
			}
		}
		return null;
	}

	/**
	 * The name getByName reads back.
	 */
	public static String toString(Biome biome) {
		return biome.name();
	}
}
