// Stand-in for Minecraft's Registry: entries held by key.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public interface class_2378<T> extends class_7225.class_7226<T> {
	Map<class_5321<T>, T> entries();

	default boolean method_35842(class_5321<T> key) { return entries().containsKey(key); }
	default Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) { return Optional.ofNullable(entries().get(key)).map(value -> new class_6880.class_6883<>(key, value)); }
	default class_6880.class_6883<T> method_46747(class_5321<T> key) { return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing element " + key.method_29177())); }
}
