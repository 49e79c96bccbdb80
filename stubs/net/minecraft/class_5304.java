// Stand-in for Minecraft's SpecialSpawner.
package net.minecraft;

public interface class_5304 {}
