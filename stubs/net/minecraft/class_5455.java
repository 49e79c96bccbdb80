// Stand-in for Minecraft's DynamicRegistryManager: the server's registries by key.
package net.minecraft;

import java.util.Map;

public interface class_5455 extends class_7225.class_7874 {
	Map<class_5321<?>, Map<?, ?>> registries();

	@SuppressWarnings("unchecked")
	default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
		// Unlike Minecraft, an absent registry doesn't throw here.
		Map<class_5321<E>, E> entries = (Map<class_5321<E>, E>) registries().get(key);
		return () -> entries;
	}

	default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key) { return method_30530(key); }

	interface class_6890 extends class_5455 {}
}
