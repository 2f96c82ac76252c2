/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

public interface Slime extends LivingEntity {
	void setSize(int size);
}
