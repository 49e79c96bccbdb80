// Stand-in for Minecraft's PlayerInventory: item ids with their counts.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1661 {
	public final Map<String, Integer> items = new LinkedHashMap<>();

	public String toString() { return items.toString(); }

	public void method_7377(class_1661 other) {
		items.clear();
		items.putAll(other.items);
	}
}
