// Stand-in for Minecraft's WorldBorderListener.
package net.minecraft;

public interface class_2780 {
	record class_3976(class_2784 border) implements class_2780 {}
}
