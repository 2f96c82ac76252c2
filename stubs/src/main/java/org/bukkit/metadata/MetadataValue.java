/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.metadata;

public interface MetadataValue {
	String asString();
}
