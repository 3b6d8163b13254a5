/*
 * Static storage layer for bans, mutes, team membership and strikes. Each is kept in its own MySQL
 * table, keyed by the UUID string, and accessed through MySQL.update and MySQL.getResult with
 * concatenated SQL. End times are epoch milliseconds, with -1 meaning permanent. isBanned and
 * isMuted delete a row whose end has passed, so expiry takes effect on the next check. Lookups
 * return 0 or an empty string when no row exists or a SQLException occurs.
 */
package renvotor.bansystem.utils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class BanManager {
	
	// Escapes backslashes and single quotes so free text can sit inside a quoted SQL literal
	private static String escape(String value) {
		// null passes through unchanged. Concatenated into the query, it becomes the text null
		// inside the quotes.
		if(value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * time is in seconds. For example, time 3600 at a clock of 1,000,000 ms stores end 4,600,000.
	 */
	public static void banPlayer(OfflinePlayer p, String reason , long time) {
		long milliseconds = time * 1000;
		long end = System.currentTimeMillis() + milliseconds;
		
		// The -1 check comes after the arithmetic, so for permanent bans the computed sum is
		// discarded and -1 is stored.
		if(time == -1) {
			end = -1;
		}
		
		// A new row is inserted without removing existing ones. getEnd and getReason read only the
		// first row the query returns for the UUID.
		MySQL.update("INSERT INTO Bannes_UUIDS (Spielername, UUID, Grund, Ende) "
				+ "VALUES ('" + escape(p.getName()) + "','" + p.getUniqueId().toString() + "','" + escape(reason) + "','" + end + "')");
		
		// The kick message reads the remaining time back from the row just inserted.
		if(p.isOnline()) {
			Player op = (Player) p;
			op.kickPlayer("§7₪ §4§lBAN §7₪\n\n"
					+ "§7Du wurdest vom Netzwetk §4gebannt!\n\n"
					+ "§7§lGrund → §4" + reason + "\n"
					+ "§7§lVerbleibende Zeit → §e" + BanManager.getRemainingTime(p) + "\n"
					+ "\n"
					+ "§7Du kannst in unserem §aForum §7einen §eEntbannungsantrag §7stellen");
		}
	}
	
	/**
	 * Returns 0 when there is no row or on error. Since 0 is neither -1 nor in the future, callers
	 * treat it as no active ban.
	 */
	public static long getEnd(OfflinePlayer op) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Bannes_UUIDS WHERE UUID= '" + op.getUniqueId().toString() + "'");
		
		try {
			if(rs.next()) {
				return rs.getLong("Ende");
			} else {
				return 0;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Splits end minus now into days, hours, minutes and seconds by repeated subtraction and drops
	 * leftover milliseconds. For example, 90,061,500 ms becomes 90061 s, then 1501 min 1 s, then
	 * 25 h 1 min, giving 1 day 1 hour 1 minute 1 second.
	 */
	public static String getRemainingTime(OfflinePlayer p) {
		
		long end = BanManager.getEnd(p);
		long current = System.currentTimeMillis();
		
		long mil = end - current;
		long seconds = 0;
		long minutes = 0;
		long hours = 0;
		long days = 0;
		
		// This loop runs once per whole remaining second, for example 86,400 times for one day. A
		// negative difference, as with -1 or an expired end, skips every loop and leaves all
		// zeros.
		while(mil >= 1000) {
			mil = mil - 1000;
			seconds++;
		}
		
		while(seconds >= 60) {
			seconds = seconds - 60;
			minutes++;
		}
		
		while(minutes >= 60) {
			minutes = minutes - 60;
			hours++;
		}
		
		while(hours >= 24) {
			hours = hours - 24;
			days++;
		}
		
		// getEnd is queried a second time. A value of -1 overrides the zeros computed above with
		// PERMANENT.
		if(BanManager.getEnd(p) == - 1) {
			return "§4PERMANENT";
		} else {
			return "§e" + days + " Tag(e) " + hours + " Stunde(n) " + minutes + " Minute(n) " + seconds + " Sekunde(n)";
		}
		
	}
	
	public static String getReason(OfflinePlayer p) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Bannes_UUIDS WHERE UUID='" + p.getUniqueId().toString() + "'");
		try {
			if(rs.next()) {
				return rs.getString("Grund");
			} else {
				return "";
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * With a row present, the ban is active if its end is in the future or is -1. Otherwise every
	 * row for the UUID is deleted. For example, a ban with time 0 stores end equal to now and is
	 * removed on the first check.
	 */
	public static boolean isBanned(OfflinePlayer op) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Bannes_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
		
		try {
			if(rs.next()) {
				if(BanManager.getEnd(op) > System.currentTimeMillis()) {
					return true;
				} else if(BanManager.getEnd(op) == -1) {
					return true;
				} else {
					unbanPlayer(op);
					return false;
				}
			} else {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public static void unbanPlayer(OfflinePlayer op) {
		MySQL.update("DELETE FROM Bannes_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
	}
	
	/**
	 * Lists names from all rows with no expiry check. Expired bans not yet cleaned up appear, and
	 * a player with several rows appears several times. On a SQLException, the names collected so
	 * far are returned.
	 */
	public static ArrayList<String> getBannedPlayers() {
		ArrayList<String> bp = new ArrayList<String>();
		ResultSet rs = MySQL.getResult("SELECT Spielername FROM Bannes_UUIDS");
		
		try {
			while(rs.next()) {
				bp.add(rs.getString("Spielername"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return bp;
	}
	
	public static ArrayList<String> getMutedPlayers() {
		ArrayList<String> bp = new ArrayList<String>();
		ResultSet rs = MySQL.getResult("SELECT Spielername FROM Muted_UUIDS");
		
		try {
			while(rs.next()) {
				bp.add(rs.getString("Spielername"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return bp;
	}
	
	/**
	 * Same splitting as getRemainingTime, applied to the mute end.
	 */
	public static String getRemainingMuteTime(OfflinePlayer p) {
		long end = BanManager.getMuteEnd(p);
		long current = System.currentTimeMillis();
		
		long mil = end - current;
		long seconds = 0;
		long minutes = 0;
		long hours = 0;
		long days = 0;
		
		while(mil >= 1000) {
			mil = mil - 1000;
			seconds++;
		}
		
		while(seconds >= 60) {
			seconds = seconds - 60;
			minutes++;
		}
		
		while(minutes >= 60) {
			minutes = minutes - 60;
			hours++;
		}
		
		while(hours >= 24) {
			hours = hours - 24;
			days++;
		}
		
		if(BanManager.getMuteEnd(p) == - 1) {
			return "§4PERMANENT";
		} else {
			return "§e" + days + " Tag(e) " + hours + " Stunde(n) " + minutes + " Minute(n) " + seconds + " Sekunde(n)";
		}
	}
	
	public static String getMuteReason(OfflinePlayer p) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Muted_UUIDS WHERE UUID='" + p.getUniqueId().toString() + "'");
		try {
			if(rs.next()) {
				return rs.getString("Grund");
			} else {
				return "";
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public static long getMuteEnd(OfflinePlayer op) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Muted_UUIDS WHERE UUID= '" + op.getUniqueId().toString() + "'");
		
		try {
			if(rs.next()) {
				return rs.getLong("Ende");
			} else {
				return 0;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Same rule as isBanned, applied to the mute table. An expired mute is deleted and reported as
	 * false.
	 */
	public static boolean isMuted(OfflinePlayer op) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Muted_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
		
		try {
			if(rs.next()) {
				if(BanManager.getMuteEnd(op) > System.currentTimeMillis()) {
					return true;
				} else if(BanManager.getMuteEnd(op) == -1) {
					return true;
				} else {
					unmutePlayer(op);
					return false;
				}
			} else {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Same seconds-to-end rule as banPlayer, with -1 stored as permanent. Unlike a ban, a mute
	 * never kicks an online player.
	 */
	public static void mutePlayer(OfflinePlayer op, String reason, long seconds) {
		long milliseconds = seconds * 1000;
		long end = System.currentTimeMillis() + milliseconds;
		
		if(seconds == -1) {
			end = -1;
		}
		
		MySQL.update("INSERT INTO Muted_UUIDS (Spielername, UUID, Grund, Ende) VALUES "
				+ "('" + escape(op.getName()) + "','" + op.getUniqueId().toString() + "','" + escape(reason) + "','" + end + "')"); 
	}
	
	public static void unmutePlayer(OfflinePlayer op) {
		MySQL.update("DELETE FROM Muted_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
	}
	
	/**
	 * True if any Team_UUIDS row exists for the UUID.
	 */
	public static boolean isTeammitglied(OfflinePlayer op) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Team_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
		
		try {
			if(rs.next()) {
				return true;
			} else {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public static void addTeam(OfflinePlayer op) {
		MySQL.update("INSERT INTO Team_UUIDS (Spielername, UUID) VALUES ('" + escape(op.getName()) + "','" + op.getUniqueId().toString() + "')");
	}
	
	public static void noTeam(OfflinePlayer op) {
		MySQL.update("DELETE FROM Team_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
	}
	
	/**
	 * Keeps one row per player. The new count is read first, the old row is deleted, and one row
	 * with the count and the latest reason is inserted, so earlier reasons are lost.
	 */
	public static void strikePlayer(OfflinePlayer op, String reason) {
		int strikes = getStrikes(op) + 1;
		unStrike(op);
		
		MySQL.update("INSERT INTO Striked_UUIDS (Spielername, UUID, Grund, Strikes) VALUES"
				+ " ('" + escape(op.getName()) + "','" + op.getUniqueId().toString() + "','" + escape(reason) + "','" + strikes + "')");
		
		// The count is re-read from the table. For example, two stored strikes become 3 and
		// produce a permanent ban, which kicks the player through banPlayer if they are online.
		if(getStrikes(op) >= 3) {
			banPlayer(op, "Max. Strikes Erreicht : 3", -1);
		} else {
			if(op.isOnline()) {
				// The online player is fetched by name through Bukkit.getPlayer.
				Player p = Bukkit.getPlayer(op.getName());
				p.kickPlayer("§7₪ §4§lSTRIKE §7₪\n\n"
						+ "§7Du wurdest §4gestriked!\n\n"
						+ "§7§lGrund → §4" + reason);
			}
		}
	}
	
	public static void unStrike(OfflinePlayer op) {
		MySQL.update("DELETE FROM Striked_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
	}
	
	/**
	 * Returns 0 when there is no row or on error, so the first strike stores 1.
	 */
	public static int getStrikes(OfflinePlayer op) {
		ResultSet rs = MySQL.getResult("SELECT * FROM Striked_UUIDS WHERE UUID='" + op.getUniqueId().toString() + "'");
		
		try {
			if(rs.next()) {
				return rs.getInt("Strikes");
			} else {
				return 0;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
}
