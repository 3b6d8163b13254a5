/*
 * Handles the unban command. A sender with the bansystem.unban permission names a player, and if
 * BanManager reports an active ban for that player, the ban row is deleted. Otherwise the sender
 * only gets a message: no permission, a usage hint, or not banned.
 */
package renvotor.bansystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import renvotor.bansystem.utils.BanManager;
import renvotor.bansystem.utils.Data;

public class COMMAND_Unban implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("bansystem.unban")) {
			// Only args[0] is read. Any further arguments are ignored.
			if(args.length >= 1) {
				OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);
				
				// isBanned itself deletes a ban whose end time has passed and returns false. An
				// expired ban therefore gets the not-banned reply here, even though its row is
				// removed during the check.
				if(BanManager.isBanned(op)) {
					BanManager.unbanPlayer(op);
					sender.sendMessage(Data.prefix + " §7Der Spieler §e" + op.getName() + " §7wurde §aentbannt§7!");
				} else {
					sender.sendMessage(Data.prefix + " §cDieser Spieler ist nicht gebannt!");
				}
			} else {
				sender.sendMessage(Data.prefix + " §7Benutze §e/unban <Spieler>");
			}
		} else {
			sender.sendMessage(Data.noperm);
		}
		
		return false;
	}
}
