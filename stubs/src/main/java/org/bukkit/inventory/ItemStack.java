/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

import standin.StandInMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	/**
	 * Enchantments are held in this map, apart from the meta, while Bukkit's addUnsafeEnchantment
	 * writes them into the item's meta.
	 */
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setData(MaterialData data) {
		durability = data.getData();
	}

	/** A copy; null for air. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		return meta == null ? new StandInMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return Collections.unmodifiableMap(enchantments);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(Objects.requireNonNull(ench, "Enchantment cannot be null"), level);
	}

	@Override
	public ItemStack clone() {
		ItemStack s = new ItemStack(type, amount, durability);
		s.setItemMeta(meta);
		s.enchantments = new LinkedHashMap<>(enchantments);
		return s;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack s = (ItemStack) o;
		return s.type == type && s.amount == amount && s.durability == durability
				&& s.enchantments.equals(enchantments) && Objects.equals(s.getItemMeta(), getItemMeta());
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, enchantments, getItemMeta());
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability != 0 ? " data " + durability : "")
				+ (enchantments.isEmpty() ? "" : " " + enchantments) + (meta == null ? "" : meta.toString());
	}
}
