/*
 * Checks the plug-in end to end. Each test starts a fresh StandInServer, empties the four tables,
 * feeds console lines through run and asserts on the text that the console and the players print.
 * Console and player messages end up on System.out, so start swaps in a buffer before the server
 * starts and stop puts the original back after it stops. A line such as "chat Name /command" acts
 * as that player, and a bare command acts as the console.
 */
package renvotor.bansystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renvotor.bansystem.utils.BanManager;
import renvotor.bansystem.utils.Data;
import renvotor.bansystem.utils.MySQL;

// Starts the plug-in on the stand-in server against the real MariaDB and types console lines.
class BanSystemTest {
	
	/**
	 * These are the four tables that MySQL.createTable makes; start clears each of them so no ban,
	 * mute, strike or team row carries over into the next test.
	 */
	private static final String[] TABLES = {"Bannes_UUIDS", "Muted_UUIDS", "Team_UUIDS", "Striked_UUIDS"};
	
	/**
	 * run resets this buffer so that each call returns only what its own lines printed.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	
	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		StandInServer.start();
		for(String table : TABLES) {
			// This runs after start, which has connected; a DELETE without WHERE removes every row
			// but keeps the table.
			MySQL.update("DELETE FROM " + table);
		}
	}
	
	@AfterEach
	void stop() {
		StandInServer.stop();
		System.setOut(stdout);
	}
	
	// What the console and the players received for these lines
	private String run(String... lines) {
		out.reset();
		for(String line : lines) {
			StandInServer.run(line);
		}
		// Decoded as UTF-8 to match the PrintStream, so § and → come through intact.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
	
	/**
	 * Each part only has to occur somewhere in the output, in any order, and a failure shows the
	 * whole output.
	 */
	private static void has(String output, String... parts) {
		for(String part : parts) {
			assertTrue(output.contains(part), "missing «" + part + "» in:\n" + output);
		}
	}
	
	private static void expire(String table) throws Exception {
		try(PreparedStatement st = MySQL.con.prepareStatement("UPDATE " + table + " SET Ende = ?")) {
			// Sets Ende of every row to one second before now, in milliseconds, so timed bans or
			// mutes count as run out without waiting.
			st.setLong(1, System.currentTimeMillis() - 1000);
			st.executeUpdate();
		}
	}
	
	@Test
	void startWritesMissingSettingsConnectsAndRegistersCommands() throws Exception {
		StandInServer.stop();
		File config = new File("plugins/BanSystem/mysql.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "host: 127.0.0.1\n".getBytes(StandardCharsets.UTF_8));
		StandInServer.start();
		
		has(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8), "host: 127.0.0.1", "port: 3306", "database: BanSystem", "username: root", "password: ''");
		// Deleted so that later tests begin from the defaults again.
		config.delete();
		Set<String> tables = new HashSet<>();
		ResultSet rs = MySQL.getResult("SHOW TABLES");
		while(rs.next()) {
			tables.add(rs.getString(1));
		}
		assertTrue(tables.containsAll(Arrays.asList(TABLES)), tables.toString());
		for(String command : new String[] {"ban", "unban", "check", "banlist", "mute", "unmute", "mutelist", "strike"}) {
			// Each label declared in plugin.yml has to answer with a message that begins with
			// Data.prefix, whereas an undeclared label would print Unknown command.
			assertTrue(run(command).startsWith(Data.prefix), command);
		}
	}
	
	@Test
	void banKicksTellsAndRefusesLogin() {
		// Alex is an operator, so his chat /ban passes the permission check; the console's
		// broadcast names Alex as the one who banned, and the copy Alex receives does not.
		has(run("op Alex", "join Alex", "join Steve", "chat Alex /ban Steve 2 day griefing the spawn"),
				"Steve kicked: ", "§4griefing the spawn",
				"\n" + Data.prefix + " §7Der Spieler §eSteve §7wurde wegen §4griefing the spawn §7für §32 Tag(e) §7von §cAlex §7gebannt!",
				"[Alex] " + Data.prefix + " §7Der Spieler §eSteve §7wurde wegen §4griefing the spawn §7für §32 Tag(e) §7gebannt!");
		String login = run("join Steve");
		assertTrue(login.startsWith("Steve refused: "), login);
		// Seconds after a 2 day ban, the time left shows as 1 day 23 hours, because it is cut down
		// to whole units.
		has(login, "§4griefing the spawn", "1 Tag(e) 23 Stunde(n)");
		// Without a number the second word starts the reason, and the ban never ends.
		has(run("ban Bob hacking", "join Bob"), "Bob refused: ", "§4hacking", "§4PERMANENT");
	}
	
	@Test
	void unbanLetsThePlayerJoin() {
		run("ban Steve hacking");
		has(run("unban Steve", "join Steve"), "§eSteve §7wurde §aentbannt");
		// Once unbanned, Steve's join passes pre-login, so he is online.
		assertTrue(Bukkit.getOfflinePlayer("Steve").isOnline());
		has(run("unban Steve"), "§cDieser Spieler ist nicht gebannt!");
	}
	
