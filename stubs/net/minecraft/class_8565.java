// Stand-in for Minecraft's RandomSequencesState.
package net.minecraft;

/**
 * Holds only the seed; Minecraft's also keeps named sequences.
 */
public record class_8565(long seed) {}
