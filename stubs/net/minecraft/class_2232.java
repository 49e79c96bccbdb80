// Stand-in for Minecraft's IdentifierArgumentType: reads one identifier.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class class_2232 implements ArgumentType<class_2960> {
	public static class_2232 method_9441() { return new class_2232(); }
	public static class_2960 method_9443(CommandContext<class_2168> context, String name) { return context.getArgument(name, class_2960.class); }
	/**
	 * A second colon stays in the path here; Minecraft rejects such an identifier.
	 */
	public class_2960 parse(StringReader reader) { return class_2960.method_60654(reader.readWhile(c -> c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || "_:/.-".indexOf(c) >= 0)); }
}
