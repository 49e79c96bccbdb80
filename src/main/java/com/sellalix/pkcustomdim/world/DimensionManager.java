/*
 * Creates and registers extra server worlds at runtime, and removes them again. createDimension
 * resolves the identifier, a dimension type from dimEnv and a chunk generator from worldType, then
 * applies saved WorldConfig values. It builds the world, installs it in a copied worlds map
 * through MinecraftServerAccessor and fires the Fabric load event. deleteDimension does the
 * reverse: it moves players out, fires the unload event, drops the map entry, closes the world,
 * removes its config entry and deletes its folder. Both methods are static and share no fields,
 * only the server's worlds map and WorldConfig.
 */
package com.sellalix.pkcustomdim.world;

import com.sellalix.pkcustomdim.PKCustomDim;
import com.sellalix.pkcustomdim.config.WorldConfig;
import com.sellalix.pkcustomdim.mixin.FlatChunkGeneratorConfigAccessor;
import com.sellalix.pkcustomdim.mixin.MinecraftServerAccessor;
import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Lifecycle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_1940;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_2780;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_2897;
import net.minecraft.class_2910;
import net.minecraft.class_2960;
import net.minecraft.class_31;
import net.minecraft.class_3218;
import net.minecraft.class_3232;
import net.minecraft.class_3754;
import net.minecraft.class_3769;
import net.minecraft.class_3990;
import net.minecraft.class_4274;
import net.minecraft.class_4540;
import net.minecraft.class_4766;
import net.minecraft.class_5218;
import net.minecraft.class_5284;
import net.minecraft.class_5285;
import net.minecraft.class_5304;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7134;
import net.minecraft.class_7225;
import net.minecraft.class_7712;
import net.minecraft.class_7924;
import net.minecraft.class_8197;
import net.minecraft.class_8198;
import net.minecraft.class_8565;
import net.minecraft.server.MinecraftServer;

/**
 * Static helpers only; all state lives in the server's worlds map and in WorldConfig.
 */
public class DimensionManager {

