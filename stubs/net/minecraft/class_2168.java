// Stand-in for Minecraft's ServerCommandSource: who runs a command, where, and at what permission level; its messages go to the console.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
	private final MinecraftServer server;
	private final class_3218 world;
	private final class_243 position;
	private final class_3222 player;
	private final int level;

	public class_2168(MinecraftServer server, class_3218 world, class_243 position, class_3222 player, int level) {
		this.server = server;
		this.world = world;
		this.position = position;
		this.player = player;
		this.level = level;
	}

	public boolean method_9259(int level) { return this.level >= level; }
	public MinecraftServer method_9211() { return server; }
	public class_3218 method_9225() { return world; }
	public class_243 method_9222() { return position; }
	public class_3222 method_44023() { return player; }
	/**
	 * The broadcast flag is ignored and feedback is always printed; the game can also relay it to
	 * other operators.
	 */
	public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) { method_45068(feedbackSupplier.get()); }
	public void method_9213(class_2561 message) { method_45068(message); }
	public void method_45068(class_2561 message) { System.out.println(message.getString()); }

	public class_3222 method_9207() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}
}
