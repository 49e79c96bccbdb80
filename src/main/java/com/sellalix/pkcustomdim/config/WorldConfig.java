/*
 * Keeps a static map from dimension id to SavedDim records and mirrors it to
 * custom_dimensions.json in the directory that server.method_27050(class_5218.field_24188)
 * returns. loadAndRegister fills the map from that file, then hands every cached entry to
 * DimensionManager.createDimension. The add, remove, update and setGameRule methods change the map
 * or a record, set isDirty, and call saveNow straight away. saveNow writes the whole map to a temp
 * file and moves it over the real one. The lookup methods read the map without taking the class
 * lock.
 */
package com.sellalix.pkcustomdim.config;

import com.sellalix.pkcustomdim.PKCustomDim;
import com.sellalix.pkcustomdim.world.DimensionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class WorldConfig {

    /**
     * Gson fills these public fields by name through the no-arg constructor, so field defaults
     * survive whenever the JSON lacks a key.
     */
    public static class SavedDim {
        public String id;
        public String worldType;
        public String dimEnv;
        public long seed;

        public String difficulty = "NORMAL";

        /**
         * The spawn fields are boxed types, so they stay null until updateSpawn runs for this id.
         */
        public Integer spawnX;
        public Integer spawnY;
        public Integer spawnZ;
        public Float spawnAngle;

        public long timeOfDay = 0;
        public long gameTime = 0;
        public boolean isRaining = false;
        public boolean isThundering = false;

        public int rainTime = 0;
        public int thunderTime = 0;
        public int clearWeatherTime = 0;
        /**
         * Values are kept as strings. getBooleanRule parses them only when a caller asks for a
         * boolean.
         */
        public Map<String, String> gameRules = new HashMap<>();

        public SavedDim() {}

        public SavedDim(String id, String worldType, String dimEnv, long seed) {
            this.id = id;
            this.worldType = worldType;
            this.dimEnv = dimEnv;
            this.seed = seed;
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "custom_dimensions.json";
    /**
     * A ConcurrentHashMap lets the unsynchronized readers and update methods touch the map while a
     * synchronized method runs. Every entry needs a non-null id, because this map refuses null
     * keys.
     */
    private static final Map<String, SavedDim> cacheMap = new ConcurrentHashMap<>();
    /**
     * Only a successful move in saveNow clears this flag, so a failed save is retried on the next
     * saveNow call.
     */
    private static boolean isDirty = false;

    public static synchronized void loadAndRegister(MinecraftServer server) {
        Path path = server.method_27050(class_5218.field_24188).resolve(FILE_NAME);
        File file = path.toFile();

        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                List<SavedDim> loaded = GSON.fromJson(reader, new TypeToken<List<SavedDim>>(){}.getType());
                // A file that parses to null, such as an empty one, leaves the current cache as it
                // is rather than clearing it.
                if (loaded != null) {
                    cacheMap.clear();
                    // If the file lists the same id twice, the later entry replaces the earlier
                    // one.
                    for (SavedDim dim : loaded) cacheMap.put(dim.id, dim);
                    PKCustomDim.LOGGER.info("[CustomDimensions] Config loaded : " + cacheMap.size() + " dimensions.");
                }
            } catch (IOException e) {
                PKCustomDim.LOGGER.error("Error reading " + FILE_NAME, e);
            }
        }

        // Registration also runs when no file exists, using whatever is already cached. Each entry
        // has its own try, so one failing dimension does not stop the others from being created.
        for (SavedDim dim : cacheMap.values()) {
            try {
                DimensionManager.createDimension(server, dim.id, dim.worldType, dim.dimEnv, dim.seed);
            } catch (Exception e) {
                PKCustomDim.LOGGER.error("Failed to load dimension : " + dim.id, e);
            }
        }
    }

    public static synchronized void addAndSave(MinecraftServer server, String id, String worldType, String dimEnv, long seed) {
        // A duplicate id returns without changing the stored record or writing the file.
        if (cacheMap.containsKey(id)) return;

        SavedDim newDim = new SavedDim(id, worldType, dimEnv, seed);
        cacheMap.put(id, newDim);

        // markDirty must come first, because saveNow returns at once while isDirty is false.
        markDirty(server);
        saveNow(server);
    }

    public static synchronized void removeAndSave(MinecraftServer server, String id) {
        if (cacheMap.containsKey(id)) {
            cacheMap.remove(id);
            markDirty(server);
            saveNow(server);
        }
    }

    public static boolean isCustomDimension(String id) { return cacheMap.containsKey(id); }
    /**
     * This returns the live record, so a direct edit to it reaches disk only when a later mutator
     * calls saveNow.
     */
    public static SavedDim getDimensionConfig(String id) { return cacheMap.get(id); }

    /**
     * Unknown ids are ignored. Each call for a known id rewrites the whole JSON file.
     */
    public static void updateWorldState(MinecraftServer server, String id, long timeOfDay, long gameTime, boolean raining, boolean thundering, int rainTime, int thunderTime, int clearTime) {
        SavedDim dim = getDimensionConfig(id);
        if (dim != null) {
            dim.timeOfDay = timeOfDay; dim.gameTime = gameTime; dim.isRaining = raining; dim.isThundering = thundering;
            dim.rainTime = rainTime; dim.thunderTime = thunderTime; dim.clearWeatherTime = clearTime;
            markDirty(server);
            saveNow(server);
        }
    }

    public static void updateSpawn(MinecraftServer server, String id, class_2338 pos, float angle) {
        SavedDim dim = getDimensionConfig(id);
        if (dim != null) {
            dim.spawnX = pos.method_10263(); dim.spawnY = pos.method_10264(); dim.spawnZ = pos.method_10260();
            dim.spawnAngle = angle;
            markDirty(server);
            saveNow(server);
        }
    }

    public static void updateDifficulty(MinecraftServer server, String id, String difficulty) {
        SavedDim dim = getDimensionConfig(id);
        if (dim != null) {
            dim.difficulty = difficulty;
            markDirty(server);
            saveNow(server);
        }
    }

    public static void setGameRule(MinecraftServer server, String id, String rule, String value) {
        SavedDim dim = getDimensionConfig(id);
        if (dim != null) {
            dim.gameRules.put(rule, value);
            markDirty(server);
            saveNow(server);
        }
    }

    /**
     * For example, "TRUE" gives true, "yes" gives false, and a missing rule or unknown dimension
     * gives fallback. The null check covers a file that stores gameRules as null.
     */
    public static boolean getBooleanRule(String dimId, String ruleName, boolean fallback) {
        SavedDim dim = getDimensionConfig(dimId);
        if (dim != null && dim.gameRules != null) {
            String val = dim.gameRules.get(ruleName);
            if (val != null) return Boolean.parseBoolean(val);
        }
        return fallback;
    }

    /**
     * The server argument is unused. Only the shared flag changes.
     */
    private static void markDirty(MinecraftServer server) {
        isDirty = true;
    }

    public static synchronized void saveNow(MinecraftServer server) {
        if (!isDirty) return;

        Path finalPath = server.method_27050(class_5218.field_24188).resolve(FILE_NAME);
        Path tempPath = server.method_27050(class_5218.field_24188).resolve(FILE_NAME + ".tmp");

        // Write to a temp file first, then move it over the real file
        try {
            Files.deleteIfExists(tempPath);

            try (Writer writer = Files.newBufferedWriter(tempPath)) {
                // The values are copied into a list, so the file is a JSON array in map iteration
                // order, not insertion order.
                GSON.toJson(new ArrayList<>(cacheMap.values()), writer);
                writer.flush();
            }
        } catch (IOException e) {
            PKCustomDim.LOGGER.error("Error writing temp config file", e);
            // Returning here leaves isDirty set and the real file untouched.
            return;
        }

        try {
            // If the file system cannot move atomically, the IOException it throws leads to the
            // plain replace below. If both moves fail, the temp file may remain and isDirty stays
            // true.
            Files.move(tempPath, finalPath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            isDirty = false;
        } catch (IOException e) {
            PKCustomDim.LOGGER.warn("Atomic move failed, trying standard replace...", e);
            try {
                Files.move(tempPath, finalPath, StandardCopyOption.REPLACE_EXISTING);
                isDirty = false;
            } catch (IOException ex) {
                PKCustomDim.LOGGER.error("CRITICAL CONFIG FILE SAVING ERROR", ex);
            }
        }
    }
}
