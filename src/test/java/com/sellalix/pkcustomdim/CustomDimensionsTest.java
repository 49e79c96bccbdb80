/*
 * Drives the console of a separately launched Java process and checks its printed output and the
 * custom_dimensions.json it leaves in the world folder. run feeds the given lines plus a final
 * stop and needs exit code 0, while saved picks one entry of that file by id. Each test gets its
 * own empty temporary folder, so restart checks call run twice on it and only what was written to
 * disk carries over.
 */
package com.sellalix.pkcustomdim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test runs the stand-in server console as the README's start command does, with lines typed as the operator.
class CustomDimensionsTest {

	@TempDir
	Path world;

	private String run(String... lines) throws Exception {
		// Uses the test JVM's own java binary and class path, so the child runs the same compiled
		// classes; stderr is merged so error text shows in the output too.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launch", world.toString())
				.redirectErrorStream(true).start();
		try (Writer in = new OutputStreamWriter(process.getOutputStream())) {
			// Every run ends with a stop line, and closing the writer when the block exits then
			// closes the child's stdin.
			in.write(String.join("\n", lines) + "\nstop\n");
		}
		// Reading all output before waitFor keeps the child from blocking on a full pipe.
		String out = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), out);
		return out;
	}

	private JsonObject saved(String id) throws Exception {
		// The file is read and parsed again on each call; the first entry whose id matches wins,
		// and null tells the tests a dimension was never saved.
		for (JsonElement dim : JsonParser.parseString(Files.readString(world.resolve("custom_dimensions.json"))).getAsJsonArray()) {
			if (dim.getAsJsonObject().get("id").getAsString().equals(id)) return dim.getAsJsonObject();
		}
		return null;
	}

	@Test
	void createSavesEachDimensionAndRefusesDuplicatesAndBadSeeds() throws Exception {
		// An id without a colon gets the customdimensions namespace while other:void keeps its
		// own; the second moon is a duplicate and abc is not a number.
		String out = run("cdim create moon FLAT OVERWORLD 12345", "cdim create other:void VOID END random", "cdim create deep NORMAL NETHER 3",
				"cdim create moon NORMAL OVERWORLD 1", "cdim create bad NORMAL OVERWORLD abc", "cdim info customdimensions:moon");
		assertTrue(out.contains("Dimension customdimensions:moon successfully created !"), out);
		assertTrue(out.contains("Dimension customdimensions:moon already exists or is registered by another mod!"), out);
		// The abc line gives the generic command error, and the info output follows it directly.
		assertTrue(out.contains("An unexpected error occurred trying to execute that command\n§e[Info customdimensions:moon]"), out);
		assertEquals(12345, saved("customdimensions:moon").get("seed").getAsLong());
		assertEquals("FLAT", saved("customdimensions:moon").get("worldType").getAsString());
		assertEquals("VOID", saved("other:void").get("worldType").getAsString());
		assertEquals("NETHER", saved("customdimensions:deep").get("dimEnv").getAsString());
		assertNull(saved("customdimensions:bad"));
	}

	@Test
	void startBringsBackSavedDimensionsWithTheirTimeAndWeather() throws Exception {
		Files.writeString(world.resolve("custom_dimensions.json"), "[{\"id\": \"customdimensions:moon\", \"worldType\": \"FLAT\", \"dimEnv\": \"OVERWORLD\", \"seed\": 5, \"timeOfDay\": 1234, \"isRaining\": true}]");
		assertTrue(run("cdim info customdimensions:moon").contains("- Time: §b1234§r\n- Raining: §bYes§r"));
	}

	@Test
	void deleteRemovesTheDimensionItsFolderAndItsPlayers() throws Exception {
		run("cdim create moon FLAT OVERWORLD 1");
		assertTrue(Files.isDirectory(world.resolve("dimensions/customdimensions/moon")));
		// The operator is sent into moon first, so the delete has to move them out; the later tp
		// finds no such world, and deleting the overworld is refused.
		String out = run("cdim tp customdimensions:moon", "cdim delete customdimensions:moon", "cdim tp customdimensions:moon", "cdim delete minecraft:overworld");
		assertTrue(out.contains("Dimension customdimensions:moon successfully deleted.\nUnknown world : customdimensions:moon\nThis dimension is not a custom dimension"), out);
		assertTrue(out.contains("Operator is in minecraft:overworld at 0.0 64.0 0.0"), out);
		assertFalse(Files.exists(world.resolve("dimensions/customdimensions/moon")));
		assertNull(saved("customdimensions:moon"));
	}

	@Test
	void tpGoesToTheSpawnOfAKnownWorldOnly() throws Exception {
		String out = run("cdim create moon FLAT OVERWORLD 1", "cdim tp customdimensions:moon", "cdim tp nowhere");
		// A custom world's spawn lands on the block centre, 0 + 0.5 = 0.5; nowhere has no colon,
		// so it is read as minecraft:nowhere.
		assertTrue(out.contains("Operator is in customdimensions:moon at 0.5 64.0 0.5\nUnknown world : minecraft:nowhere"), out);
	}

	@Test
	void setspawnIsSavedAndUsedAfterARestart() throws Exception {
		run("cdim create moon FLAT OVERWORLD 1", "cdim tp customdimensions:moon", "tp 10 70 -5", "cdim setspawn");
		assertEquals(-5, saved("customdimensions:moon").get("spawnZ").getAsInt());
		// After the restart, tp adds 0.5 to x and z of the saved spawn: -5 + 0.5 = -4.5.
		assertTrue(run("cdim tp customdimensions:moon").contains("Operator is in customdimensions:moon at 10.5 70.0 -4.5"));
	}

	@Test
	void timeAndWeatherShowInInfoAndAreSavedAtStop() throws Exception {
		// 2d is two days of 24000 ticks, so 48000; thunder also makes info report rain, and storm
		// is refused.
		String out = run("cdim create moon FLAT OVERWORLD 1", "cdim time customdimensions:moon set 1000", "cdim info customdimensions:moon",
				"cdim time customdimensions:moon set 2d", "cdim weather customdimensions:moon thunder", "cdim weather customdimensions:moon storm", "cdim info customdimensions:moon");
		assertTrue(out.contains("- Time: §b1000§r\n- Raining: §bNo§r"), out);
		assertTrue(out.contains("- Time: §b48000§r\n- Raining: §bYes§r"), out);
		assertTrue(out.contains("Unknown weather: storm"), out);
		JsonObject moon = saved("customdimensions:moon");
		assertEquals(48000, moon.get("timeOfDay").getAsLong());
		assertTrue(moon.get("isThundering").getAsBoolean());
	}

	@Test
	void difficultyAndGameRulesAreSavedAndHoldAfterARestart() throws Exception {
		String out = run("cdim create moon FLAT OVERWORLD 1", "cdim difficulty customdimensions:moon hard", "cdim difficulty customdimensions:moon extreme", "cdim gamerule customdimensions:moon keepInventory true",
				"cdim gamerule customdimensions:moon randomTickSpeed 7", "cdim gamerule customdimensions:nowhere keepInventory true");
		assertTrue(out.contains("Dimension not found: customdimensions:nowhere"), out);
		assertTrue(out.contains("Unknown difficulty: extreme"), out);
		JsonObject moon = saved("customdimensions:moon");
		assertEquals("hard", moon.get("difficulty").getAsString());
		assertEquals("7", moon.getAsJsonObject("gameRules").get("randomTickSpeed").getAsString());
		// A second run on the same folder, where keepInventory still holds, so both diamonds
		// survive the kill.
		assertTrue(run("cdim tp customdimensions:moon", "give diamond 2", "kill").contains("respawned holding {minecraft:diamond=2}"));
	}

	@Test
	void keepInventoryFollowsTheDimensionOfDeath() throws Exception {
		// The diamonds kept through the death in keep are still held on the second death in lose,
		// where the rule was never set, so they are lost.
		String out = run("cdim create keep FLAT OVERWORLD 1", "cdim create lose FLAT OVERWORLD 2", "cdim gamerule customdimensions:keep keepInventory true",
				"cdim tp customdimensions:keep", "give diamond 3", "kill", "cdim tp customdimensions:lose", "kill");
		assertTrue(out.contains("respawned holding {minecraft:diamond=3}"), out);
		assertTrue(out.contains("respawned holding {}"), out);
	}

	@Test
	void suggestionsOfferWorldsCustomDimensionsAndRules() throws Exception {
		// A tab after a space asks for suggestions; the three Suggestions lines come back in the
		// order typed: tp, delete, gamerule.
		String[] lines = run("cdim create moon FLAT OVERWORLD 1", "cdim tp \t", "cdim delete \t", "cdim gamerule customdimensions:moon \t").lines()
				.filter(line -> line.startsWith("Suggestions: ")).toArray(String[]::new);
		assertTrue(lines[0].contains(" minecraft:overworld") && lines[0].contains(" minecraft:the_end") && lines[0].contains(" customdimensions:moon"), lines[0]);
		// delete offers only custom dimensions, not the vanilla worlds that tp lists.
		assertEquals("Suggestions: customdimensions:moon", lines[1]);
		assertEquals("Suggestions: keepInventory doDaylightCycle randomTickSpeed", lines[2]);
	}

	@Test
	void caveAndCustomUseTheModsDimensionTypes() throws Exception {
		String out = run("cdim create deep NORMAL CAVE 1", "cdim create twin NORMAL CUSTOM 2");
		assertTrue(out.contains("Dimension customdimensions:twin successfully created !"), out);
		assertFalse(out.contains("not found in registry"), out);
	}
}
