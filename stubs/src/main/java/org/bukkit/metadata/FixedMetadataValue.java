/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		// The owning plug-in is ignored; Bukkit keeps it.
		this.value = value;
	}

	@Override
	public String asString() {
		return value == null ? "" : value.toString();
	}
}
