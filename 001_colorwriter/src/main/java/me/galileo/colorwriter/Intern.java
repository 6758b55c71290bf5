/*
 * Lets players use colour codes in chat and on signs, each feature gated by a permission. On
 * enable it registers its own event handlers, prepares the config and starts metrics, and any
 * command prints a colour-code reference. Chat handling runs in a fixed order: ampersand codes are
 * converted, a leading "!" hides the sender's name, and a leading "RC" or "!RC" recolours every
 * character at random. The config key InstallCode is shared by loadConfig and onPlayerJoin:
 * whichever finds it missing first broadcasts the install message and stores a random code, so
 * later checks skip it.
 */
package me.galileo.colorwriter;

import java.io.IOException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Intern extends JavaPlugin implements Listener{
	
	public void onEnable(){
		// Passing the plugin as both listener and owner lets Bukkit call the @EventHandler methods
		// below.
		getServer().getPluginManager().registerEvents(this, this);
		loadConfig();
		
		String developerNotice = "This plugin was developed by ExampleDev and SampleAuthor";
		// A failed metrics start is only logged to the console, and enabling carries on.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			System.out.println("[ColorWriter] Can not connect to MCSTATS Server");
		}
	}
	
	/**
	 * Arguments and label are ignored; returning true tells Bukkit the command was handled, so no
	 * usage text is shown.
	 */
	public boolean onCommand(CommandSender sender,Command cmd ,String label,String[] args){
		String text = "";
		text += "§6---Color Codes---\n";
		text += "§7Start your message with a ...\n";
		text += "§7... §6!§7 to hide your name\n";
		text += "§7... §6RC§7 to write in random colors\n";
		text += "§7... §6!RC§7 to write in random colors and to hide your name\n";
		text += "§0Black &0\n";
		text += "§1Dark Blue &1\n";
		text += "§2Dark Green &2\n";
		text += "§3Dark Aqua &3\n";
		text += "§4Dark Red &4\n";
		text += "§5Dark Purpel &5\n";
		text += "§6Gold &6\n";
		text += "§7Gray &7\n";
		text += "§8Dark Grey &8\n";
		text += "§9Blue &9\n";
		text += "§aGreen &a\n";
		text += "§bAqua &b\n";
		text += "§cRed &c\n";
		text += "§dLight Purple &d\n";
		text += "§eYellow &e\n";
		text += "§fWhite &f\n";
		sender.sendMessage(text);
		return true;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		if(e.getPlayer().hasPermission("ColorWriter.Colors")){
			String msg = e.getMessage();
			// Every ampersand becomes a section sign, which Minecraft reads as a formatting code,
			// so "&aHi" shows "Hi" in green.
			msg = msg.replace("&", "§");
			e.setMessage(msg);
		}
		// "%2$s" shows only the message, hiding the sender's name
		if(e.getPlayer().hasPermission("ColorWriter.NoName") && e.getMessage().startsWith("!")){
			e.setFormat("%2$s");
			// The "!" is stripped after the format is set; because this runs before the RC checks,
			// "!RC" from a player with this permission reaches the next branch as "RC".
			e.setMessage(e.getMessage().substring(1));
		}
		
		if(e.getPlayer().hasPermission("ColorWriter.RandomColors") && e.getMessage().startsWith("RC")){    
	    	    String msg = e.getMessage();
	    	    msg = msg.substring(2);
	    	    // Section signs already in the message are removed so they can't mix with the
	    	    // random codes.
	    	    msg = msg.replace("§", "");
	    	    String newmsg = "";
	    	    Random rnd = new Random();
	    	    // prefix every character with a random color code
	    	    for (int i = 0; i < msg.length(); i++) {
	    	    	// Values 0-9 become the digit code and 10-14 become a-e; for example, 12 gives
	    	    	// "c", turning the letter h into "§ch".
	    	    	int randomValue = rnd.nextInt(15);
	    	    	String colorCode = "f";
	    	    	if(randomValue == 10)
	    	    		colorCode = "a";
			    	else if(randomValue == 11)
			    		colorCode = "b";
			    	else if(randomValue == 12)
			    		colorCode = "c";
			    	else if(randomValue == 13)
			    		colorCode = "d";
			    	else if(randomValue == 14)
			    		colorCode = "e";
			    	else if(randomValue == 15)
			    		colorCode = "fs";
			    	else
			    		colorCode = String.valueOf(randomValue);
	    	    	newmsg += "§"+colorCode+msg.charAt(i);
	    	    }

	    	    e.setMessage(newmsg);
	    	    System.out.println(newmsg);
		  // Returning here keeps the "!RC" branch from also running on the same message.
		  return;
		}
		// Only reached by players without the name-hiding permission, since otherwise the "!" was
		// already stripped and the branch above handled the message.
		if(e.getPlayer().hasPermission("ColorWriter.RandomColors") && e.getMessage().startsWith("!RC")){    
    	    	    String msg = e.getMessage();
    	    	    msg = msg.substring(3);
    	    	    msg = msg.replace("§", "");
    	    	    String newmsg = "";
    	    	    Random rnd = new Random();
    	    	    for (int i = 0; i < msg.length(); i++) {
    	    	    	int randomValue = rnd.nextInt(15);
    	    	    	String colorCode = "f";
    	    	    	if(randomValue == 10)
    	    	    		colorCode = "a";
	    	    	else if(randomValue == 11)
	    	    		colorCode = "b";
	    	    	else if(randomValue == 12)
	    	    		colorCode = "c";
	    	    	else if(randomValue == 13)
	    	    		colorCode = "d";
	    	    	else if(randomValue == 14)
	    	    		colorCode = "e";
	    	    	else if(randomValue == 15)
	    	    		colorCode = "fs";
	    	    	else
	    	    		colorCode = String.valueOf(randomValue);
    	    	    	newmsg += "§"+colorCode+msg.charAt(i);
    	    	    }
    
    	    	    e.setMessage(newmsg);
    	    	    // Hides the name as well, matching the meaning of the "!" prefix.
    	    	    e.setFormat("%2$s");
		   return;
		  }
	
	}
	@EventHandler
	public void signChange(SignChangeEvent e){
		if(e.getPlayer().hasPermission("ColorWriter.Sign")){
			// A sign has four lines, indexed 0 to 3, and each is converted the same way as chat.
			for(int i = 0; i < 4; i++){
			String line = e.getLine(i);
			line = line.replace("&", "§");
			e.setLine(i, line);
			}
		}else{
			return;
		}

	}	
	
	void loadConfig(){
		getConfig().options().copyDefaults(true);
        // The code and broadcast are only done when someone is online; otherwise onPlayerJoin does
        // them at the first join.
        if(getConfig().getString("InstallCode") == null && Bukkit.getServer().getOnlinePlayers().size()>0){
            int installCode = new Random().nextInt(1000000000);
            getConfig().set("InstallCode", installCode);
            Bukkit.broadcastMessage("§7[Server§7] §fYou successfully installed §aColor Writer §f version §a1.3.2");
            Bukkit.broadcastMessage("§7[Server§7] §fPlease help me and like my plugin on dev.bukkit.org");
		}
		// Saving also writes the copied defaults when no code was set.
		this.saveConfig();
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		if(this.getConfig().getString("InstallCode") == null){
            // The broadcast runs 40 ticks later on the main thread, while the code is stored
            // straight away so later joins skip this block.
            Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                Bukkit.broadcastMessage("§7[Server§7] §fYou successfully installed §aColor Writer §f version §a1.3.2");
                Bukkit.broadcastMessage("§7[Server§7] §fPlease help me and like my plugin on dev.bukkit.org");
            }
        }, 40L);
            int installCode = new Random().nextInt(1000000000);
            this.getConfig().set("InstallCode", installCode);
            this.saveConfig();
		}
	}
	


}