    /**
     * id and dimEnv must not be null, since id.contains and dimEnv.toUpperCase are called on them.
     * A null worldType reaches the last generator branch, because equalsIgnoreCase(null) is false.
     */
    public static class_3218 createDimension(
        MinecraftServer server,
        String id,
        String worldType,
        String dimEnv,
        long seed
    ) {
        // An id with a colon is parsed whole, so "foo:bar" stays "foo:bar". Without one it is put
        // under the mod namespace, so "mine" becomes "<MOD_ID>:mine".
        class_2960 dimIdentifier;
        if (id.contains(":")) dimIdentifier = class_2960.method_60654(id);
        else dimIdentifier = class_2960.method_60655(PKCustomDim.MOD_ID, id);

        class_5321<class_1937> worldKey = class_5321.method_29179(
            class_7924.field_41223,
            dimIdentifier
        );
        // If a world already sits under this key it is returned as is, and worldType, dimEnv and
        // seed are ignored on repeat calls.
        class_3218 existing = server.method_3847(worldKey);
        if (existing != null) return existing;

        PKCustomDim.LOGGER.info("World loading : {} [Env: {}]", dimIdentifier, dimEnv);

        class_5455.class_6890 registryAccess = server.method_30611();
        MinecraftServerAccessor serverAccessor = (MinecraftServerAccessor) server;

        class_5321<class_2874> dimTypeKey;

        // Matching ignores case, and any unrecognised value (for example "SKY") takes the default
        // branch like "OVERWORLD".
        switch (dimEnv.toUpperCase()) {
            case "NETHER" -> dimTypeKey = class_7134.field_37667;
            case "END" -> dimTypeKey = class_7134.field_37668;

            case "CAVE" -> dimTypeKey = class_5321.method_29179(
                class_7924.field_41241,
                class_2960.method_60655(PKCustomDim.MOD_ID, "custom_cave")
            );

            case "CUSTOM" -> dimTypeKey = class_5321.method_29179(
                class_7924.field_41241,
                class_2960.method_60655(PKCustomDim.MOD_ID, "custom_overworld")
            );

            case "OVERWORLD" -> dimTypeKey = class_7134.field_37666;
            default -> dimTypeKey = class_7134.field_37666;
        }

        // Fallback sécurité : si le type custom n'existe pas dans le registre, on revient à l'Overworld
        if (
            !registryAccess
                .method_30530(class_7924.field_41241)
                .method_35842(dimTypeKey)
        ) {
            PKCustomDim.LOGGER.warn("DimensionType {} not found in registry. Falling back to OVERWORLD.", dimTypeKey.method_29177());
            dimTypeKey = class_7134.field_37666;
        }

        // The lambda below needs an effectively final variable, and dimTypeKey may have been
        // reassigned by the fallback.
        class_5321<class_2874> finalDimTypeKey = dimTypeKey;
        class_6880.class_6883<class_2874> dimensionTypeEntry =
            registryAccess
                .method_30530(class_7924.field_41241)
                .method_40264(finalDimTypeKey)
                .orElseThrow(() ->
                    new IllegalStateException("Unknown DimensionType: " + finalDimTypeKey.method_29177())
                );

        class_7225.class_7226<class_1959> biomeRegistry =
            registryAccess.method_46762(class_7924.field_41236);
        class_7225.class_7226<class_7059> structureSetRegistry =
            registryAccess.method_46762(class_7924.field_41248);
        class_7225.class_7226<class_6796> placedFeatureRegistry =
            registryAccess.method_46762(class_7924.field_41245);

        class_2794 chunkGenerator;

        // worldType picks the generator with case-insensitive matching. "FLAT" and "VOID" build
        // class_2897; every other value, null included, builds class_3754.
        if ("FLAT".equalsIgnoreCase(worldType)) {
            chunkGenerator = new class_2897(
                class_3232.method_14309(biomeRegistry, structureSetRegistry, placedFeatureRegistry)
            );
        } else if ("VOID".equalsIgnoreCase(worldType)) {
            // The void config starts with no layers, is given an empty layer list again through
            // the accessor, and method_14330 is then run on it.
            class_3232 voidConfig = new class_3232(
                Optional.empty(),
                biomeRegistry.method_46747(class_1972.field_9473),
                List.of()
            );
            ((FlatChunkGeneratorConfigAccessor) voidConfig).setLayers(List.of());
            voidConfig.method_14330(); // UpdateLayerBlocks

            chunkGenerator = new class_2897(voidConfig);
        } else {
            // Settings come from field_26355 and biomes from the field_42992 entry of the
            // multi-noise registry.
            class_7225.class_7226<class_5284> chunkGeneratorSettingsRegistry = registryAccess.method_46762(class_7924.field_41243);
            class_6880.class_6883<class_5284> settings = chunkGeneratorSettingsRegistry.method_46747(class_5284.field_26355);
            class_7225.class_7226<class_8197> multiNoiseRegistry = registryAccess.method_46762(class_7924.field_43089);
            class_6880.class_6883<class_8197> overworldBiomes = multiNoiseRegistry.method_46747(class_8198.field_42992);
            class_4766 biomeSource = class_4766.method_49503(overworldBiomes);
            chunkGenerator = new class_3754(biomeSource, settings);
        }

        // The lookup tries the full identifier first and then the raw id, so a config saved as
        // "mine" still matches "<MOD_ID>:mine".
        WorldConfig.SavedDim savedConfig =
            WorldConfig.getDimensionConfig(dimIdentifier.toString());
        if (savedConfig == null) savedConfig = WorldConfig.getDimensionConfig(id);

        // Difficulty keeps this default when there is no saved config, its difficulty is null, or
        // method_16691 returns null.
        class_1267 difficulty = class_1267.field_5802;
        class_1928 rules = server.method_30002().method_8450().method_27325();

        if (savedConfig != null) {
            if (savedConfig.difficulty != null) {
                class_1267 parsed = class_1267.method_16691(savedConfig.difficulty);
                if (parsed != null) difficulty = parsed;
            }
            // Saved rules overwrite only the keys they name; every other rule keeps the value read
            // from the method_30002 world.
            if (savedConfig.gameRules != null) {
                applySavedGameRules(rules, savedConfig.gameRules, server);
            }
        }

        // The level name is the full identifier string, and the seed argument goes into
        // class_5285.
        class_31 levelProperties = new class_31(
            new class_1940(
                dimIdentifier.toString(),
                class_1934.field_9215,
                false,
                difficulty,
                true,
                rules,
                class_7712.field_40260
            ),
            new class_5285(seed, true, false),
            class_31.class_7729.field_40373,
            Lifecycle.stable()
        );

        // Saved time and weather values are set only after construction, and only when a config
        // entry was found.
        if (savedConfig != null) {
            levelProperties.method_29034(savedConfig.gameTime);
            levelProperties.method_29035(savedConfig.timeOfDay);
            levelProperties.method_157(savedConfig.isRaining);
            levelProperties.method_147(savedConfig.isThundering);
            levelProperties.method_164(savedConfig.rainTime);
            levelProperties.method_173(savedConfig.thunderTime);
            levelProperties.method_167(savedConfig.clearWeatherTime);

            // Spawn is applied only when all three coordinates are present; a missing angle
            // becomes 0.
            if (
                savedConfig.spawnX != null &&
                savedConfig.spawnY != null &&
                savedConfig.spawnZ != null
            ) {
                levelProperties.method_187(
                    new class_2338(savedConfig.spawnX, savedConfig.spawnY, savedConfig.spawnZ),
                    savedConfig.spawnAngle != null ? savedConfig.spawnAngle.floatValue() : 0f
                );
            }
        }

        List<class_5304> spawners = new ArrayList<>();

        // The test uses the requested dimEnv, not the resolved type key. A "CUSTOM" request that
        // fell back to the overworld type still gets these four spawners, while "NETHER", "END"
        // and "CAVE" get an empty list.
        if (dimEnv.equalsIgnoreCase("CUSTOM") || dimEnv.equalsIgnoreCase("OVERWORLD")) {
            spawners.add(new class_2910());
            spawners.add(new class_3769());
            spawners.add(new class_4274());
            spawners.add(new class_3990(levelProperties));
        }

        class_3218 newWorld = new class_3218(
            server,
            serverAccessor.getWorkerExecutor(),
            serverAccessor.getSession(),
            levelProperties,
            worldKey,
            new class_5363(dimensionTypeEntry, chunkGenerator),
            serverAccessor.getWorldGenerationProgressListenerFactory().create(11),
            false,
            class_4540.method_22372(seed, 0L),
            ImmutableList.copyOf(spawners),
            true,
            new class_8565(seed)
        );

        // This must follow construction, because it uses the method_8621 result of newWorld
        // itself.
        newWorld.method_8621().method_11983(new class_2780.class_3976(newWorld.method_8621()));

        // A new ConcurrentHashMap is filled from the current map, given the new entry and
        // installed through setWorlds, so the previously returned map is never changed.
        Map<class_5321<class_1937>, class_3218> currentWorlds = serverAccessor.getWorlds();
        Map<class_5321<class_1937>, class_3218> newWorldMap =
            new ConcurrentHashMap<>(currentWorlds);
        newWorldMap.put(worldKey, newWorld);
        serverAccessor.setWorlds(newWorldMap);

        // The load event fires only once the world is in the server map, so listeners can already
        // find it by key.
        ServerWorldEvents.LOAD.invoker().onWorldLoad(server, newWorld);

        PKCustomDim.LOGGER.info("World {} loaded with success.", dimIdentifier);

        return newWorld;
    }

