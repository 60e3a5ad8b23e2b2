/*
 * Drives the plugin end to end by feeding lines to Console.run as if typed at a server console and
 * checking what gets printed to System.out. It also checks the config file saved under a temporary
 * plugins folder. A step can be a console line or a Runnable, and a Runnable runs between lines to
 * edit or check config.yml at that exact point. Each run starts a fresh console on the same
 * folder, so a second run in one test sees the config the first one saved.
 */
package fr.soldanex.simpletag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.Console;

/**
 * Each job run through the stand-in console, which loads Main from plugin.yml as a server does.
 */
class SimpleTagTest {

	/**
	 * The usage line the server sends when the executor returns false; it also follows "Command
	 * not found." for an unknown word.
	 */
	private static final String USAGE = "/simpletag <reload|info> <config|tags|enable|disable>";

	/**
	 * A fresh empty folder per test, handed to the console as its plugins folder; the plugin's
	 * data goes into SimpleTag under it.
	 */
	@TempDir
	Path plugins;

	/**
	 * Runs the console on the steps: a String is a line typed at it, a Runnable runs between lines
	 * @return what the console printed
	 */
	private String run(String[] args, Object... steps) throws IOException {
		// Steps are used up in order across calls to readLine, so a Runnable runs only when the
		// console asks for its next line.
		Iterator<Object> next = List.of(steps).iterator();
		// Only readLine is overridden; the reader underneath is empty, so any other read method
		// sees end of input at once.
		BufferedReader in = new BufferedReader(Reader.nullReader()) {
			@Override
			public String readLine() {
				while(next.hasNext()) {
					Object step = next.next();
					// Runnables before a String run inside the same readLine call that returns
					// that String; trailing Runnables run just before the null.
					if(step instanceof String line) return line;
					((Runnable) step).run();
				}
				// End of input; disableSaysSo shows the plugin is then disabled before Console.run
				// returns.
				return null;
			}
		};
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Every sender in the stubs prints with System.out.println, so swapping System.out
		// captures all messages; UTF-8 here and below keeps the § codes intact.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Console.run(args, in);
		} finally {
			// Restored in finally so a failing run does not leave later tests printing into this
			// buffer.
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	private String run(Object... steps) throws IOException {
		// Only the plugins folder is passed, without --without-luckperms, so the LuckPerms API is
		// present.
		return run(new String[] {plugins.toString()}, steps);
	}

	private Path config() {
		return plugins.resolve("SimpleTag/config.yml");
	}

	private Runnable writeConfig(String disabledWorlds, boolean sendInformations) {
		return () -> {
			try {
				Files.createDirectories(config().getParent());
				// The data folder is made first because this may run before the plugin has created
				// it; disabledWorlds is written as YAML, e.g. "[lobby]".
				Files.writeString(config(), "disabled-worlds: " + disabledWorlds + "\nsend-informations-on-join: " + sendInformations + "\n");
			} catch(IOException e) {
				// A Runnable can't throw checked exceptions, so the failure leaves readLine
				// unchecked and fails the test.
				throw new UncheckedIOException(e);
			}
		};
	}

	private Runnable configHas(String line) {
		return () -> {
			try {
				// Whole lines are compared, so key and value must match the saved text exactly,
				// e.g. "send-informations-on-join: false".
				assertTrue(Files.readAllLines(config()).contains(line), line);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		};
	}

	private static void assertPrinted(String out, String... lines) {
		// Each expected line must equal a printed line in full, not just appear inside one; on
		// failure the message shows all output.
		for(String line : lines) assertTrue(out.lines().anyMatch(line::equals), line + " in\n" + out);
	}

	@Test
	void enableLoadsTheApiWritesTheConfigAndTagsWhoIsOnline() throws IOException {
		// The player joins before his group is set, so his tag comes from the reload, which tags
		// whoever is online.
		String out = run("lp group admin setdisplayname Admin", "join Steve world", "lp user Steve parent set admin",
				"reload", "list");

		assertPrinted(out, "§6[SimpleTag]§r §aApi loaded", "§6[SimpleTag]§r §aPlugin enabled.", "Steve (world): Admin Steve");
		try(InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			// The config written on enable must match the bundled config.yml exactly.
			assertEquals(new String(defaults.readAllBytes(), StandardCharsets.UTF_8), Files.readString(config()));
		}
	}

	@Test
	void enableWithoutLuckPermsDisablesThePlugin() throws IOException {
		String out = run(new String[] {plugins.toString(), "--without-luckperms"}, "join Steve world op", "list");

		assertPrinted(out, "§6[SimpleTag]§r §4An error occured while loading luckperms api.", "Steve (world): Steve");
		// n occurrences split into n+1 pieces, e.g. "x§cPlugin disabled." gives "x" and "", so
		// this asserts exactly one; the -1 limit keeps the trailing empty piece that would
		// otherwise be dropped.
		assertEquals(1, out.split("§cPlugin disabled.", -1).length - 1);
		assertFalse(out.contains("Plugin enabled.") || out.contains("[Steve]"));
	}

	@Test
	void joinTagsThePlayerAndSendsOperatorsTheInformations() throws IOException {
		// lobby is a disabled world, so the player there gets no prefix, and only the operator
		// gets the informations message.
		String out = run(writeConfig("[lobby]", true), "lp group default setdisplayname Member",
				"join Steve world op", "join Alex world", "join Bob lobby", "list");

		assertPrinted(out, "[Steve] §6[SimpleTag]§r §3§lImportant informations :",
				"Steve (world): Member Steve", "Alex (world): Member Alex", "Bob (lobby): Bob");
		assertFalse(out.contains("[Alex]") || out.contains("[Bob]"));

		// The command the message names is typed as it says, and stops the message
		Matcher named = Pattern.compile("/(\\w+) info disable").matcher(out);
		// The command is read out of the message itself, so the test types whatever the message
		// tells the player to type.
		assertTrue(named.find());
		// A new run on the same folder keeps the saved switch but not the display names, so the
		// player lists with no prefix and the next operator gets no message.
		out = run("join Steve world op", "as Steve " + named.group(), "join Notch world op", "list");
		assertEquals("simpletag", named.group(1));
		assertPrinted(out, "[Steve] §6[SimpleTag]§r §3LOG > §8(§eSteve§8) §r§bThe informations message will no longer be sent.",
				"Steve (world): Steve");
		assertFalse(out.contains("[Notch]"));
	}

	@Test
	void worldChangeLoadsTheTagAgain() throws IOException {
		String out = run(writeConfig("[lobby]", true), "lp group default setdisplayname Member",
				"join Steve lobby", "list", "world Steve world", "list");

		// Moving out of the disabled world applies the tag the lobby held back.
		assertPrinted(out, "Steve (lobby): Steve", "Steve (world): Member Steve");
	}

	@Test
	void promoteMovesThePlayerToTheNewGroupsTeam() throws IOException {
		// Steve is not on the track, so his first promotion has no group from; Alex is offline
		String out = run("lp group default setdisplayname Member", "lp group mod setdisplayname Mod",
				"lp group admin setdisplayname Admin", "lp track staff append mod", "lp track staff append admin",
				"join Steve world", "lp user Steve promote staff", "list", "lp user Steve promote staff", "list",
				"lp user Alex parent set mod", "lp user Alex promote staff");

		// Each promotion shows in its own list, so the team changes both times.
		assertPrinted(out, "Steve (world): Mod Steve", "Steve (world): Admin Steve");
		// Exception text would mean a handler failed on the missing group or on the offline user.
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void demoteMovesThePlayerToTheNewGroupsTeam() throws IOException {
		// Steve is tagged admin first, so the admin team comes before the mod team; his second
		// demotion takes him off the track, back to default, with no group to; Alex is offline
		String out = run(writeConfig("[lobby]", true), "lp group default setdisplayname Member",
				"lp group mod setdisplayname Mod", "lp group admin setdisplayname Admin", "lp track staff append mod",
				"lp track staff append admin", "join Steve lobby", "lp user Steve parent set admin", "world Steve world",
				"lp user Steve demote staff", "list", "lp user Steve demote staff", "list",
				"lp user Alex parent set admin", "lp user Alex demote staff");

		assertPrinted(out, "Steve (world): Mod Steve", "Steve (world): Member Steve");
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void reloadConfigAppliesAnEditMadeOnDisk() throws IOException {
		// The file is edited after the first join, so only the player joining after the reload
		// feels it: the lobby player gets no prefix.
		String out = run("join Steve world", writeConfig("[lobby]", true), "simpletag reload config", "join Alex lobby", "list");

		assertPrinted(out, "§6[SimpleTag]§r §3LOG > §8(§eCONSOLE§8) §r§bReloading config...",
				"§6[SimpleTag]§r §3LOG > §8(§eCONSOLE§8) §r§bConfig reloaded.", "Alex (lobby): Alex");
	}

	@Test
	void reloadTagsRetagsPlayersInEnabledWorlds() throws IOException {
		String out = run(writeConfig("[lobby]", true), "lp group admin setdisplayname Admin",
				"join Steve world", "join Bob lobby", "lp user Steve parent set admin", "lp user Bob parent set admin",
				"simpletag reload tags", "list");

		// Reloading tags loads the API again, so "Api loaded" appears twice, once at enable and
		// once at the reload.
		assertEquals(2, out.split("Api loaded", -1).length - 1);
		assertPrinted(out, "§6[SimpleTag]§r §3LOG > §8(§eCONSOLE§8) §r§bTags reloaded.",
				"Steve (world): Admin Steve", "Bob (lobby): Bob");
	}

	@Test
	void infoSwitchesAndSavesTheJoinMessage() throws IOException {
		// configHas runs right after each switch and before the next join, so the file is checked
		// at the moment the switch is saved.
		String out = run("simpletag info disable", configHas("send-informations-on-join: false"), "join Steve world op",
				"simpletag info enable", configHas("send-informations-on-join: true"), "join Notch world op");

		assertPrinted(out, "§6[SimpleTag]§r §3LOG > §8(§eCONSOLE§8) §r§bThe informations message will no longer be sent.",
				"§6[SimpleTag]§r §3LOG > §8(§eCONSOLE§8) §r§bThe informations message will be sent when you join the server.");
		assertFalse(out.contains("[Steve]"));
		assertTrue(out.contains("[Notch] §6[SimpleTag]§r §3§lImportant informations :"));
	}

	@Test
	void tabCompletesTheTwoWords() throws IOException {
		// A trailing space asks to complete an empty word; an unknown first word gets nothing.
		String out = run("tab simpletag ", "tab simpletag reload ", "tab simpletag info ", "tab simpletag other ");

		assertPrinted(out, "[reload, info]", "[config, tags]", "[enable, disable]", "[]");
	}

	@Test
	void refusalsTellWhatWentWrong() throws IOException {
		// A non-operator has no permission here, and the refusal is printed twice: once for the
		// player and once for the console.
		String out = run("join Alex world", "as Alex simpletag reload config");
		assertPrinted(out, "[Alex] §6[SimpleTag]§r §4ERROR > §8(§eAlex§8) §r§cPermission denied.",
				"§6[SimpleTag]§r §4ERROR > §8(§eAlex§8) §r§cPermission denied.");
		assertFalse(out.contains("Reloading"));

		for(String unknown : List.of("simpletag other config", "simpletag reload other", "simpletag info other")) {
			out = run(unknown);
			// An unknown word gets an error and then the usage; there is no space after
			// [SimpleTag], unlike the other messages.
			assertTrue(out.contains("§6[SimpleTag]§r§4[ERROR] §r§cCommand not found.\n" + USAGE + "\n"), unknown);
		}

		// A missing second word gets only the usage, with no error before it.
		out = run("simpletag reload");
		assertPrinted(out, USAGE);
		assertFalse(out.contains("Command not found."));
	}

	@Test
	void disableSaysSo() throws IOException {
		// With no steps the plugin is enabled and then disabled at end of input, and the disable
		// message is the last line printed.
		assertTrue(run().endsWith("§6[SimpleTag]§r §cPlugin disabled.\n"));
	}
}
