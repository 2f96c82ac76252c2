/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON, PIG_ZOMBIE, CREEPER, WOLF, SPIDER, CAVE_SPIDER, BLAZE, SILVERFISH, ENDERMAN, WITHER_SKELETON,
	HORSE, GHAST, IRON_GOLEM, WITCH, SLIME, MAGMA_CUBE, GIANT, PIG, SHEEP, COW, CHICKEN, OCELOT, VILLAGER,
	EXPERIENCE_ORB, DROPPED_ITEM, PLAYER
}
