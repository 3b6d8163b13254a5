/*
 * Lists, for a sender with the banlist permission, each name returned by
 * BanManager.getBannedPlayers as one chat line under a header; other senders get the no-permission
 * message.
 */
package renvotor.bansystem.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import renvotor.bansystem.utils.BanManager;
import renvotor.bansystem.utils.Data;

public class COMMAND_Banlist implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender.hasPermission("bansystem.banlist")) {
            sender.sendMessage(Data.prefix+" §7Dies sind die aktuell §4gebannten §eSpieler§7:");

            // An empty list still sends the header line.
            for(String s : BanManager.getBannedPlayers()){
                sender.sendMessage(Data.prefix+" §7§l→ §e"+s);
            }

        }else {
            sender.sendMessage(Data.noperm);
        }
        return false;
    }
}
