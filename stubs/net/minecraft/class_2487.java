// Stand-in for Minecraft's NbtCompound: named string values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 {
	private final Map<String, String> entries = new LinkedHashMap<>();

	public void putString(String key, String value) { entries.put(key, value); }
	public Set<String> method_10541() { return entries.keySet(); }
}
