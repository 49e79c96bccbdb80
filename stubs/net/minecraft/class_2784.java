// Stand-in for Minecraft's WorldBorder: keeps its listeners.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2784 {
	private final List<class_2780> listeners = new ArrayList<>();

	public void method_11983(class_2780 listener) { listeners.add(listener); }
}
