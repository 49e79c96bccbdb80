// Stand-in for Minecraft's FlatChunkGenerator: holds its layers' config.
package net.minecraft;

public class class_2897 extends class_2794 {
	private final class_3232 config;

	public class_2897(class_3232 config) { this.config = config; }
}
