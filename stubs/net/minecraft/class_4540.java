// Stand-in for Minecraft's SeedMixer.
package net.minecraft;

public class class_4540 {
	public static long method_22372(long seed, long salt) { return seed * 31 + salt; }
}
