// Stand-in for Minecraft's FlatChunkGeneratorConfig: a biome and layers of blocks from the bottom up.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_3232 {
	private final List<class_3229> field_14072 = new ArrayList<>();
	private final List<String> layerBlocks = new ArrayList<>();
	private final class_6880<class_1959> biome;

	public class_3232(Optional<?> structureOverrides, class_6880<class_1959> biome, List<class_6880<class_6796>> features) { this.biome = biome; }

	public static class_3232 method_14309(class_7871<class_1959> biomeLookup, class_7871<class_7059> structureSetLookup, class_7871<class_6796> placedFeatureLookup) {
		// Structure sets and features are left empty, while the game's default flat config
		// includes structure sets.
		class_3232 config = new class_3232(Optional.empty(), biomeLookup.method_46747(class_1972.field_9451), List.of());
		config.field_14072.addAll(List.of(new class_3229(1, "minecraft:bedrock"), new class_3229(2, "minecraft:dirt"), new class_3229(1, "minecraft:grass_block")));
		config.method_14330();
		return config;
	}

	public void method_14330() {
		layerBlocks.clear();
		for (class_3229 layer : field_14072) {
			for (int i = 0; i < layer.thickness(); i++) layerBlocks.add(layer.block());
		}
	}
}
