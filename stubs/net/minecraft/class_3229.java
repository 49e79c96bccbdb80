// Stand-in for Minecraft's FlatChunkGeneratorLayer: a block and how many layers of it.
package net.minecraft;

public record class_3229(int thickness, String block) {}
