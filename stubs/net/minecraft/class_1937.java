// Stand-in for Minecraft's World: its key, properties, border and weather gradients.
package net.minecraft;

public abstract class class_1937 {
	protected float field_9253, field_9235, field_9251, field_9234;
	protected final class_5268 properties;
	private final class_5321<class_1937> registryKey;
	private final class_2784 border = new class_2784();

	protected class_1937(class_5268 properties, class_5321<class_1937> registryKey) {
		this.properties = properties;
		this.registryKey = registryKey;
	}

	public class_5321<class_1937> method_27983() { return registryKey; }
	public class_5217 method_8401() { return properties; }
	public class_2784 method_8621() { return border; }
	public long method_8510() { return properties.getTime(); }
	public long method_8532() { return properties.getTimeOfDay(); }
	/**
	 * Rain and thunder come from the properties flags, not from the gradient fields as in
	 * Minecraft's World.
	 */
	public boolean method_8419() { return properties.method_156(); }
	public boolean method_8546() { return properties.method_203(); }
	public class_1928 method_8450() { return properties.method_146(); }
	public class_2338 method_43126() { return properties.getSpawnPos(); }
	public float method_43127() { return properties.getSpawnAngle(); }
}
