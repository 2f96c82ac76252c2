/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Calls each @EventHandler whose parameter takes the event, in priority order, LOWEST first. */
public class PluginManager {
	private final List<Registered> handlers = new ArrayList<>();

	private record Registered(Plugin plugin, Listener listener, Method method, EventHandler info) {
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler info = m.getAnnotation(EventHandler.class);
			// Only public methods count; Bukkit also takes declared non-public handlers.
			if (info != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Registered(plugin, listener, m, info));
			}
		}
	}

	public void callEvent(Event event) {
		List<Registered> matching = new ArrayList<>();
		for (Registered r : handlers) {
			if (r.method.getParameterTypes()[0].isInstance(event)) {
				matching.add(r);
			}
		}
		// ignoreCancelled is never checked, unlike Bukkit.
		matching.sort(Comparator.comparing(r -> r.info.priority()));
		for (Registered r : matching) {
			try {
				r.method.invoke(r.listener, event);
			} catch (InvocationTargetException ex) {
				System.out.println("[host] Could not pass event " + event.getClass().getSimpleName() + " to "
						+ r.plugin.getName() + ": " + ex.getCause());
				ex.getCause().printStackTrace(System.out);
			} catch (IllegalAccessException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}

	/** Stand-in: a disabled plug-in's listeners are dropped. */
	public void unregisterAll(Plugin plugin) {
		handlers.removeIf(r -> r.plugin == plugin);
	}
}
