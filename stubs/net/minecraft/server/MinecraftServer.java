// Stand-in for Minecraft's MinecraftServer: the world folder, the registries and the loaded worlds.
package net.minecraft.server;

import com.mojang.serialization.Lifecycle;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_1940;
import net.minecraft.class_2960;
import net.minecraft.class_31;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3949;
import net.minecraft.class_3950;
import net.minecraft.class_5218;
import net.minecraft.class_5285;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7712;
import net.minecraft.class_7924;
import net.minecraft.class_8565;

public class MinecraftServer {
	private static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
	protected final class_32.class_5143 field_23784;
	private final Executor field_17200 = Runnable::run;
	private final class_3950 field_17439 = radius -> new class_3949() {};
	private final Map<class_5321<class_1937>, class_3218> field_4589 = new LinkedHashMap<>();
	private final class_5455.class_6890 registryManager;

	public MinecraftServer(class_32.class_5143 session, class_5455.class_6890 registryManager) {
		this.field_23784 = session;
		this.registryManager = registryManager;
		class_31 properties = new class_31(new class_1940("world", class_1934.field_9215, false, class_1267.field_5802, true, new class_1928(), class_7712.field_40260), new class_5285(0, true, false), class_31.class_7729.field_40373, Lifecycle.stable());
		// This stub always creates the same three worlds (overworld, nether and end) in its
		// constructor, all sharing one set of fixed properties, unlike Minecraft, which creates
		// its worlds from the dimensions registered for the save.
		for (String id : List.of("overworld", "the_nether", "the_end")) {
			class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id));
			field_4589.put(key, new class_3218(this, field_17200, session, properties, key, null, field_17439.create(11), false, 0, List.of(), true, new class_8565(0)));
		}
	}

	public Path method_27050(class_5218 savePath) { return field_23784.method_27010(savePath); }
	public Set<class_5321<class_1937>> method_29435() { return field_4589.keySet(); }
	public Collection<class_3218> getWorlds() { return field_4589.values(); }
	public class_3218 method_3847(class_5321<class_1937> key) { return field_4589.get(key); }
	public class_3218 method_30002() { return method_3847(OVERWORLD); }
	public class_1928 method_3767() { return method_30002().method_8450(); }
	public class_5455.class_6890 method_30611() { return registryManager; }
}
