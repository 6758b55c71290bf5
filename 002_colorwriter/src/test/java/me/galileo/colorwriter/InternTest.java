/*
 * Checks the command, chat, hidden-name and sign features, each on a fresh stub Server that loads
 * with no player online, runs the given lines and returns all the printed text.
 */
package me.galileo.colorwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InternTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(bytes, true, "UTF-8"), folder.getRoot());
		server.load();
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString("UTF-8");
	}

	@Test
	public void commandSendsColourList() throws Exception {
		String out = run("join alice", "command alice colorwriter");
		// The colour list arrives as a single message, so only its first line carries the [to
		// alice] prefix, and it ends in an empty line.
		assertTrue(out.startsWith("[to alice] §0Black §f - &0\n§1Dark Blue §f - &1\n"));
		assertTrue(out.endsWith("§eYellow §f - &e\n§fWhite §f - &f\n\n"));
	}

	@Test
	public void chatColoursNeedPermission() throws Exception {
		// The whole output is compared, so nothing but the two chat lines may be printed, not even
		// an install message.
		assertEquals("<alice> §cHi\n<bob> &cHi\n", run("join alice ColorWriter.Colors", "chat alice &cHi", "join bob", "chat bob &cHi"));
	}

	@Test
	public void hiddenNameNeedsPermission() throws Exception {
		assertEquals("hi\n<bob> !hi\n", run("join alice ColorWriter.NoName", "chat alice !hi", "join bob", "chat bob !hi"));
	}

	@Test
	public void signLinesNeedPermission() throws Exception {
		assertEquals("§1a|§2b|§3c|§4d\n&1a|&2b|&3c|&4d\n",
				run("join alice ColorWriter.Sign", "sign alice &1a|&2b|&3c|&4d", "join bob", "sign bob &1a|&2b|&3c|&4d"));
	}
}
