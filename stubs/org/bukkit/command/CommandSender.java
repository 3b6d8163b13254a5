// Stand-in for the server API (Bukkit): only what the plug-in and the stand-in console call; a real server provides the real one.
package org.bukkit.command;

public interface CommandSender {
	
	void sendMessage(String message);
	
	boolean hasPermission(String name);
	
	String getName();
}