	@Test
	void checkShowsBanAndMute() {
		// A 1 hour mute checked a moment later shows 59 minutes left.
		has(run("ban Steve hacking", "mute Steve 1 hour spam in chat", "check Steve"),
				"Gebannt: §aJa", "Grund: §4hacking", "§4PERMANENT", "Gemuted: §aJa", "Grund: §4spam in chat", "0 Tag(e) 0 Stunde(n) 59 Minute(n)");
		has(run("unmute Steve", "check Steve"), "Gebannt: §aJa", "Gemuted: §cNein");
		// Bans and mutes live in separate tables, so a mute given with only a reason holds while
		// Steve is no longer banned.
		has(run("unban Steve", "mute Steve spam", "check Steve"), "Gebannt: §cNein", "Gemuted: §aJa", "Grund: §4spam");
		has(run("unmute Steve", "check Steve"), "Spieler: §eSteve", "Gebannt: §cNein", "Gemuted: §cNein");
	}
	
	@Test
	void listsNameWhoIsBannedOrMuted() {
		run("ban Steve hacking", "mute Bob spam");
		String banlist = run("banlist");
		has(banlist, "§7§l→ §eSteve");
		assertFalse(banlist.contains("Bob"), banlist);
		String mutelist = run("mutelist");
		has(mutelist, "§7§l→ §eBob");
		assertFalse(mutelist.contains("Steve"), mutelist);
	}
	
	@Test
	void muteCancelsChatUntilUnmute() {
		String chat = run("op Alex", "join Alex", "join Steve", "mute Steve 10 min spam in chat", "chat Steve hello");
		has(chat, "[Steve] §7§m----", "§4gemuted!", "§4spam in chat");
		// Steve is muted, so his chat event is cancelled and the <Steve> broadcast never appears.
		assertFalse(chat.contains("<Steve> hello"), chat);
		// After the unmute, Alex, who is online, receives the broadcast with his own [Alex]
		// prefix.
		has(run("unmute Steve", "chat Steve hello again"), "[Alex] <Steve> hello again");
		has(run("unmute Steve"), "§cDieser Spieler ist nicht gemuted!");
	}
	
	@Test
	void strikeKicksTeamMembersAndBansAtTheThird() {
		// Mod holds only bansystem.strike; Alex, as an operator, holds bansystem.team, so his join
		// records him as a team member.
		run("op Alex", "join Alex", "perm Mod bansystem.strike", "join Mod");
		assertTrue(BanManager.isTeammitglied(Bukkit.getOfflinePlayer("Alex")));
		has(run("chat Mod /strike Alex rude"), "Alex kicked: §7₪ §4§lSTRIKE", "§4rude");
		// Each strike kicks Alex, so he must join again before the next one.
		has(run("join Alex", "strike Alex rude"), "Alex kicked: §7₪ §4§lSTRIKE");
		// The third strike kicks with BAN instead, and the permanent ban refuses his next login.
		has(run("join Alex", "strike Alex rude", "join Alex"), "Alex kicked: §7₪ §4§lBAN", "Alex refused: ", "§4Max. Strikes Erreicht : 3", "§4PERMANENT");
		
		// Only team members can be struck, so Steve keeps 0 strikes.
		has(run("join Steve", "strike Steve rude"), "§cDer Spieler ist kein Teammitglied!");
		assertEquals(0, BanManager.getStrikes(Bukkit.getOfflinePlayer("Steve")));
	}
	
	@Test
	void teamIsRecordedOnceAndLeftWithoutThePermission() throws Exception {
		// Two joins of the same operator must leave one Team_UUIDS row, because JoinEvent checks
		// isTeammitglied first.
		run("op Alex", "join Alex", "quit Alex", "join Alex");
		ResultSet rs = MySQL.getResult("SELECT COUNT(*) FROM Team_UUIDS");
		rs.next();
		assertEquals(1, rs.getInt(1));
		StandInServer.stop();
		// A restart clears the operators, so Alex's next join lacks bansystem.team, takes
		// JoinEvent's noTeam branch and leaves him without team membership.
		StandInServer.start();
		run("join Alex");
		assertFalse(BanManager.isTeammitglied(Bukkit.getOfflinePlayer("Alex")));
	}
	
	@Test
	void withoutPermissionOrWithBadArgumentsNobodyIsBanned() {
		// Steve lacks the permission, so the ban is refused with Data.noperm.
		has(run("join Steve", "chat Steve /ban Alex hacking"), "[Steve] " + Data.noperm);
		for(String command : new String[] {"ban", "mute"}) {
			// One word gets the usage, a duration that is not a number gets its own message, and
			// an unknown time unit gets the list of units; none of these bans or mutes anyone.
			has(run(command + " Alex"), "§7Benutze §e/" + command + " <Spieler> [Dauer] [Zeitform] <Grund>");
			has(run(command + " Alex zwei day spam"), "§7Du musst die §cDauer §7angeben!");
			has(run(command + " Alex 2 years spam"), "§eSEC,MIN,HOUR,DAY,WEEK,MON");
		}
		assertTrue(BanManager.getBannedPlayers().isEmpty() && BanManager.getMutedPlayers().isEmpty());
	}
	
	@Test
	void runOutBansAndMutesNoLongerCountAndAreRemoved() throws Exception {
		// Both entries are given a duration so that Ende holds a time, which expire then moves
		// into the past; Steve can then join and chat, and both lists come back empty.
		run("ban Steve 1 min hacking", "mute Steve 1 min spam");
		expire("Bannes_UUIDS");
		expire("Muted_UUIDS");
		has(run("join Steve", "chat Steve hello"), "<Steve> hello");
		assertTrue(BanManager.getBannedPlayers().isEmpty() && BanManager.getMutedPlayers().isEmpty());
	}
}
