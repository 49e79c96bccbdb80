// Stand-in for Minecraft's WorldProperties.
package net.minecraft;

public interface class_5217 {
	boolean method_156();
	void method_157(boolean raining);
	boolean method_203();
	class_1928 method_146();
	long getTime();
	long getTimeOfDay();
	class_2338 getSpawnPos();
	float getSpawnAngle();
}
