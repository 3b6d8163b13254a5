/*
 * Plugin entry point. On enable it prints the author and version to the console, sets up and reads
 * the configuration, connects to MySQL and creates the tables. It then registers three listeners
 * and eight command executors. On disable it closes the database connection.
 */
package renvotor.bansystem.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import renvotor.bansystem.commands.COMMAND_Ban;
import renvotor.bansystem.commands.COMMAND_Banlist;
import renvotor.bansystem.commands.COMMAND_Check;
import renvotor.bansystem.commands.COMMAND_Mute;
import renvotor.bansystem.commands.COMMAND_Mutelist;
import renvotor.bansystem.commands.COMMAND_Strike;
import renvotor.bansystem.commands.COMMAND_Unban;
import renvotor.bansystem.commands.COMMAND_Unmute;
import renvotor.bansystem.events.ChatEvent;
import renvotor.bansystem.events.JoinEvent;
import renvotor.bansystem.events.LoginEvent;
import renvotor.bansystem.utils.Data;
import renvotor.bansystem.utils.FileManager;
import renvotor.bansystem.utils.MySQL;

public class Main extends JavaPlugin {
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(Data.prefix + " §7§m-----------------------------------");
		// get(0) needs at least one author in the plugin description. An empty author list throws
		// IndexOutOfBoundsException here and enabling stops.
		Bukkit.getConsoleSender().sendMessage(Data.prefix + " §7Plugin by §e" + getDescription().getAuthors().get(0));
		Bukkit.getConsoleSender().sendMessage(Data.prefix + " §7Plugin Version: §e" + getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage(Data.prefix + " §7§m-----------------------------------");
		
		FileManager.setStandart();
		FileManager.readConfig();
		
		// The listeners and commands are registered only after this point, so every handler that
		// queries the tables through BanManager runs after connect and createTable.
		MySQL.connect();
		MySQL.createTable();
		
		Bukkit.getPluginManager().registerEvents(new LoginEvent(), this);
		Bukkit.getPluginManager().registerEvents(new ChatEvent(), this);
		Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
		
		// getCommand returns null for a name not declared in the plugin description. Each of these
		// eight names must be declared there, or setExecutor throws NullPointerException.
		this.getCommand("ban").setExecutor(new COMMAND_Ban());
		this.getCommand("unban").setExecutor(new COMMAND_Unban());
		this.getCommand("check").setExecutor(new COMMAND_Check());
		this.getCommand("banlist").setExecutor(new COMMAND_Banlist());
		this.getCommand("mute").setExecutor(new COMMAND_Mute());
		this.getCommand("unmute").setExecutor(new COMMAND_Unmute());
		this.getCommand("mutelist").setExecutor(new COMMAND_Mutelist());
		this.getCommand("strike").setExecutor(new COMMAND_Strike());
	}
	
	public void onDisable() {
		MySQL.close();
	}
}
