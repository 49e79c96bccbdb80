/*
 * Builds the operator-only cdim command tree and its handlers. The handlers create, delete,
 * inspect and teleport to dimensions, and change spawn, difficulty, gamerules, time and weather
 * for each dimension. Most handlers resolve the dimension argument to a loaded world through the
 * server and apply the change to that world. When WorldConfig reports the id as a custom
 * dimension, the change is also written through WorldConfig so it persists. Creation and deletion
 * are delegated to DimensionManager. register only adds a registration callback, so it must run
 * before the server builds its command tree.
 */
package com.sellalix.pkcustomdim.command;

import com.sellalix.pkcustomdim.PKCustomDim;
import com.sellalix.pkcustomdim.config.WorldConfig;
import com.sellalix.pkcustomdim.mixin.LevelPropertiesAccessor;
import com.sellalix.pkcustomdim.world.DimensionManager;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Random;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1940;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2245;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_31;
import net.minecraft.class_3218;
import net.minecraft.class_5268;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class PKCommands {

	// Suggérer les mondes chargées (Vanilla + Votres)
	private static final SuggestionProvider<class_2168> SUGGEST_WORLDS = (context, builder) ->
			class_2172.method_9264(context.getSource().method_9211().method_29435().stream().map(key -> key.method_29177().toString()), builder);

	// Suggérer uniquement les dimensions que vous gérez
	private static final SuggestionProvider<class_2168> SUGGEST_CUSTOM_WORLDS = (context, builder) ->
			class_2172.method_9264(context.getSource().method_9211().method_29435().stream()
					.map(key -> key.method_29177().toString())
					.filter(id -> WorldConfig.isCustomDimension(id)), builder);

	/**
	 * Unlike the fixed word lists used elsewhere, these completions are read from the running
	 * server, so they follow whatever rule names it actually has.
	 */
	private static final SuggestionProvider<class_2168> SUGGEST_GAMERULES = (context, builder) ->
			class_2172.method_9265(context.getSource().method_9211().method_3767().method_8358().method_10541(), builder);

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// The permission level 2 check on the root node covers every subcommand. Each leaf's
			// executes hook maps to one handler below, whose return value of 1 or 0 becomes the
			// command result.
			dispatcher.register(class_2170.method_9247("cdim")
					.requires(source -> source.method_9259(2))

					.then(class_2170.method_9247("info")
							.then(class_2170.method_9244("dim", class_2232.method_9441())
									.suggests(SUGGEST_WORLDS)
									.executes(PKCommands::showDimInfo)))

					.then(class_2170.method_9247("create") // Création
							.then(class_2170.method_9244("id", class_2232.method_9441())
									// WorldType
									.then(class_2170.method_9244("worldType", StringArgumentType.word())
											.suggests((c, b) -> class_2172.method_9253(new String[]{"NORMAL", "FLAT", "VOID"}, b))
											// DimType
											.then(class_2170.method_9244("dimType", StringArgumentType.word())
													.suggests((c, b) -> class_2172.method_9253(new String[]{"OVERWORLD", "NETHER", "END", "CAVE", "CUSTOM"}, b))
													// Seed
													.then(class_2170.method_9244("seed", StringArgumentType.string())
															.suggests((c, b) -> class_2172.method_9253(new String[]{"random", "12345"}, b))
															.executes(PKCommands::createDimension))))))

					.then(class_2170.method_9247("delete") // Suppression
							.then(class_2170.method_9244("id", class_2232.method_9441())
									.suggests(SUGGEST_CUSTOM_WORLDS)
									.executes(PKCommands::deleteDimension)))

					.then(class_2170.method_9247("tp")
							.then(class_2170.method_9244("id", class_2232.method_9441())
									.suggests(SUGGEST_WORLDS)
									.executes(PKCommands::teleportToDim)))

					.then(class_2170.method_9247("setspawn")
							.executes(PKCommands::setSpawn))

					.then(class_2170.method_9247("difficulty")
							.then(class_2170.method_9244("dim", class_2232.method_9441()).suggests(SUGGEST_WORLDS)
									// Level Peaceful / Easy / Normal / Hard
									.then(class_2170.method_9244("level", StringArgumentType.word())
											.suggests((c, b) -> class_2172.method_9253(new String[]{"peaceful", "easy", "normal", "hard"}, b))
											.executes(PKCommands::setDifficulty))))

					.then(class_2170.method_9247("gamerule")
							.then(class_2170.method_9244("dim", class_2232.method_9441()).suggests(SUGGEST_WORLDS)
									.then(class_2170.method_9244("rule", StringArgumentType.word()).suggests(SUGGEST_GAMERULES)
											.then(class_2170.method_9244("value", StringArgumentType.greedyString())
													.executes(PKCommands::setGameRule)))))

					.then(class_2170.method_9247("time")
							.then(class_2170.method_9244("dim", class_2232.method_9441()).suggests(SUGGEST_WORLDS)
									.then(class_2170.method_9247("set")
											.then(class_2170.method_9244("time", class_2245.method_9489())
													.executes(PKCommands::setTime)))))

					// Commande WEATHER
					.then(class_2170.method_9247("weather")
							.then(class_2170.method_9244("dim", class_2232.method_9441()).suggests(SUGGEST_WORLDS)
									.then(class_2170.method_9244("type", StringArgumentType.word())
											.suggests((c, b) -> class_2172.method_9253(new String[]{"clear", "rain", "thunder"}, b))
											.executes(PKCommands::setWeather)))));
		});
	}

	// Gérer les règles du jeux
	private static int setGameRule(CommandContext<class_2168> context) {
		class_2960 dimId = class_2232.method_9443(context, "dim");
		String ruleName = StringArgumentType.getString(context, "rule");
		String value = StringArgumentType.getString(context, "value");

		// The id is turned into a world registry key; a null lookup means no loaded world has that
		// id, and the command fails with 0.
		class_3218 world = context.getSource().method_9211().method_3847(class_5321.method_29179(class_7924.field_41223, dimId));
		if (world == null) {
			context.getSource().method_9213(class_2561.method_43470("Dimension not found: " + dimId));
			return 0;
		}

		// Custom dimensions record the raw rule name and value in WorldConfig here, before the
		// visitor below has checked the name or parsed the value.
		if (WorldConfig.isCustomDimension(dimId.toString())) {
			WorldConfig.setGameRule(context.getSource().method_9211(), dimId.toString(), ruleName, value);
		}

		class_1928 gameRules = world.method_8450();

		// Vérification du nom des règles de jeu
		class_1928.method_20744(new class_1928.class_4311() {
			@Override
			public <T extends class_1928.class_4315<T>> void method_20762(class_1928.class_4313<T> key, class_1928.class_4314<T> type) {
				if (key.method_20771().equals(ruleName)) {
					class_1928.class_4315<T> rule = gameRules.method_20746(key);

					try {
						// Boolean rules use Boolean.parseBoolean, so any text other than a
						// case-insensitive true sets false. Integer rules use Integer.parseInt, so
						// a value like abc throws, the empty catch absorbs it, and the rule is
						// left unchanged. Rules of any other kind are not set.
						if (rule instanceof class_1928.class_4310 booleanRule) {
							booleanRule.method_20758(Boolean.parseBoolean(value), context.getSource().method_9211());
						}
						else if (rule instanceof class_1928.class_4312 intRule) {
							intRule.method_35236(Integer.parseInt(value), context.getSource().method_9211());
						}

					} catch (Exception e) {}
				}
			}
		});

		// The visitor returns nothing, so this success message is sent even when no rule matched
		// or the value could not be parsed.
		context.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + ruleName + " set to " + value + " for " + dimId), true);
		return 1;
	}

	// Fonction de modification de la météo de la dimension
	private static int setWeather(CommandContext<class_2168> context) {
		class_2960 dimId = class_2232.method_9443(context, "dim");
		String type = StringArgumentType.getString(context, "type");

		class_3218 world = context.getSource().method_9211().method_3847(class_5321.method_29179(class_7924.field_41223, dimId));
		if (world == null) return 0;

		// nextInt(12000) yields 0 to 11999, so the duration falls between 6000 and 17999.
		int duration = 6000 + new Random().nextInt(12000);

		// The weather is changed only when the world's properties are class_5268. Otherwise the
		// whole switch is skipped, no unknown-type error is raised, and the command still reports
		// success.
		if (world.method_8401() instanceof class_5268 props) {
			// clear sets the first duration and zeroes the second, with both flags false. rain and
			// thunder zero the first duration and set the second. thunder additionally sets a
			// third duration and turns the second flag on.
			switch (type) {
				case "clear":
					props.method_167(duration);
					props.method_164(0);
					props.method_157(false);
					props.method_147(false);
					break;
				case "rain":
					props.method_167(0);
					props.method_164(duration);
					props.method_157(true);
					props.method_147(false);
					break;
				case "thunder":
					props.method_167(0);
					props.method_164(duration);
					props.method_173(duration);
					props.method_157(true);
					props.method_147(true);
					break;
				default:
					context.getSource().method_9213(class_2561.method_43470("Unknown weather: " + type));
					return 0;
			}
		}

		// Sauvegarde
		if (WorldConfig.isCustomDimension(dimId.toString()) && world.method_8401() instanceof class_5268 props) {
			WorldConfig.updateWorldState(
					context.getSource().method_9211(),
					dimId.toString(),
					world.method_8532(),
					world.method_8510(),
					world.method_8419(),
					world.method_8546(),
					props.method_190(),
					props.method_145(),
					props.method_155()
			);
		}
		context.getSource().method_9226(() -> class_2561.method_43470("Weather set on " + type + " for " + dimId), true);
		return 1;
	}

	// Fonction d'affichage des informations
	private static int showDimInfo(CommandContext<class_2168> context) {
		class_2960 id = class_2232.method_9443(context, "dim");
		class_3218 world = context.getSource().method_9211().method_3847(class_5321.method_29179(class_7924.field_41223, id));
		if (world == null) return 0;

		// Section-sign codes colour the header and values. Broadcast is false here, so only the
		// caller sees the message.
		String msg = String.format("§e[Info %s]§r\n- Time: §b%d§r\n- Raining: §b%s§r", id.toString(), world.method_8532(), world.method_8419() ? "Yes" : "No");
		context.getSource().method_9226(() -> class_2561.method_43470(msg), false);
		return 1;
	}

	// Fonction de création de la dimension
	private static int createDimension(CommandContext<class_2168> context) {
		class_2960 inputId = class_2232.method_9443(context, "id");
		// Ids in the minecraft namespace are moved into the mod's namespace: minecraft:test
		// becomes customdimensions:test. Ids in any other namespace are kept as given.
		class_2960 finalId = inputId.method_12836().equals("minecraft")
				? class_2960.method_60655(PKCustomDim.MOD_ID, inputId.method_12832())
				: inputId;

		class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, finalId);
		// The id is checked against every world key the server currently has, so vanilla
		// dimensions and dimensions from other mods both block a duplicate.
		if (context.getSource().method_9211().method_29435().contains(worldKey)) {
			context.getSource().method_9213(class_2561.method_43470("Dimension " + finalId + " already exists or is registered by another mod!"));
			return 0;
		}

		String worldType = StringArgumentType.getString(context, "worldType");
		String dimType = StringArgumentType.getString(context, "dimType");
		String seedArg = StringArgumentType.getString(context, "seed");
		// A seed other than random must parse as a long; a value like abc makes Long.parseLong
		// throw out of this handler.
		long seed = seedArg.equalsIgnoreCase("random") ? new Random().nextLong() : Long.parseLong(seedArg);

		context.getSource().method_45068(class_2561.method_43470("Creating " + finalId + "..."));

		// WorldConfig is updated only when DimensionManager returns a world. A null result sends
		// no further message, but the command still returns 1.
		class_3218 world = DimensionManager.createDimension(context.getSource().method_9211(), finalId.toString(), worldType, dimType, seed);

		if (world != null) {
			WorldConfig.addAndSave(context.getSource().method_9211(), finalId.toString(), worldType, dimType, seed);
			context.getSource().method_9226(() -> class_2561.method_43470("Dimension " + finalId + " successfully created !"), true);
		}
		return 1;
	}

	// Fonction de suppression de la dimension
	private static int deleteDimension(CommandContext<class_2168> context) {
		class_2960 dimId = class_2232.method_9443(context, "id");

		// The id is used as typed, without the namespace remap done at creation, so a dimension
		// created as test must be deleted as customdimensions:test. Ids that WorldConfig does not
		// know as custom are refused before DimensionManager is called.
		if (!WorldConfig.isCustomDimension(dimId.toString())) {
			context.getSource().method_9213(class_2561.method_43470("This dimension is not a custom dimension or does not exist in config."));
			return 0;
		}

		boolean success = DimensionManager.deleteDimension(context.getSource().method_9211(), dimId);
		if (success) {
			context.getSource().method_9226(() -> class_2561.method_43470("Dimension " + dimId + " successfully deleted."), true);
			return 1;
		}

		context.getSource().method_9213(class_2561.method_43470("Failed to delete dimension " + dimId));
		return 0;
	}

	// Fonction de modification du spawn
	private static int setSpawn(CommandContext<class_2168> context) throws CommandSyntaxException {
		// This acts on the caller's own world and position, converting the exact coordinates to a
		// block position. The angle falls back to 0 when method_44023 returns null.
		class_3218 world = context.getSource().method_9225();
		class_2338 pos = class_2338.method_49638(context.getSource().method_9222());
		float angle = context.getSource().method_44023() != null ? context.getSource().method_44023().method_36454() : 0.0f;

		// The spawn is applied to any dimension. Only custom dimensions have it stored in
		// WorldConfig and get a feedback message; the others complete silently with 1.
		world.method_8554(pos, angle);

		String dimId = world.method_27983().method_29177().toString();

		if (WorldConfig.isCustomDimension(dimId)) {
			WorldConfig.updateSpawn(context.getSource().method_9211(), dimId, pos, angle);
			context.getSource().method_9226(() -> class_2561.method_43470("Spawn custom saved for " + dimId), true);
		}
		return 1;
	}

	// Fonction de modification de la difficulté
	private static int setDifficulty(CommandContext<class_2168> context) {
		class_2960 dimId = class_2232.method_9443(context, "dim");
		class_3218 world = context.getSource().method_9211().method_3847(class_5321.method_29179(class_7924.field_41223, dimId));
		if (world == null) return 0;

		String levelArg = StringArgumentType.getString(context, "level");
		// A null result from method_16691 marks the name as unknown, so only names it recognises
		// get through.
		class_1267 difficulty = class_1267.method_16691(levelArg);
		if (difficulty == null) {
			context.getSource().method_9213(class_2561.method_43470("Unknown difficulty: " + levelArg));
			return 0;
		}

		// Modification réelle via Mixin
		if (world.method_8401() instanceof class_31) {
			LevelPropertiesAccessor accessor = (LevelPropertiesAccessor) world.method_8401();
			class_1940 old = accessor.getLevelInfo();
			class_1940 newInfo = new class_1940(
					old.method_27339(), // name
					old.method_8574(), // gameMode
					old.method_8583(), // hardcore
					difficulty, // NEW DIFFICULTY
					old.method_8582(), // cheats
					old.method_27341(),
					old.method_29558()
			);
			accessor.setLevelInfo(newInfo);
		}

		// Sauvegarde
		if (WorldConfig.isCustomDimension(dimId.toString())) {
			WorldConfig.updateDifficulty(
					context.getSource().method_9211(),
					dimId.toString(),
					levelArg
			);
		}

		context.getSource().method_9226(() -> class_2561.method_43470("Difficulty set on " + levelArg + " for " + dimId), true);
		return 1;
	}

	// Fonction de modification du temps
	private static int setTime(CommandContext<class_2168> context) {
		class_2960 dimId = class_2232.method_9443(context, "dim");
		int time = IntegerArgumentType.getInteger(context, "time");

		class_3218 world = context.getSource().method_9211().method_3847(class_5321.method_29179(class_7924.field_41223, dimId));
		if (world == null) return 0;

		// The same integer is passed straight to WorldConfig for custom dimensions, along with the
		// rest of the state read back from the world.
		world.method_29199(time);

		if (WorldConfig.isCustomDimension(dimId.toString()) && world.method_8401() instanceof class_5268 props) {
			WorldConfig.updateWorldState(
					context.getSource().method_9211(),
					dimId.toString(),
					time,
					world.method_8510(),
					world.method_8419(),
					world.method_8546(),
					props.method_190(),
					props.method_145(),
					props.method_155()
			);
		}

		context.getSource().method_9226(() -> class_2561.method_43470("Time set on " + time + " (" + dimId + ")"), true);
		return 1;
	}

	// Fonction de téléportation vers le spawn d'une dimension
	private static int teleportToDim(CommandContext<class_2168> context) throws CommandSyntaxException {
		class_2960 dimId = class_2232.method_9443(context, "id");
		class_3218 world = context.getSource().method_9211().method_3847(class_5321.method_29179(class_7924.field_41223, dimId));
		if (world == null) {
			context.getSource().method_9213(class_2561.method_43470("Unknown world : " + dimId));
			return 0;
		}

		// The target is the centre of the spawn block, with 0.5 added to x and z: spawn 10, 64, -3
		// gives 10.5, 64, -2.5. The first angle comes from the world and the second is 0.
		class_2338 spawn = world.method_43126();
		context.getSource().method_9207().method_14251(world, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, world.method_43127(), 0.0f);
		return 1;
	}
}
