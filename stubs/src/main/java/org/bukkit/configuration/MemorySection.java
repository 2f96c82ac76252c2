/* Stand-in for the Bukkit API (not the real one): only what the plug-in and the stand-in server call. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths; a Map set or loaded becomes a section. */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				for (String k : ((MemorySection) e.getValue()).getKeys(true)) {
					keys.add(e.getKey() + "." + k);
				}
			}
		}
		return keys;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public Object get(String path) {
		int dot = path.indexOf('.');
		// An empty path here looks up the key "", while Bukkit's get returns the section itself.
		if (dot < 0) {
			return map.get(path);
		}
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).get(path.substring(dot + 1)) : null;
	}

	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String head = path.substring(0, dot);
			if (!(map.get(head) instanceof MemorySection)) {
				if (value == null) {
					return;
				}
				map.put(head, new MemorySection());
			}
			((MemorySection) map.get(head)).set(path.substring(dot + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else if (value instanceof Map) {
			MemorySection section = new MemorySection();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				section.set(String.valueOf(e.getKey()), e.getValue());
			}
			map.put(path, section);
		} else {
			map.put(path, value);
		}
	}

	@Override
	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	@Override
	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		Object o = get(path);
		return o instanceof Boolean ? (Boolean) o : false;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object o : (List<?>) get(path)) {
				// Every non-null element is kept here, lists and maps included, while Bukkit keeps
				// only strings and primitive wrappers.
				if (o != null) {
					list.add(String.valueOf(o));
				}
			}
		}
		return list;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}

	@Override
	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
		return getConfigurationSection(path);
	}

	/** The plain maps and lists that YAML writes. */
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			out.put(e.getKey(), v instanceof MemorySection ? ((MemorySection) v).toMap() : v);
		}
		return out;
	}
}
