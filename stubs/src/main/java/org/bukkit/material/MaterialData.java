/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final byte data;

	public MaterialData(Material type, byte data) {
		// The type is ignored; Bukkit keeps it.
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
