// Stand-in for Minecraft's CatSpawner.
package net.minecraft;

public class class_4274 implements class_5304 {}
