// Stand-in for the game server that loads the plug-in: a console that reads plugin.yml, enables the
// plug-in's main class and plays joins, quits, chat and commands typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
	
	static final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	static final Set<String> operators = new HashSet<>();
	static final Map<String, Set<String>> permissions = new HashMap<>();
	static PluginManager pluginManager;
	static JavaPlugin plugin;
	
	// The console has every permission
	static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}
		
		public boolean hasPermission(String name) {
			return true;
		}
		
		public String getName() {
			return "CONSOLE";
		}
	};
	
	static class StandInPlayer implements Player {
		
		private final String name;
		private final UUID uuid;
		private boolean online;
		
		StandInPlayer(String name, UUID uuid) {
			this.name = name;
			this.uuid = uuid;
		}
		
		public String getName() {
			return name;
		}
		
		public UUID getUniqueId() {
			return uuid;
		}
		
		public boolean isOnline() {
			return online;
		}
		
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
		
		// Operators have every permission, other players those given to them, in any case
		public boolean hasPermission(String permission) {
			return operators.contains(name) || permissions.getOrDefault(name, Collections.emptySet()).contains(permission.toLowerCase());
		}
		
		public void kickPlayer(String message) {
			// A kick only marks the player offline and prints a line; Bukkit would also fire
			// PlayerKickEvent and PlayerQuitEvent.
			online = false;
			System.out.println(name + " kicked: " + message);
		}
	}
	
	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			run(line);
		}
		stop();
	}
	
	// A fresh server: nobody online, no operators or permissions, the plug-in enabled
	public static void start() throws Exception {
		players.clear();
		operators.clear();
		permissions.clear();
		pluginManager = new PluginManager();
		String main = new PluginDescriptionFile(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}
	
	public static void stop() {
		plugin.onDisable();
	}
	
	static StandInPlayer player(String name) {
		return players.computeIfAbsent(name, n -> new StandInPlayer(n, UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8))));
	}
	
	// One console line: op, perm, join, quit, chat, or a command the console runs
	public static void run(String line) {
		String[] words = line.trim().split(" +", 3);
		String what = words.length > 1 ? words[0] : "";
		if(what.equals("op")) {
			operators.add(words[1]);
		} else if(what.equals("perm") && words.length == 3) {
			permissions.computeIfAbsent(words[1], n -> new HashSet<>()).add(words[2].toLowerCase());
		} else if(what.equals("join")) {
			join(player(words[1]));
		} else if(what.equals("quit")) {
			// Quitting only sets online to false and fires no event, unlike Bukkit, which calls
			// PlayerQuitEvent when a player leaves.
			player(words[1]).online = false;
		} else if(what.equals("chat") && words.length == 3) {
			chat(player(words[1]), words[2]);
		} else if(!line.trim().isEmpty()) {
			command(CONSOLE, line.trim());
		}
	}
	
	static void join(StandInPlayer p) {
		// This pre-login event carries only the UUID, while Bukkit's PlayerPreLoginEvent is also
		// built with the player's name and address.
		PlayerPreLoginEvent login = new PlayerPreLoginEvent(p.getUniqueId());
		pluginManager.callEvent(login);
		if(login.getResult() != PlayerPreLoginEvent.Result.ALLOWED) {
			System.out.println(p.getName() + " refused: " + login.getKickMessage());
			return;
		}
		p.online = true;
		pluginManager.callEvent(new PlayerJoinEvent(p));
	}
	
	static void chat(StandInPlayer p, String text) {
		if(!p.isOnline()) {
			System.out.println(p.getName() + " is not online");
		} else if(text.startsWith("/")) {
			command(p, text.substring(1));
		} else {
			PlayerChatEvent event = new PlayerChatEvent(p);
			pluginManager.callEvent(event);
			if(!event.isCancelled()) {
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.sendMessage("<" + p.getName() + "> " + text);
				}
				CONSOLE.sendMessage("<" + p.getName() + "> " + text);
			}
		}
	}
	
	static void command(CommandSender sender, String text) {
		String[] words = text.split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
