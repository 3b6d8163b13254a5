/*
 * On each join, a player holding bansystem.team is recorded as a team member unless BanManager
 * already lists him; any player without that permission goes to BanManager.noTeam.
 */
package renvotor.bansystem.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import renvotor.bansystem.utils.BanManager;

public class JoinEvent implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(p.hasPermission("bansystem.team")) {
			if(!BanManager.isTeammitglied(p)) {
				BanManager.addTeam(p);
			}
		} else {
			BanManager.noTeam(p);
		}
	}
}