    /**
     * Returns false only when no world is registered under dimId. Once one is found it returns
     * true, even if closing it or deleting its folder fails, since those errors are only logged.
     */
    public static boolean deleteDimension(MinecraftServer server, class_2960 dimId) {
        class_5321<class_1937> worldKey = class_5321.method_29179(
            class_7924.field_41223,
            dimId
        );
        class_3218 world = server.method_3847(worldKey);

        if (world == null) return false;

        class_3218 overworld = server.method_30002();
        class_2338 spawn = overworld.method_43126();
        // A snapshot of the player list is iterated, so changes to the world's own list while
        // players move do not affect the loop. Each player lands at the method_30002 world's spawn
        // with both angles set to 0.
        List.copyOf(world.method_18456())
            .forEach(player ->
                player.method_14251(
                    overworld,
                    spawn.method_10263(),
                    spawn.method_10264(),
                    spawn.method_10260(),
                    0,
                    0
                )
            );

        // The unload event fires while the world is still in the server map, before its entry is
        // removed and it is closed.
        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);

        MinecraftServerAccessor serverAccessor = (MinecraftServerAccessor) server;
        Map<class_5321<class_1937>, class_3218> currentWorlds = serverAccessor.getWorlds();
        Map<class_5321<class_1937>, class_3218> newWorldMap =
            new ConcurrentHashMap<>(currentWorlds);
        // Same copy-and-replace as in createDimension, this time removing the key.
        newWorldMap.remove(worldKey);
        serverAccessor.setWorlds(newWorldMap);

