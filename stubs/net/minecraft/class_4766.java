// Stand-in for Minecraft's MultiNoiseBiomeSource: holds its parameter list.
package net.minecraft;

public class class_4766 extends class_1966 {
	private final class_6880<class_8197> parameters;

	private class_4766(class_6880<class_8197> parameters) { this.parameters = parameters; }
	public static class_4766 method_49503(class_6880<class_8197> parameters) { return new class_4766(parameters); }
}
