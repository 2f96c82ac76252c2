/*
 * Holds the supported mob types as upper-case keys in MOBS, plus a readable comma-separated
 * listing of mob names in MOBS_AS_STRING for showing to users.
 */
package emp.HellFire.Cmobs;

import java.util.Arrays;
import java.util.List;

public class AllowedMobs {

	private static String[] arr_mobs = { "ZOMBIE", "SKELETON", "PIGZOMBIE",
			"CREEPER", "WOLF", "SPIDER", "CAVESPIDER", "BLAZE", "SILVERFISH",
			"ENDERMAN", "WITHERSKELETON", "HORSE", "BABYZOMBIE", "BABYPIGMAN",
			"BABYVILLAGER", "GHAST", "VILLAGERGOLEM", "WITCH", "SLIME",
			"LAVASLIME", "GIANT", "PIG", "SHEEP", "COW", "CHICKEN", "OZELOT" };

	/**
	 * Fixed-size list backed by arr_mobs; lookups through contains use equals, so they are
	 * case-sensitive.
	 */
	public static final List<String> MOBS = Arrays.asList(arr_mobs);

	public static final String MOBS_AS_STRING = "Zombie, Skeleton, PigZombie, Creeper, Wolf, Spider, Cavespider, Blaze, Silverfish, Enderman, Witherskeleton,"
			+ " Babyzombie, Babypigman, Babyvillager, Ghast, VillagerGolem, Witch, Slime, Lavaslime, Giant, Pig, Sheep, Cow, Chicken, Ozelot";
	
}
