// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public class class_7924 {
	public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");
	public static final class_5321<class_2378<class_2874>> field_41241 = of("dimension_type");
	public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
	public static final class_5321<class_2378<class_5284>> field_41243 = of("worldgen/noise_settings");
	public static final class_5321<class_2378<class_6796>> field_41245 = of("worldgen/placed_feature");
	public static final class_5321<class_2378<class_7059>> field_41248 = of("worldgen/structure_set");
	public static final class_5321<class_2378<class_8197>> field_43089 = of("worldgen/multi_noise_biome_source_parameter_list");

	private static <T> class_5321<class_2378<T>> of(String id) { return new class_5321<>(class_2960.method_60654("root"), class_2960.method_60654(id)); }
}
