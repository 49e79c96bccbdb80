// Stand-in for Minecraft's ProgressListener.
package net.minecraft;

public interface class_3536 {}
