/*
 * Stops chat from muted players. Each chat event asks BanManager whether the sender is muted. If
 * so, the message is cancelled and the player gets a notice with the mute reason and remaining
 * time, read from the mute table.
 */
package renvotor.bansystem.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

import renvotor.bansystem.utils.BanManager;

public class ChatEvent implements Listener {
	
	@EventHandler
	public void onChat(PlayerChatEvent e) {
		// An expired mute is deleted inside isMuted, so that player's message goes through
		// normally.
		if(BanManager.isMuted(e.getPlayer())) {
			Player p = e.getPlayer();
			
			e.setCancelled(true);
			
			// The reason and the remaining time each run their own database query after the mute
			// check.
			p.sendMessage("§7§m---------------------------------------------\n"
					+ "§r                          §7₪ §4§lMUTE §7₪\n\n"
					+ "§7Du wurdest vom Netzwetk §4gemuted!\n\n"
					+ "§7§lGrund → §4" + BanManager.getMuteReason(p) + "\n"
					+ "§7§lVerbleibende Zeit → §e" + BanManager.getRemainingMuteTime(p) + "\n"
					+ "\n"
					+ "§7Du kannst in unserem §aForum §7einen §eEntbannungsantrag §7stellen\n"
					+ "§7§m---------------------------------------------");
		}
	}
}
