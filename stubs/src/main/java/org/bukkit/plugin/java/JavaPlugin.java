// Stand-in for Bukkit's JavaPlugin: the server and config a plugin is given, and the hooks the server calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private File folder;
	private FileConfiguration config;

	public void init(File folder) {
		this.folder = folder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null)
			config = new FileConfiguration(new File(folder, "config.yml"));
		return config;
	}

	public void saveConfig() {
		// Throws on a failed write. Bukkit only logs it.
		getConfig().save();
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
