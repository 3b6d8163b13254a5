// Stand-in for the server API (Bukkit): only what the plug-in and the stand-in console call; a real server provides the real one.
package org.bukkit.event.player;

import java.util.UUID;

public class PlayerPreLoginEvent {
	
	public enum Result {
		ALLOWED, KICK_BANNED
	}
	
	private final UUID uniqueId;
	private Result result = Result.ALLOWED;
	private String message = "";
	
	public PlayerPreLoginEvent(UUID uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	public UUID getUniqueId() {
		return uniqueId;
	}
	
	public Result getResult() {
		return result;
	}
	
	public String getKickMessage() {
		return message;
	}
	
	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
