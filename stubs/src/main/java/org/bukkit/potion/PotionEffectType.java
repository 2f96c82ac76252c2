/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();
	static {
		// Fewer names than Bukkit; others look up as null.
		for (String n : new String[] { "SPEED", "SLOW", "FAST_DIGGING", "SLOW_DIGGING", "INCREASE_DAMAGE", "HEAL",
				"HARM", "JUMP", "CONFUSION", "REGENERATION", "DAMAGE_RESISTANCE", "FIRE_RESISTANCE",
				"WATER_BREATHING", "INVISIBILITY", "BLINDNESS", "NIGHT_VISION", "HUNGER", "WEAKNESS", "POISON",
				"WITHER" }) {
			BY_NAME.put(n, new PotionEffectType(n));
		}
	}
	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	/** Any case, as Bukkit's look-up. */
	public static PotionEffectType getByName(String name) {
		return name == null ? null : BY_NAME.get(name.toUpperCase(Locale.ENGLISH));
	}

	public String getName() {
		return name;
	}
}
