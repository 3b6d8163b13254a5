/*
 * Holds one shared JDBC connection, built from the static settings that FileManager.readConfig
 * fills in, and runs plain SQL strings on it. connect has to come before createTable, update or
 * getResult, because each of them uses con directly. SQL errors are printed and swallowed, so
 * update reports nothing and getResult then returns null.
 */
package renvotor.bansystem.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MySQL {
	
	public static String host;
	public static int port;
	public static String database;
	public static String username;
	public static String password;
	
	public static Connection con;
	
	public static void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
			Bukkit.getConsoleSender().sendMessage(Data.prefix + " §aMySQL Verbindung aufgebaut!");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void close() {
		try {
			if(con != null) {
				con.close();
				Bukkit.getConsoleSender().sendMessage(Data.prefix + " §cMySQL Verbindung geschlossen!");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void createTable() {
		// IF NOT EXISTS leaves existing tables and their rows untouched, so this can run on every
		// start.
		update("CREATE TABLE IF NOT EXISTS Bannes_UUIDS (Spielername VARCHAR(16), UUID VARCHAR(36), Grund VARCHAR(256), Ende BIGINT)");
		update("CREATE TABLE IF NOT EXISTS Muted_UUIDS (Spielername VARCHAR(16), UUID VARCHAR(36), Grund VARCHAR(256), Ende BIGINT)");
		update("CREATE TABLE IF NOT EXISTS Team_UUIDS (Spielername VARCHAR(16), UUID VARCHAR(36))");
		update("CREATE TABLE IF NOT EXISTS Striked_UUIDS (Spielername VARCHAR(16), UUID VARCHAR(36), Grund VARCHAR(256), Strikes INT)");
	}
	
	public static void update(String qry) {
		try {
			con.createStatement().executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static ResultSet getResult(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
