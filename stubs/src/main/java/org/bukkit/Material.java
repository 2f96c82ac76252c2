/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit;

import org.bukkit.material.MaterialData;

/** The blocks of the stand-in's flat worlds and the items the plug-in knows. */
public enum Material {
	AIR, STONE, DIRT, SPAWNER,
	IRON_SHOVEL, IRON_PICKAXE, IRON_AXE, FLINT_AND_STEEL, APPLE, BOW, ARROW, COAL, DIAMOND, IRON_INGOT, GOLD_INGOT,
	IRON_SWORD, WOODEN_SWORD, WOODEN_SHOVEL, WOODEN_PICKAXE, WOODEN_AXE, STONE_SWORD, STONE_SHOVEL, STONE_PICKAXE,
	STONE_AXE, DIAMOND_SWORD, DIAMOND_SHOVEL, DIAMOND_PICKAXE, DIAMOND_AXE, STICK, BOWL, MUSHROOM_STEW, GOLDEN_SWORD,
	GOLDEN_SHOVEL, GOLDEN_PICKAXE, GOLDEN_AXE, STRING, FEATHER, GUNPOWDER, WOODEN_HOE, STONE_HOE, IRON_HOE,
	DIAMOND_HOE, GOLDEN_HOE, WHEAT_SEEDS, WHEAT, BREAD, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS,
	LEATHER_BOOTS, CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS, IRON_HELMET,
	IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
	GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS, LEATHER, SLIME_BALL, BONE, ROTTEN_FLESH,
	ENDER_PEARL, BLAZE_ROD, GOLD_NUGGET, EMERALD, PLAYER_HEAD;

	/** The material of the name in any case, with spaces for underscores. */
	public static Material matchMaterial(String name) {
		// A "minecraft:" prefix is kept here, so such names give null; Bukkit strips it.
		String wanted = name.trim().replace(' ', '_');
		for (Material m : values()) {
			if (m.name().equalsIgnoreCase(wanted)) {
				return m;
			}
		}
		return null;
	}

	/** No material of the stand-in has a data class of its own. */
	public Class<? extends MaterialData> getData() {
		return MaterialData.class;
	}

	public MaterialData getNewData(byte raw) {
		return new MaterialData(this, raw);
	}
}
