/*
 * Keeps the database settings in plugins/BanSystem/mysql.yml, resolved against the working
 * directory. setStandart adds each missing key with its default and keeps the values already in
 * the file. readConfig then copies the five values into MySQL's static fields, so it has to run
 * before MySQL.connect.
 */
package renvotor.bansystem.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	public static File getConfigFile() {
		return new File("plugins/BanSystem", "mysql.yml");
	}
	
	public static void setStandart() {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getConfigFile());
		
		cfg.addDefault("host", "localhost");
		cfg.addDefault("port", 3306);
		cfg.addDefault("database", "BanSystem");
		cfg.addDefault("username", "root");
		cfg.addDefault("password", "");
		cfg.options().copyDefaults(true);
		
		try {
			cfg.save(getConfigFile());
		} catch (IOException e) {
			// A failed save is only printed, and readConfig then reads whatever the file still
			// holds.
			e.printStackTrace();
		}
	}
	
	public static void readConfig() {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getConfigFile());
		
		MySQL.host = cfg.getString("host");
		MySQL.port = cfg.getInt("port");
		MySQL.database = cfg.getString("database");
		MySQL.username = cfg.getString("username");
		MySQL.password = cfg.getString("password");
	}
}
