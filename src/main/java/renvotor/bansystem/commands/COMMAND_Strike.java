/*
 * Records a strike against a team member. After the strike permission and argument count checks,
 * it resolves the name and goes on only if BanManager.isTeammitglied is true. It then joins the
 * rest of the arguments into a reason and calls strikePlayer. The strike is announced the same way
 * as a ban, with the seestrikes permission deciding which online players see it, and no duration
 * is involved.
 */
package renvotor.bansystem.commands;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import renvotor.bansystem.utils.BanManager;
import renvotor.bansystem.utils.Data;

public class COMMAND_Strike implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(sender.hasPermission("bansystem.strike")) {
            if(args.length >= 2){

                OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);

                // A target who is not a team member gets an error message and no strike is
                // recorded.
                if(BanManager.isTeammitglied(op)){
                    String reason = args[1];

                    // For foo being rude, the reason becomes being rude; with exactly two
                    // arguments the loop body never runs.
                    for(int i = 2; i!=args.length; i++){
                        reason = reason+" "+args[i];
                    }

                    BanManager.strikePlayer(op, reason);

                    String name;

                    // The console gets the announcement only when a player issued the command,
                    // since a console sender already sees the reply below.
                    if(sender instanceof ConsoleCommandSender) {
                        name = "CONSOLE";
                    }else {
                        name = sender.getName();

                        Bukkit.getConsoleSender().sendMessage(Data.prefix+" §7Der Spieler §e"+op.getName()+" §7wurde wegen §4"+reason+" §7von §c"+name+" §7gestriked!");

                    }
                    for(Player all : Bukkit.getOnlinePlayers()){
                        // The issuing player is skipped here because it gets the shorter
                        // confirmation at the end.
                        if(all == sender) continue;

                        if(all.hasPermission("bansystem.seestrikes")){
                            all.sendMessage(Data.prefix+" §7Der Spieler §e"+op.getName()+" §7wurde wegen §4"+reason+" §7von §c"+name+" §7gestriked!");
                        }
                    }
                    sender.sendMessage(Data.prefix+" §7Der Spieler §e"+op.getName()+" §7wurde wegen §4"+reason+" §7gestriked!");

                }else {
                    sender.sendMessage(Data.prefix+" §cDer Spieler ist kein Teammitglied!");
                }
            }else {
                sender.sendMessage(Data.prefix+" §7Benutze §e/strike <TeamMitglied> <Grund>");
            }
        }else {
            sender.sendMessage(Data.noperm);
        }
        return false;
    }
}
