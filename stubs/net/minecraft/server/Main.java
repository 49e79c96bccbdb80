// Stand-in for Minecraft's dedicated server start and console: registries, vanilla worlds, lifecycle events, and lines typed as an operator.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_7134;
import net.minecraft.class_7157;
import net.minecraft.class_7924;
import net.minecraft.class_8197;
import net.minecraft.class_8198;

public class Main {
	private static class_3222 player;

	public static void main(String[] args) throws Exception {
		// The world folder comes from the first argument, or run/world; the game's dedicated
		// server reads it from server.properties and command-line options.
		Path directory = Path.of(args.length > 0 ? args[0] : "run/world");
		Files.createDirectories(directory);
		Map<class_5321<class_2874>, class_2874> dimensionTypes = new HashMap<>();
		for (class_5321<class_2874> key : List.of(class_7134.field_37666, class_7134.field_37667, class_7134.field_37668)) dimensionTypes.put(key, new class_2874());
		for (URL mod : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
			URI uri = mod.toURI();
			Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent();
			for (Path namespace : list(root.resolve("data"))) {
				for (Path file : list(namespace.resolve("dimension_type"))) {
					String name = file.getFileName().toString().replaceFirst("\\.json$", "");
					dimensionTypes.put(class_5321.method_29179(class_7924.field_41241, class_2960.method_60655(namespace.getFileName().toString(), name)), new class_2874());
				}
			}
		}
		Map<class_5321<?>, Map<?, ?>> registries = Map.of(
				class_7924.field_41241, dimensionTypes,
				class_7924.field_41236, Map.of(class_1972.field_9451, new class_1959(), class_1972.field_9473, new class_1959()),
				class_7924.field_41243, Map.of(class_5284.field_26355, new class_5284()),
				class_7924.field_43089, Map.of(class_8198.field_42992, new class_8197()),
				class_7924.field_41248, Map.of(),
				class_7924.field_41245, Map.of());
		MinecraftServer server = new MinecraftServer(new class_32.class_5143(directory), () -> registries);

		CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
		// This tp takes only whole block coordinates and moves the operator, unlike the game's tp,
		// which takes targets and decimal or relative positions.
		dispatcher.register(class_2170.method_9247("tp").then(class_2170.method_9244("x", IntegerArgumentType.integer()).then(class_2170.method_9244("y", IntegerArgumentType.integer()).then(class_2170.method_9244("z", IntegerArgumentType.integer())
				.executes(context -> {
					player.method_14251((class_3218) player.method_37908(), IntegerArgumentType.getInteger(context, "x"), IntegerArgumentType.getInteger(context, "y"), IntegerArgumentType.getInteger(context, "z"), player.method_36454(), 0);
					return 1;
				})))));
		// Unlike the game's give, there is no target argument; items go to the operator.
		dispatcher.register(class_2170.method_9247("give").then(class_2170.method_9244("item", class_2232.method_9441())
				.executes(context -> give(context, 1))
				.then(class_2170.method_9244("count", IntegerArgumentType.integer()).executes(context -> give(context, IntegerArgumentType.getInteger(context, "count"))))));
		// This kill respawns the operator at once instead of killing selected entities as in the
		// game.
		dispatcher.register(class_2170.method_9247("kill").executes(context -> {
			spawn(server, player);
			return 1;
		}));
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);

		// Only SERVER_STARTED fires here, while Fabric API also fires SERVER_STARTING before it.
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
		spawn(server, null);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.startsWith("/")) line = line.substring(1);
			if (line.equals("stop")) break;
			class_2168 source = new class_2168(server, (class_3218) player.method_37908(), player.getPos(), player, 4);
			try {
				if (line.endsWith("\t")) System.out.println("Suggestions: " + String.join(" ", dispatcher.getCompletionSuggestions(line.substring(0, line.length() - 1), source).join().getList()));
				else dispatcher.execute(line, source);
			} catch (CommandSyntaxException e) {
				source.method_9213(class_2561.method_43470(e.getMessage()));
			} catch (Exception e) {
				source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
			}
		}

		// SERVER_STOPPING is the last lifecycle event; Fabric API also fires SERVER_STOPPED after
		// shutdown.
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
		for (class_3218 world : server.getWorlds()) {
			world.method_14176(null, true, false);
			world.close();
		}
	}

	private static List<Path> list(Path directory) throws IOException {
		if (!Files.isDirectory(directory)) return List.of();
		try (Stream<Path> files = Files.list(directory)) {
			return files.toList();
		}
	}

	private static int give(CommandContext<class_2168> context, int count) {
		String item = class_2232.method_9443(context, "item").toString();
		player.method_31548().items.merge(item, count, Integer::sum);
		context.getSource().method_9226(() -> class_2561.method_43470("Gave " + count + " " + item + " to " + player.name), true);
		return 1;
	}

	// A new player at the overworld's spawn; after a death it is filled from the dead one, as the game respawns.
	private static void spawn(MinecraftServer server, class_3222 dead) {
		class_3218 overworld = server.method_30002();
		class_2338 spawn = overworld.method_43126();
		player = new class_3222("Operator");
		player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, overworld.method_43127(), 0);
		if (dead == null) return;
		((class_3218) dead.method_37908()).method_18456().remove(dead);
		player.method_14203(dead, false);
		System.out.println(player.name + " died and respawned holding " + player.method_31548());
	}
}
