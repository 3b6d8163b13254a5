/*
 * Lists, for a sender with the mutelist permission, each name from BanManager.getMutedPlayers as
 * one chat line under a header; other senders get the no-permission message.
 */
package renvotor.bansystem.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import renvotor.bansystem.utils.BanManager;
import renvotor.bansystem.utils.Data;

public class COMMAND_Mutelist implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender.hasPermission("bansystem.mutelist")) {
            sender.sendMessage(Data.prefix+" §7Dies sind die aktuell §4gemuteten §eSpieler§7:");

            // An empty list still sends the header line.
            for(String s : BanManager.getMutedPlayers()){
                sender.sendMessage(Data.prefix+" §7§l→ §e"+s);
            }

        }else {
            sender.sendMessage(Data.noperm);
        }
        return false;
    }
}
