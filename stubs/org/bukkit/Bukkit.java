// Stand-in for the server API (Bukkit): only what the plug-in and the stand-in console call; a real server provides the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	
	public static ConsoleCommandSender getConsoleSender() {
		return StandInServer.CONSOLE;
	}
	
	public static PluginManager getPluginManager() {
		return StandInServer.pluginManager;
	}
	
	// The online player while he is online, else an offline player with the name's offline-mode UUID
	public static OfflinePlayer getOfflinePlayer(String name) {
		return StandInServer.player(name);
	}
	
	public static OfflinePlayer getOfflinePlayer(UUID uuid) {
		for(Player p : StandInServer.players.values()) {
			if(p.getUniqueId().equals(uuid)) {
				return p;
			}
		}
		return new StandInServer.StandInPlayer(null, uuid);
	}
	
	public static Collection<? extends Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for(Player p : StandInServer.players.values()) {
			if(p.isOnline()) {
				online.add(p);
			}
		}
		return online;
	}
	
	public static Player getPlayer(String name) {
		Player p = StandInServer.players.get(name);
		return p != null && p.isOnline() ? p : null;
	}
}
