/*
 * Builds a Bukkit ItemStack from a plain description of an item, given as public fields that can
 * be filled from outside. toItemStack resolves the material, applies the data byte, then sets
 * colour-translated meta, the amount and the enchantments.
 */
package emp.HellFire.designer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class DesignerItemStack
{
	public String material; //Convert to Material
	public byte additionalData; //convert to MaterialData
	public int amount;
	public HashMap<String, Integer> enchantments = new HashMap<String, Integer>(); //Convert to enchantment
	public String display; //Colours can be either '&' or '§'	
	public List<String> lore = new ArrayList<String>(); //ibid
	
	public DesignerItemStack(){}
	
	public ItemStack toItemStack()
	{
		Material m = Material.matchMaterial(this.material);
		MaterialData md = null;
		// getData returns the material's data class, so the byte is applied only when the material
		// has a more specific subclass than plain MaterialData.
		if(!m.getData().equals(MaterialData.class))
		{
			md = m.getNewData(this.additionalData);
		}
		
		ItemStack stack = new ItemStack(m);
		if(md != null)
		{
			stack.setData(md);
		}
		ItemMeta im = stack.getItemMeta();
		
		if(this.display != null)
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.display));
		
		List<String> loreClone = new ArrayList<String>();
		if(!this.lore.isEmpty())
		{
			for(String s : this.lore)
			{
				loreClone.add(ChatColor.translateAlternateColorCodes('&', s));
			}
		}
		
		// An empty lore list leaves the meta's lore untouched instead of setting an empty list.
		if(!loreClone.isEmpty())
			im.setLore(loreClone);
		
		// The edited meta is only a copy, so it must be set back onto the stack to take effect.
		stack.setItemMeta(im);
		stack.setAmount(this.amount);
		for(String s : this.enchantments.keySet())
		{
			// Keys are looked up by Bukkit enchantment name, and the unsafe variant accepts levels
			// and items that the normal limits would reject.
			stack.addUnsafeEnchantment(Enchantment.getByName(s), this.enchantments.get(s));
		}
		
		return stack;
	}
}
