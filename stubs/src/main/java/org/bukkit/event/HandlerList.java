/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.event;

/** The stand-in's PluginManager keeps the handlers itself; an event's list only has to exist. */
public class HandlerList {
}
