package emp.HellFire.designer;

import emp.HellFire.Cmobs.MobFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A mob from the designer, read by Gson from one JSON line such as
 * {"name":"Brute","type":"zombie","health":30,"burn":0,"displayname":"&cBrute","command":"","expdrop":5,"slimesize":0,
 * "potions":{"SPEED":{"duration":600,"amp":1}},"equip":{"hand":{"material":"DIAMOND_SWORD","amount":1,...}},
 * "drops":[{"item":{"material":"BONE","amount":2,...},"chance":0.5}]}
 */
public class DesignedMob {

	public String name;
	public String type;
	public String displayname;
	public String command;
	/**
	 * 20, as in a new mob file, when the JSON has no health.
	 */
	public int health = 20;
	public int burn;
	public int expdrop;
	public int slimesize;
	public HashMap<String, DesignedPotion> potions;
	public HashMap<String, DesignerItemStack> equip;
	public List<DesignedDrop> drops;

	public static class DesignedPotion {
		public int duration;
		public int amp;
	}

	public static class DesignedDrop {
		public DesignerItemStack item;
		public double chance;
	}

	/**
	 * Writes Mobs/<name>.yml, replacing a file of that name.
	 * 
	 * @return true if a step failed
	 */
	public boolean toCustomMob() {
		// A mob with no name or type fails before any file is touched.
		if (isEmpty(name) || isEmpty(type)) {
			return true;
		}
		// Answers 3 when there is no such file yet; a file that stays makes saveNewMob fail.
		MobFactory.deleteMob(name);
		// saveNewMob must come first, since the other setters answer 3 for a mob with no file. The
		// first nonzero code stops the rest and leaves the file half written.
		if (MobFactory.saveNewMob(type, name) != 0 || MobFactory.setHealth(name, health) != 0
				|| MobFactory.setBurn(name, burn) != 0 || MobFactory.setDroppedExp(name, expdrop) != 0) {
			return true;
		}
		// An empty displayname or command, as the designer writes "", leaves that key at its
		// new-file value.
		if (!isEmpty(displayname) && MobFactory.setName(name, displayname) != 0) {
			return true;
		}
		if (!isEmpty(command) && MobFactory.setCommandLine(command, name) != 0) {
			return true;
		}
		// 0, the value when the JSON has none, leaves the size alone.
		if (slimesize > 0 && MobFactory.setSlimeSize(slimesize, name) != 0) {
			return true;
		}
		if (potions != null) {
			for (Map.Entry<String, DesignedPotion> p : potions.entrySet()) {
				// Upper-cased, so "speed" from the designer becomes the key SPEED.
				if (MobFactory.setEffect(name, p.getKey().toUpperCase(), p.getValue().duration, p.getValue().amp) != 0) {
					return true;
				}
			}
		}
		if (equip != null) {
			for (Map.Entry<String, DesignerItemStack> e : equip.entrySet()) {
				// The slot number is the key's place in EQUIP_SLOTS. A key not listed there fails
				// the whole mob.
				int slot = Arrays.asList(MobFactory.EQUIP_SLOTS).indexOf(e.getKey());
				if (slot < 0 || MobFactory.setItem(name, slot, e.getValue().toItemStack()) != 0) {
					return true;
				}
			}
		}
		if (drops != null) {
			for (DesignedDrop d : drops) {
				// The chance is narrowed to float, as setDrop takes it.
				if (MobFactory.setDrop(name, (float) d.chance, d.item.toItemStack()) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
