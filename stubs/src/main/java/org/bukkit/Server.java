// Stand-in for the Bukkit server and the Minecraft server host: loads the plugin on the classpath and feeds it typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PrintStream out;
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final File plugins;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private Map<String, Object> description;
	private JavaPlugin plugin;

	public Server(PrintStream out, File plugins) {
		this.out = out;
		this.plugins = plugins;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public JavaPlugin load() throws ReflectiveOperationException {
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(plugins, (String) description.get("name")));
		Bukkit.server = this;
		plugin.onEnable();
		return plugin;
	}

	public void handle(String line) throws ReflectiveOperationException {
		String[] word = line.split(" ", 3);
		Player player = players.get(word[1]);
		if (word[0].equals("join")) {
			players.put(word[1], new Player(word[1], word.length > 2 ? List.of(word[2].split(",")) : List.of(), out));
			// Unlike Bukkit, whose PlayerJoinEvent carries the joining player, this event carries
			// nothing.
			pluginManager.callEvent(new PlayerJoinEvent());
		} else if (word[0].equals("chat")) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, word[2]);
			pluginManager.callEvent(event);
			out.println(String.format(event.getFormat(), word[1], event.getMessage()));
		} else if (word[0].equals("sign")) {
			// A sign line here may give more or fewer than four lines, whereas a real Bukkit sign
			// change always has four.
			String[] lines = word[2].split("\\|", -1);
			pluginManager.callEvent(new SignChangeEvent(player, lines));
			out.println(String.join("|", lines));
		} else if (word[0].equals("command")) {
			String[] command = line.split(" ");
			if (((Map<?, ?>) description.get("commands")).containsKey(command[2]))
				plugin.onCommand(player, new Command(), command[2], Arrays.copyOfRange(command, 3, command.length));
			else
				out.println("Unknown command");
		}
	}

	/** Handles every line until the input ends, then lets the scheduled tasks run. */
	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null;)
			handle(line);
		scheduler.timer.shutdown();
		scheduler.timer.awaitTermination(1, TimeUnit.DAYS);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"), new File("plugins"));
		server.load();
		server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
