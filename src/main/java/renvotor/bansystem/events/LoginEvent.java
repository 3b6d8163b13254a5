/*
 * Rejects banned players during pre-login, before they join. The event's UUID is checked through
 * BanManager, and for an active ban the login is disallowed with KICK_BANNED. The disallow screen
 * shows the ban reason and remaining time.
 */
package renvotor.bansystem.events;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPreLoginEvent;

import renvotor.bansystem.utils.BanManager;

public class LoginEvent implements Listener {
	
	@EventHandler
	public void onLogin(PlayerPreLoginEvent e) {
		UUID uuid = e.getUniqueId();
		
		// isBanned deletes a ban whose end has passed, so that player is let in and the row is
		// gone.
		if(BanManager.isBanned(Bukkit.getOfflinePlayer(uuid))) {
			// Reason and remaining time are fetched in two more queries, each with a fresh
			// offline-player lookup.
			e.disallow(PlayerPreLoginEvent.Result.KICK_BANNED, "§7₪ §4§lBAN §7₪\n\n"
					+ "§7Du wurdest vom Netzwetk §4gebannt!\n\n"
					+ "§7§lGrund → §4" + BanManager.getReason(Bukkit.getOfflinePlayer(uuid)) + "\n"
					+ "§7§lVerbleibende Zeit → §e" + BanManager.getRemainingTime(Bukkit.getOfflinePlayer(uuid)) + "\n"
					+ "\n"
					+ "§7Du kannst in unserem §aForum §7einen §eEntbannungsantrag §7stellen");
		}
	}

}
