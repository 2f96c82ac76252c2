package emp.HellFire.Cmobs;

/**
 * Holds only constants; changing the order changes the order CommandPotion lists the effects in.
 */
public class AllowedPotions {

	/**
	 * The effects /cmob potion accepts; CommandPotion lists them in this order.
	 */
	public static final String[] potion_arr = { "SPEED", "SLOW", "FAST_DIGGING",
			"SLOW_DIGGING", "INCREASE_DAMAGE", "HEAL", "HARM", "JUMP",
			"CONFUSION", "REGENERATION", "DAMAGE_RESISTANCE",
			"FIRE_RESISTANCE", "WATER_BREATHING", "INVISIBILITY", "BLINDNESS",
			"NIGHT_VISION", "HUNGER", "WEAKNESS", "POISON", "WITHER" };

}
