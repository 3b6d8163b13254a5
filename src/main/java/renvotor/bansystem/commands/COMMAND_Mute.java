/*
 * Handles the mute command and runs in step with the ban command: after the permission check it
 * reads the target, an optional duration and a reason, replaces the target's mute through
 * BanManager, then announces it to the console, to online players with the seemutes permission and
 * to the sender. With four or more arguments, the second and third are read as an amount and a
 * TimeUtils unit. With two or three arguments, the mute is permanent.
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
import renvotor.bansystem.utils.TimeUtils;

public class COMMAND_Mute implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        if(sender.hasPermission("Bansystem.mute")){

            if(args.length >= 4) {
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                int value;

                // With four or more arguments the second must parse as an integer, otherwise the
                // command stops with the duration message; a reason of four or more words cannot
                // stand alone.
                try {
                    value = Integer.parseInt(args[1]);
                }catch (Exception e){
                    sender.sendMessage(Data.prefix+" §7Du musst die §cDauer §7angeben!");
                    return false;
                }

                // An unknown unit name makes getUnit return null, so it is rejected here before
                // getSeconds is called on it below.
                if(TimeUtils.getUnit(args[2])==null){
                    sender.sendMessage(Data.prefix+" §7Mögliche §eZeitformen §7→ §eSEC,MIN,HOUR,DAY,WEEK,MON");
                    return false;
                }

                // For example, 10 with a unit whose getSeconds is 60 gives 600 seconds of mute.
                long seconds = value*TimeUtils.getUnit(args[2]).getSeconds();

                String reason = args[3];

                // For foo 1 HOUR caps lock spam the reason becomes caps lock spam; with exactly
                // four arguments the reason is just args[3].
                for(int i = 4; i!=args.length; i++){
                    reason = reason+" "+args[i];
                }

                // Any existing mute is removed before the new one is set with the computed
                // seconds.
                BanManager.unmutePlayer(target);
                BanManager.mutePlayer(target, reason, seconds);


                String name;

                // Only a player sender triggers the extra console line; a console sender already
                // sees the sender message at the end.
                if(sender instanceof ConsoleCommandSender) {
                    name = "CONSOLE";
                }else {
                    name = sender.getName();

                    Bukkit.getConsoleSender().sendMessage(Data.prefix+" §7Der Spieler §e"+target.getName()+" §7wurde wegen §4"+reason+" §7für §3"+value+" "+TimeUtils.getUnit(args[2]).getName()+" §7von §c"+name+" §7gemuted!");

                }
                for(Player all : Bukkit.getOnlinePlayers()){
                    // The issuing player is skipped so it does not get both the broadcast and its
                    // own confirmation.
                    if(all == sender) continue;

                    if(all.hasPermission("bansystem.seemutes")){
                        all.sendMessage(Data.prefix+" §7Der Spieler §e"+target.getName()+" §7wurde wegen §4"+reason+" §7für §3"+value+" "+TimeUtils.getUnit(args[2]).getName()+" §7von §c"+name+" §7gemuted!");
                    }
                }
                sender.sendMessage(Data.prefix+" §7Der Spieler §e"+target.getName()+" §7wurde wegen §4"+reason+" §7für §3"+value+" "+TimeUtils.getUnit(args[2]).getName()+" §7gemuted!");

            }else {
                if(args.length == 0 || args.length == 1){
                    sender.sendMessage(Data.prefix + " §7Benutze §e/mute <Spieler> [Dauer] [Zeitform] <Grund> ");
                    return false;
                }else {
                    if (args.length >= 2) {
                        // Reached with two or three arguments: the reason starts at args[1], and
                        // -1 is passed as the duration of a mute that the messages show as IMMER.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                        String reason = args[1];

                        for (int i = 2; i != args.length; i++) {
                            reason = reason + " " + args[i];
                        }

                        BanManager.unmutePlayer(target);
                        BanManager.mutePlayer(target, reason, -1L);

                        sender.sendMessage(Data.prefix + " §7Der Spieler §e" + target.getName() + " §7wurde wegen §4" + reason + " §7für §4IMMER §7gemuted!");


                        String name;

                        if (sender instanceof ConsoleCommandSender) {
                            name = "CONSOLE";
                        } else {
                            name = sender.getName();

                            Bukkit.getConsoleSender().sendMessage(Data.prefix + " §7Der Spieler §e" + target.getName() + " §7wurde wegen §4" + reason + " §7für §4IMMER §7von §c" + name + " §7gemuted!");

                        }

                        for (Player all : Bukkit.getOnlinePlayers()) {
                            if (all == sender) continue;

                            if (all.hasPermission("bansystem.seemutes")) {
                                all.sendMessage(Data.prefix + " §7Der Spieler §e" + target.getName() + " §7wurde wegen §4" + reason + " §7für §4IMMER §7von §c" + name + " §7gemuted!");
                            }
                        }
                    }
                }
            }
        }else {
            sender.sendMessage(Data.noperm);
        }
        return true;
    }
}
