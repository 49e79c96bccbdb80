// Stand-in for Minecraft's LevelProperties: a world's level info, time, weather and spawn.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public class class_31 implements class_5268 {
	private class_1940 field_25030;
	private long time, timeOfDay;
	private boolean raining, thundering;
	private int rainTime, thunderTime, clearWeatherTime;
	private class_2338 spawnPos = new class_2338(0, 64, 0);
	private float spawnAngle;

	/**
	 * Only the level info is kept; generator options, the special property and the lifecycle are
	 * dropped, though the game stores them.
	 */
	public class_31(class_1940 levelInfo, class_5285 generatorOptions, class_7729 specialProperty, Lifecycle lifecycle) { this.field_25030 = levelInfo; }
	public class_1928 method_146() { return field_25030.method_27341(); }
	public long getTime() { return time; }
	public void method_29034(long time) { this.time = time; }
	public long getTimeOfDay() { return timeOfDay; }
	public void method_29035(long timeOfDay) { this.timeOfDay = timeOfDay; }
	public boolean method_156() { return raining; }
	public void method_157(boolean raining) { this.raining = raining; }
	public boolean method_203() { return thundering; }
	public void method_147(boolean thundering) { this.thundering = thundering; }
	public int method_190() { return rainTime; }
	public void method_164(int rainTime) { this.rainTime = rainTime; }
	public int method_145() { return thunderTime; }
	public void method_173(int thunderTime) { this.thunderTime = thunderTime; }
	public int method_155() { return clearWeatherTime; }
	public void method_167(int clearWeatherTime) { this.clearWeatherTime = clearWeatherTime; }
	public class_2338 getSpawnPos() { return spawnPos; }
	public float getSpawnAngle() { return spawnAngle; }

	public void method_187(class_2338 pos, float angle) {
		this.spawnPos = pos;
		this.spawnAngle = angle;
	}

	public enum class_7729 { field_40373 }
}
