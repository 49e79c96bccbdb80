// Stand-in for Minecraft's NoiseChunkGenerator: holds its biome source and settings.
package net.minecraft;

public class class_3754 extends class_2794 {
	private final class_1966 biomeSource;
	private final class_6880<class_5284> settings;

	public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
		this.biomeSource = biomeSource;
		this.settings = settings;
	}
}
