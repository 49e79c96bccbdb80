// Stand-in for Minecraft's Difficulty.
package net.minecraft;

public enum class_1267 {
	field_5801, field_5805, field_5802, field_5807;

	private static final String[] NAMES = {"peaceful", "easy", "normal", "hard"};

	public static class_1267 method_16691(String name) {
		int index = java.util.Arrays.asList(NAMES).indexOf(name);
		return index < 0 ? null : values()[index];
	}
}
