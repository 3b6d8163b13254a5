/*
 * Shows a status report for one player: after the permission and argument checks, it resolves the
 * name and asks BanManager whether the player is banned and whether the player is muted. Each of
 * the four combinations prints its own framed block. The reason and remaining time lines appear
 * only for a state that is active, and both values are taken straight from BanManager. Arguments
 * after the name are ignored.
 */
package renvotor.bansystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import renvotor.bansystem.utils.BanManager;
import renvotor.bansystem.utils.Data;

public class COMMAND_Check implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender.hasPermission("bansystem.check")) {
            if(args.length >= 1){

                OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);

                // The branches test the same two flags in the order both, ban only, mute only,
                // neither; isBanned and isMuted are called again in each else-if condition rather
                // than stored once.
                if(BanManager.isBanned(op) && BanManager.isMuted(op)){

                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");
                    sender.sendMessage(Data.prefix+"                            §4Check");
                    sender.sendMessage(Data.prefix+" §7Spieler: §e"+op.getName());
                    sender.sendMessage(Data.prefix+" §7Gebannt: §aJa");
                    sender.sendMessage(Data.prefix+" §7Grund: §4"+BanManager.getReason(op));
                    // The remaining time is printed exactly as BanManager returns it; no
                    // conversion or formatting happens here.
                    sender.sendMessage(Data.prefix+" §7Verbleibende Zeit: §e"+BanManager.getRemainingTime(op));
                    // A blank prefixed line separates the ban part from the mute part in every
                    // branch, so all four blocks keep the same layout.
                    sender.sendMessage(Data.prefix+" ");
                    sender.sendMessage(Data.prefix+" §7Gemuted: §aJa");
                    sender.sendMessage(Data.prefix+" §7Grund: §4"+BanManager.getMuteReason(op));
                    sender.sendMessage(Data.prefix+" §7Verbleibende Zeit: §e"+BanManager.getRemainingMuteTime(op));
                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");


                }else if(BanManager.isBanned(op) && !BanManager.isMuted(op)){

                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");
                    sender.sendMessage(Data.prefix+"                            §4Check");
                    sender.sendMessage(Data.prefix+" §7Spieler: §e"+op.getName());
                    sender.sendMessage(Data.prefix+" §7Gebannt: §aJa");
                    sender.sendMessage(Data.prefix+" §7Grund: §4"+BanManager.getReason(op));
                    sender.sendMessage(Data.prefix+" §7Verbleibende Zeit: §e"+BanManager.getRemainingTime(op));
                    sender.sendMessage(Data.prefix+" ");
                    sender.sendMessage(Data.prefix+" §7Gemuted: §cNein");
                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");

                }else if(!BanManager.isBanned(op) && BanManager.isMuted(op)){

                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");
                    sender.sendMessage(Data.prefix+"                            §4Check");
                    sender.sendMessage(Data.prefix+" §7Spieler: §e"+op.getName());
                    sender.sendMessage(Data.prefix+" §7Gebannt: §cNein");
                    sender.sendMessage(Data.prefix+" ");
                    sender.sendMessage(Data.prefix+" §7Gemuted: §aJa");
                    sender.sendMessage(Data.prefix+" §7Grund: §4"+BanManager.getMuteReason(op));
                    sender.sendMessage(Data.prefix+" §7Verbleibende Zeit: §e"+BanManager.getRemainingMuteTime(op));
                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");

                }else{

                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");
                    sender.sendMessage(Data.prefix+"                            §4Check");
                    sender.sendMessage(Data.prefix+" §7Spieler: §e"+op.getName());
                    sender.sendMessage(Data.prefix+" §7Gebannt: §cNein");
                    sender.sendMessage(Data.prefix+" ");
                    sender.sendMessage(Data.prefix+" §7Gemuted: §cNein");
                    sender.sendMessage(Data.prefix+" §7§m-------------------------------------");

                }

            }else {
                // Without a name, only the usage hint is sent and nothing is looked up.
                sender.sendMessage(Data.prefix+" §7Benutze §e/check <Spieler>");
            }
        }else {
            sender.sendMessage(Data.noperm);
        }
        return false;
    }
}
