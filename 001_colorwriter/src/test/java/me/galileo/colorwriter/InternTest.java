/*
 * Drives the ColorWriter plugin through the stub Server and checks the exact text printed into a
 * byte buffer. Alice, who joins first, gets all four ColorWriter permissions, and later players
 * get none or one, so each test shows a feature working with its permission and failing without
 * it. The install checks also read back the config.yml saved in a temporary folder.
 */
package me.galileo.colorwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InternTest {
	/**
	 * The whole output expected when the install runs: these two broadcast lines and nothing else.
	 */
	private static final String INSTALLED = "§7[Server§7] §fYou successfully installed §aColor Writer §f version §a1.3.2\n"
			+ "§7[Server§7] §fPlease help me and like my plugin on dev.bukkit.org\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server(new PrintStream(bytes, true, "UTF-8"), folder.getRoot());
	}

	/** Enables the plugin with alice online, so that the install code is stored before any join. */
	private Intern enable() throws Exception {
		server.handle("join alice ColorWriter.Colors,ColorWriter.NoName,ColorWriter.RandomColors,ColorWriter.Sign");
		return (Intern) server.load();
	}

	private String run(String... lines) throws Exception {
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		// Returns everything printed since the server was made, including output from enabling and
		// from delayed tasks, because run waits for those tasks to finish.
		return bytes.toString("UTF-8");
	}

	private void assertInstalledOnce() throws Exception {
		assertEquals(INSTALLED, bytes.toString("UTF-8"));
		String config = Files.readString(folder.getRoot().toPath().resolve("ColorWriter/config.yml"));
		// Matches SnakeYAML's flow output of a single key, so the config must hold only a numeric
		// install code.
		assertTrue(config.matches("\\{InstallCode: \\d+\\}\\s*"));
	}

	@Test
	public void enableWithPlayerOnlineInstalls() throws Exception {
		enable();
		assertInstalledOnce();
	}

	@Test
	public void firstJoinInstallsAfter40Ticks() throws Exception {
		server.load();
		long start = System.nanoTime();
		run("join alice", "join bob");
		// 40 ticks at the stub scheduler's 50 ms each is 2000 ms, and run returns only after the
		// task has fired, so at least 1.9 s must pass. A single install message after two joins
		// shows that the second join does not install again.
		assertTrue(System.nanoTime() - start >= 1_900_000_000L);
		assertInstalledOnce();
	}

	@Test
	public void commandSendsColourList() throws Exception {
		// Calls the handler directly with a null command and null arguments; the first online
		// player is alice.
		assertTrue(enable().onCommand(server.getOnlinePlayers().iterator().next(), null, "colorwriter", null));
		assertTrue(bytes.toString("UTF-8").contains("\n[to alice] §6---Color Codes---\n§7Start your message"));
	}

	@Test
	public void chatColoursNeedPermission() throws Exception {
		enable();
		assertTrue(run("chat alice &cHi", "join bob", "chat bob &cHi").endsWith("\n<alice> §cHi\n<bob> &cHi\n"));
	}

	@Test
	public void hiddenNameNeedsPermission() throws Exception {
		enable();
		assertTrue(run("chat alice !hi", "join bob", "chat bob !hi").endsWith("\nhi\n<bob> !hi\n"));
	}

	@Test
	public void randomColoursGiveEachLetterACode() throws Exception {
		enable();
		String out = run("chat alice RChi&c", "join bob ColorWriter.RandomColors", "chat bob !RCyo");
		// Codes 0 to e are masked as §X, so a §f or a letter with no code makes the check fail.
		assertTrue(out, out.replaceAll("§[0-9a-e]", "§X").endsWith("\n<alice> §Xh§Xi§Xc\n§Xy§Xo\n"));
	}

	@Test
	public void signLinesNeedPermission() throws Exception {
		enable();
		assertTrue(run("sign alice &1a|&2b|&3c|&4d", "join bob", "sign bob &1a|&2b|&3c|&4d")
				.endsWith("\n§1a|§2b|§3c|§4d\n&1a|&2b|&3c|&4d\n"));
	}
}
