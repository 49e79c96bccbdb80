// Stand-in for Minecraft's PhantomSpawner.
package net.minecraft;

public class class_2910 implements class_5304 {}
