// Stand-in for Minecraft's ServerWorld: a loaded world and its players; saving makes the world's folder.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	private final class_32.class_5143 session;
	private final List<class_3222> players = new ArrayList<>();

	public class_3218(MinecraftServer server, Executor workerExecutor, class_32.class_5143 session, class_5268 properties, class_5321<class_1937> worldKey, class_5363 dimensionOptions, class_3949 worldGenerationProgressListener, boolean debugWorld, long seed, List<class_5304> spawners, boolean shouldTickTime, class_8565 randomSequencesState) {
		super(properties, worldKey);
		this.server = server;
		this.session = session;
	}

	public MinecraftServer method_8503() { return server; }
	public List<class_3222> method_18456() { return players; }
	public void method_29199(long timeOfDay) { properties.method_29035(timeOfDay); }
	public void method_8554(class_2338 pos, float angle) { properties.method_187(pos, angle); }
	public void close() throws IOException {}

	public void method_14176(class_3536 progressListener, boolean flush, boolean savingDisabled) {
		class_2960 id = method_27983().method_29177();
		Path root = session.method_27010(class_5218.field_24188);
		try {
			// Each minecraft dimension gets the world folder itself, whereas the game uses DIM-1
			// for the nether and DIM1 for the end; only folders are made.
			Files.createDirectories(id.method_12836().equals("minecraft") ? root : root.resolve("dimensions").resolve(id.method_12836()).resolve(id.method_12832()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
