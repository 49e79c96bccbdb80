// Stand-in for Minecraft's WorldGenerationProgressListenerFactory.
package net.minecraft;

public interface class_3950 {
	class_3949 create(int radius);
}
