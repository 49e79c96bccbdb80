// Stand-in for Minecraft's TimeArgumentType: a whole number of ticks (t), seconds (s) or days (d).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2245 implements ArgumentType<Integer> {
	public static class_2245 method_9489() { return new class_2245(); }

	public Integer parse(StringReader reader) throws CommandSyntaxException {
		int amount = reader.readInt();
		int unit = reader.canRead() ? "tsd".indexOf(reader.peek()) : -1;
		if (unit >= 0) reader.skip();
		return amount * new int[] {1, 20, 24000}[Math.max(unit, 0)];
	}
}
