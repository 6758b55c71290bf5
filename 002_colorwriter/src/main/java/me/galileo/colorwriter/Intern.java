/*
 * Bukkit plugin that answers commands with a colour-code legend. For players with matching
 * permissions, it turns & into § colour codes in chat messages and sign lines. Permitted players'
 * chat that starts with ! is shown without the sender's name.
 */
package me.galileo.colorwriter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Intern extends JavaPlugin implements Listener {
	
	public void onEnable() {
		// Without this registration the chat and sign handlers never run.
		getServer().getPluginManager().registerEvents(this, this);
		
		String credits = "This plugin was developed by ExampleDev and SampleAuthor";
	
	}
	
	/**
	 * Ignores command, label and args, so every command routed here gets the same legend and
	 * returns true.
	 */
	public boolean onCommand(CommandSender sender , Command cmd , String label , String[] args)
	{
		String message = "";
		// §f resets to white before the typed & form is shown.
		message = message + "§0Black §f - &0\n";
		message = message + "§1Dark Blue §f - &1\n";
		message = message + "§2Dark Green §f - &2\n";
		message = message + "§3Dark Aqua §f - &3\n";
		message = message + "§4Dark Red §f - &4\n";
		message = message + "§5Dark Purpel §f - &5\n";
		message = message + "§6Gold §f - &6\n";
		message = message + "§7Gray §f - &7\n";
		message = message + "§8Dark Grey §f - &8\n";
		message = message + "§9Blue §f - &9\n";
		message = message + "§aGreen §f - &a\n";
		message = message + "§bAqua §f - &b\n";
		message = message + "§cRed §f - &c\n";
		message = message + "§dLight Purple §f - &d\n";
		message = message + "§eYellow §f - &e\n";
		message = message + "§fWhite §f - &f\n";
		sender.sendMessage(message);
		return true;
	}
	
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if(e.getPlayer().hasPermission("ColorWriter.Colors")) {
			String msg = e.getMessage();
			// Replaces every &, so "&cHi & bye" becomes "§cHi § bye".
			msg = msg.replace("&" , "§");
			e.setMessage(msg);
		}
		if(e.getPlayer().hasPermission("ColorWriter.NoName")) {
			if(e.getMessage().startsWith("!")) {
				// Show only the message text, without the player name
				e.setFormat("%2$s");
				// Strips the leading !, so "!hello" becomes "hello".
				e.setMessage(e.getMessage().substring(1));
			}
		}

	}
	
	@EventHandler
	public void signChange(SignChangeEvent e) {
		if(e.getPlayer().hasPermission("ColorWriter.Sign")) {
			// Sign lines are indices 0 to 3.
			for(int i = 0;i < 4;i++) {
				String line = e.getLine(i);
				line = line.replace("&", "§");
				e.setLine(i, line);
			}
		}
	}
	
	

}
