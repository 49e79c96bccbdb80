// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public record class_243(double getX, double getY, double getZ) implements class_2374 {}
