// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList.
package net.minecraft;

public class class_8197 {}
