/*
 * Handles the unmute command. A sender with the bansystem.unmute permission names a player, and if
 * BanManager reports an active mute, that player's mute row is deleted. Missing permission, a
 * missing argument, or no active mute each produce only a message to the sender.
 */
package renvotor.bansystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import renvotor.bansystem.utils.BanManager;
import renvotor.bansystem.utils.Data;

public class COMMAND_Unmute implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("bansystem.unmute")) {
			if(args.length >= 1) {
				OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);
				
				// isMuted already deletes an expired mute and returns false, so the sender sees
				// the not-muted reply for it.
				if(BanManager.isMuted(op)) {
					BanManager.unmutePlayer(op);
					sender.sendMessage(Data.prefix + " §7Der Spieler §e" + op.getName() + " §7wurde §aentmuted§7!");
				} else {
					sender.sendMessage(Data.prefix + " §cDieser Spieler ist nicht gemuted!");
				}
			} else {
				sender.sendMessage(Data.prefix + " §7Benutze §e/unmute <Spieler>");
			}
		} else {
			sender.sendMessage(Data.noperm);
		}
		
		return false;
	}
}
