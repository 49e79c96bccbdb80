// Stand-in for Minecraft's PatrolSpawner.
package net.minecraft;

public class class_3769 implements class_5304 {}
