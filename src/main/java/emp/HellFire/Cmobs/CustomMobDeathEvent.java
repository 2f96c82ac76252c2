/*
 * Bukkit event carrying a dead CustomMob, its mob name and the killing player; getHandlers and the
 * static getHandlerList return the same shared HandlerList, which Bukkit's event registration
 * requires.
 */
package emp.HellFire.Cmobs;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CustomMobDeathEvent extends Event {

	public static HandlerList handlers = new HandlerList();

	private CustomMob dead;
	private String mobName;
	private Player killer;

	public CustomMobDeathEvent(CustomMob killed, String mobname, Player k) {
		dead = killed;
		mobName = mobname;
		killer = k;
	}

	public CustomMob getKilled() {
		return dead;
	}

	public String getMobName() {
		return mobName;
	}

	public Player getPlayer() {
		return killer;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
