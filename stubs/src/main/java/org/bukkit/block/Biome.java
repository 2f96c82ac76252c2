/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.block;

public enum Biome {
	PLAINS, FOREST, DESERT, TAIGA, SWAMP, JUNGLE, OCEAN, RIVER, BEACH, SAVANNA, BADLANDS, MOUNTAINS, NETHER, THE_END
}
