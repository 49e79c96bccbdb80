// Stand-in for Minecraft's LevelStorage: its Session is the world folder.
package net.minecraft;

import java.nio.file.Path;

public class class_32 {
	public static class class_5143 {
		private final Path directory;

		public class_5143(Path directory) { this.directory = directory; }
		/**
		 * The save path is ignored here, while Minecraft resolves it under the world folder.
		 */
		public Path method_27010(class_5218 savePath) { return directory; }
	}
}
