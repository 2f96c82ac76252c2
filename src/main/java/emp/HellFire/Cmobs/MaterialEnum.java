/*
 * Maps the legacy numeric item ids used in mob files to Material constants, both ways, by a linear
 * scan over the 71 constants. Ids and materials are each distinct here, so either lookup finds at
 * most one constant. setData and asItem pass a durability value through a field of the constant
 * itself; as each constant exists once, that value is shared by every caller, so setData must be
 * followed by asItem with no other use of the same constant in between.
 */
package emp.HellFire.Cmobs;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Items a mob file can hold, keyed by their legacy numeric item id.
 */
public enum MaterialEnum {

	/**
	 * Ids 256 to 317 run without gaps; after that only a few single ids follow.
	 */
	IRON_SHOVEL(256, Material.IRON_SHOVEL),
	IRON_PICKAXE(257, Material.IRON_PICKAXE),
	IRON_AXE(258, Material.IRON_AXE),
	FLINT_AND_STEEL(259, Material.FLINT_AND_STEEL),
	APPLE(260, Material.APPLE),
	BOW(261, Material.BOW),
	ARROW(262, Material.ARROW),
	COAL(263, Material.COAL),
	DIAMOND(264, Material.DIAMOND),
	IRON_INGOT(265, Material.IRON_INGOT),
	GOLD_INGOT(266, Material.GOLD_INGOT),
	IRON_SWORD(267, Material.IRON_SWORD),
	WOODEN_SWORD(268, Material.WOODEN_SWORD),
	WOODEN_SHOVEL(269, Material.WOODEN_SHOVEL),
	WOODEN_PICKAXE(270, Material.WOODEN_PICKAXE),
	WOODEN_AXE(271, Material.WOODEN_AXE),
	STONE_SWORD(272, Material.STONE_SWORD),
	STONE_SHOVEL(273, Material.STONE_SHOVEL),
	STONE_PICKAXE(274, Material.STONE_PICKAXE),
	STONE_AXE(275, Material.STONE_AXE),
	DIAMOND_SWORD(276, Material.DIAMOND_SWORD),
	DIAMOND_SHOVEL(277, Material.DIAMOND_SHOVEL),
	DIAMOND_PICKAXE(278, Material.DIAMOND_PICKAXE),
	DIAMOND_AXE(279, Material.DIAMOND_AXE),
	STICK(280, Material.STICK),
	BOWL(281, Material.BOWL),
	MUSHROOM_STEW(282, Material.MUSHROOM_STEW),
	GOLDEN_SWORD(283, Material.GOLDEN_SWORD),
	GOLDEN_SHOVEL(284, Material.GOLDEN_SHOVEL),
	GOLDEN_PICKAXE(285, Material.GOLDEN_PICKAXE),
	GOLDEN_AXE(286, Material.GOLDEN_AXE),
	STRING(287, Material.STRING),
	FEATHER(288, Material.FEATHER),
	GUNPOWDER(289, Material.GUNPOWDER),
	WOODEN_HOE(290, Material.WOODEN_HOE),
	STONE_HOE(291, Material.STONE_HOE),
	IRON_HOE(292, Material.IRON_HOE),
	DIAMOND_HOE(293, Material.DIAMOND_HOE),
	GOLDEN_HOE(294, Material.GOLDEN_HOE),
	WHEAT_SEEDS(295, Material.WHEAT_SEEDS),
	WHEAT(296, Material.WHEAT),
	BREAD(297, Material.BREAD),
	/**
	 * MobFactory writes an armour colour for ids 298 to 301, the four leather pieces listed here.
	 */
	LEATHER_HELMET(298, Material.LEATHER_HELMET),
	LEATHER_CHESTPLATE(299, Material.LEATHER_CHESTPLATE),
	LEATHER_LEGGINGS(300, Material.LEATHER_LEGGINGS),
	LEATHER_BOOTS(301, Material.LEATHER_BOOTS),
	CHAINMAIL_HELMET(302, Material.CHAINMAIL_HELMET),
	CHAINMAIL_CHESTPLATE(303, Material.CHAINMAIL_CHESTPLATE),
	CHAINMAIL_LEGGINGS(304, Material.CHAINMAIL_LEGGINGS),
	CHAINMAIL_BOOTS(305, Material.CHAINMAIL_BOOTS),
	IRON_HELMET(306, Material.IRON_HELMET),
	IRON_CHESTPLATE(307, Material.IRON_CHESTPLATE),
	IRON_LEGGINGS(308, Material.IRON_LEGGINGS),
	IRON_BOOTS(309, Material.IRON_BOOTS),
	DIAMOND_HELMET(310, Material.DIAMOND_HELMET),
	DIAMOND_CHESTPLATE(311, Material.DIAMOND_CHESTPLATE),
	DIAMOND_LEGGINGS(312, Material.DIAMOND_LEGGINGS),
	DIAMOND_BOOTS(313, Material.DIAMOND_BOOTS),
	GOLDEN_HELMET(314, Material.GOLDEN_HELMET),
	GOLDEN_CHESTPLATE(315, Material.GOLDEN_CHESTPLATE),
	GOLDEN_LEGGINGS(316, Material.GOLDEN_LEGGINGS),
	GOLDEN_BOOTS(317, Material.GOLDEN_BOOTS),
	LEATHER(334, Material.LEATHER),
	SLIME_BALL(341, Material.SLIME_BALL),
	BONE(352, Material.BONE),
	ROTTEN_FLESH(367, Material.ROTTEN_FLESH),
	ENDER_PEARL(368, Material.ENDER_PEARL),
	BLAZE_ROD(369, Material.BLAZE_ROD),
	GOLD_NUGGET(371, Material.GOLD_NUGGET),
	EMERALD(388, Material.EMERALD),
	/**
	 * MobFactory writes a skull owner for this id, 397.
	 */
	PLAYER_HEAD(397, Material.PLAYER_HEAD);

	private final int id;
	private final Material material;
	/**
	 * Shared by every user of the constant: set by setData, used and reset to 0 by the next asItem.
	 */
	private byte data = 0;

	private MaterialEnum(int id, Material material) {
		this.id = id;
		this.material = material;
	}

	/**
	 * @return the item with this legacy id, or null if there is none
	 */
	public static MaterialEnum fromId(int id) {
		// A scan over all constants; an id not listed, such as 318, returns null.
		for (MaterialEnum m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/**
	 * @return the item of this material, or null if it has no legacy id here
	 */
	public static MaterialEnum fromMaterial(Material material) {
		// Returns null for any material not listed, including AIR.
		for (MaterialEnum m : values()) {
			if (m.material == material) {
				return m;
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public Material getMaterial() {
		return material;
	}

	/**
	 * Returns this so calls chain, e.g. COAL.setData((byte) 1).asItem().
	 */
	public MaterialEnum setData(byte data) {
		this.data = data;
		return this;
	}

	/**
	 * A stack of one with the data set before as its durability.
	 */
	public ItemStack asItem() {
		// The byte is widened to a short as durability; a byte of -1 gives durability -1.
		ItemStack item = new ItemStack(material, 1, (short) data);
		// The reset makes a following asItem without setData give durability 0; after
		// COAL.setData((byte) 1).asItem(), the next COAL.asItem() has durability 0.
		data = 0;
		return item;
	}
}
