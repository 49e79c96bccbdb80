// Stand-in for Minecraft's StructureSet.
package net.minecraft;

/**
 * Empty here; Minecraft's holds structures and a placement.
 */
public class class_7059 {}
