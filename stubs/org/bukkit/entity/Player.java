// Stand-in for the server API (Bukkit): only what the plug-in and the stand-in console call; a real server provides the real one.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
	
	void kickPlayer(String message);
}
