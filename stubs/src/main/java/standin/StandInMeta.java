/* Stand-in (not Minecraft): part of the plain server that plays host to the plug-in. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** An item's meta: display name, lore, leather colour and skull owner. */
public class StandInMeta implements LeatherArmorMeta, SkullMeta {
	/** The colour of undyed leather. */
	private static final Color LEATHER = Color.fromRGB(0xA06540);
	private String displayName, owner;
	private List<String> lore;
	private Color color;

	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(List<String> lines) {
		lore = lines == null ? null : new ArrayList<>(lines);
	}

	@Override
	public Color getColor() {
		return color == null ? LEATHER : color;
	}

	@Override
	public void setColor(Color c) {
		color = c;
	}

	@Override
	public String getOwner() {
		return owner;
	}

	@Override
	public boolean setOwner(String name) {
		owner = name;
		// This always stores the name and returns true. Bukkit's skull meta refuses an owner name
		// longer than 16 characters and returns false.
		return true;
	}

	@Override
	public StandInMeta clone() {
		StandInMeta m = new StandInMeta();
		m.displayName = displayName;
		m.owner = owner;
		m.setLore(lore);
		m.color = color;
		return m;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof StandInMeta)) {
			return false;
		}
		StandInMeta m = (StandInMeta) o;
		return Objects.equals(displayName, m.displayName) && Objects.equals(owner, m.owner)
				&& Objects.equals(getLore(), m.getLore()) && Objects.equals(color, m.color);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, owner, lore, color);
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " name=" + displayName) + (hasLore() ? " lore=" + lore : "")
				+ (color == null ? "" : " colour=" + color) + (owner == null ? "" : " owner=" + owner);
	}
}
