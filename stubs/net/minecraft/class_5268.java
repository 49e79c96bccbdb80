// Stand-in for Minecraft's ServerWorldProperties: time and weather that a server world can set.
package net.minecraft;

public interface class_5268 extends class_5269 {
	int method_145();
	void method_147(boolean thundering);
	int method_155();
	void method_164(int rainTime);
	void method_167(int clearWeatherTime);
	void method_173(int thunderTime);
	int method_190();
	void method_29034(long time);
	void method_29035(long timeOfDay);
}