        try {
            world.close();
        } catch (IOException e) {
            PKCustomDim.LOGGER.error("Failed to close world " + dimId, e);
        }

        // The config entry is removed before the folder delete, so it is gone even if file
        // deletion fails.
        WorldConfig.removeAndSave(server, dimId.toString());

        try {
            // The folder path is built from the identifier parts: "foo:bar" resolves to
            // dimensions/foo/bar under the method_27050 root.
            Path worldDir = server
                .method_27050(class_5218.field_24188)
                .resolve("dimensions")
                .resolve(dimId.method_12836())
                .resolve(dimId.method_12832());
            if (Files.exists(worldDir)) {
                // Reverse order visits deeper paths before their parents, so files are deleted
                // before the folders that hold them. The try-with-resources closes the walk
                // stream.
                try (Stream<Path> walk = Files.walk(worldDir)) {
                    walk.sorted(Comparator.reverseOrder())
                        .map(Path::toFile)
                        .forEach(File::delete);
                }
                PKCustomDim.LOGGER.info("Deleted world directory: {}", worldDir);
            }
        } catch (Exception e) {
            PKCustomDim.LOGGER.error("Failed to delete world directory for " + dimId, e);
        }

        PKCustomDim.LOGGER.info("Dimension {} unloaded and removed from config.", dimId);
        return true;
    }

    /**
     * Copies matching entries from savedRules into targetRules; saved names that match no visited
     * key are ignored.
     */
    private static void applySavedGameRules(
        class_1928 targetRules,
        Map<String, String> savedRules,
        MinecraftServer server
    ) {
        // method_20744 calls the visitor once per rule key, and each key is looked up in
        // savedRules by its method_20771 name.
        class_1928.method_20744(
            new class_1928.class_4311() {
                @Override
                public <T extends class_1928.class_4315<T>> void method_20762(
                    class_1928.class_4313<T> key,
                    class_1928.class_4314<T> type
                ) {
                    if (savedRules.containsKey(key.method_20771())) {
                        String value = savedRules.get(key.method_20771());
                        class_1928.class_4315<T> rule = targetRules.method_20746(key);
                        // Boolean.parseBoolean yields true only for "true" in any case, so a value
                        // such as "yes" sets the rule to false.
                        if (rule instanceof class_1928.class_4310 bRule) bRule.method_20758(
                            Boolean.parseBoolean(value),
                            server
                        );
                        else if (rule instanceof class_1928.class_4312 iRule) {
                            // A value that is not an integer, such as "ten", is skipped and the
                            // rule keeps its current value. Rules that are neither class_4310 nor
                            // class_4312 are never changed.
                            try {
                                iRule.method_35236(Integer.parseInt(value), server);
                            } catch (NumberFormatException ignored) {}
                        }
                    }
                }
            }
        );
    }
}
