/* Stand-in (not Minecraft): part of the plain server that plays host to the plug-in. */
package standin;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The one player, Tester: op holds every permission, non-op none. It looks straight down. */
public class StandInPlayer extends StandInLiving implements Player {
	boolean op = true;

	StandInPlayer(Location location) {
		super(EntityType.PLAYER, location);
		equipment = new PlayerInventory();
	}

	@Override
	public String getName() {
		return "Tester";
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to Tester] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String name) {
		// Bukkit also grants a non-op player every permission whose default is true, but here such
		// a player holds none.
		return op;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public ItemStack getItemInHand() {
		return getInventory().getItemInMainHand();
	}

	@Override
	public PlayerInventory getInventory() {
		return (PlayerInventory) equipment;
	}

	@Override
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Block b = null;
		int y = (int) Math.floor(location.getY() + 1.62);
		for (int i = 0; i <= maxDistance; i++) {
			b = location.getWorld().getBlockAt(location.getBlockX(), y - i, location.getBlockZ());
			boolean seeThrough = transparent == null ? b.getType() == Material.AIR : transparent.contains(b.getType());
			if (!seeThrough) {
				break;
			}
		}
		return b;
	}
}
