// Stand-in for the MCStats statistics client, whose server is gone: start() sends nothing.
package me.galileo.colorwriter;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
