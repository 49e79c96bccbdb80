// Stand-in for Minecraft's GameRules: a few vanilla rules with their defaults, each world holding its own values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_1928 {
	private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
	public static final class_4313<class_4310> field_19389 = register("keepInventory", () -> new class_4310(false));

	static {
		register("doDaylightCycle", () -> new class_4310(true));
		register("randomTickSpeed", () -> new class_4312(3));
	}

	private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

	public class_1928() { RULE_TYPES.forEach((key, type) -> rules.put(key, type.factory.get())); }

	private static <T extends class_4315<T>> class_4313<T> register(String name, Supplier<T> factory) {
		class_4313<T> key = new class_4313<>(name);
		RULE_TYPES.put(key, new class_4314<>(factory));
		return key;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void method_20744(class_4311 visitor) { RULE_TYPES.forEach((key, type) -> visitor.method_20762((class_4313) key, (class_4314) type)); }

	@SuppressWarnings("unchecked")
	public <T extends class_4315<T>> T method_20746(class_4313<T> key) { return (T) rules.get(key); }
	public boolean method_8355(class_4313<class_4310> key) { return method_20746(key).value; }

	public class_1928 method_27325() {
		class_1928 copy = new class_1928();
		rules.forEach((key, rule) -> copy.rules.get(key).deserialize(rule.toString()));
		return copy;
	}

	public class_2487 method_8358() {
		class_2487 nbt = new class_2487();
		rules.forEach((key, rule) -> nbt.putString(key.name, rule.toString()));
		return nbt;
	}

	public static final class class_4313<T extends class_4315<T>> {
		private final String name;

		class_4313(String name) { this.name = name; }
		public String method_20771() { return name; }
	}

	public static class class_4314<T extends class_4315<T>> {
		private final Supplier<T> factory;

		class_4314(Supplier<T> factory) { this.factory = factory; }
	}

	public abstract static class class_4315<T extends class_4315<T>> {
		abstract void deserialize(String value);
	}

	public static class class_4310 extends class_4315<class_4310> {
		private boolean value;

		class_4310(boolean value) { this.value = value; }
		/**
		 * The server is ignored and no change listener runs, whereas the game notifies the rule's
		 * callback on set.
		 */
		public void method_20758(boolean value, MinecraftServer server) { this.value = value; }
		void deserialize(String value) { this.value = Boolean.parseBoolean(value); }
		public String toString() { return Boolean.toString(value); }
	}

	public static class class_4312 extends class_4315<class_4312> {
		private int value;

		class_4312(int value) { this.value = value; }
		public void method_35236(int value, MinecraftServer server) { this.value = value; }
		void deserialize(String value) { this.value = Integer.parseInt(value); }
		public String toString() { return Integer.toString(value); }
	}

	public interface class_4311 {
		default <T extends class_4315<T>> void method_20762(class_4313<T> key, class_4314<T> type) {
		}
	}
}
