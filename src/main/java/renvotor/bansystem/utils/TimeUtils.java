/*
 * Time units, each mapping an abbreviation to a length in seconds and a German display name.
 * getUnit matches the abbreviation case-insensitively and returns null when no unit matches.
 */
package renvotor.bansystem.utils;

public enum TimeUtils {
	
	SEKUNDEN("Sec", 1, "Sekunde(n)"),
	MINUTEN("min", 60, "Minute(n)"),
	STUNDEN("hour", 3600, "Stunde(n)"),
	TAGE("day", 86400, "Tag(e)"),
	WOCHEN("week", 604800, "Woche(n)"),
	/**
	 * A month counts as 30 days: 30 × 86400 = 2592000.
	 */
	MONATE("mon", 2592000, "Monat(e)");
	
	private String abbreviation;
	private long seconds;
	private String name;
	
	private TimeUtils(String abbreviation, long seconds, String name) {
		this.abbreviation = abbreviation;
		this.seconds = seconds;
		this.name = name;
	}
	
	/**
	 * abbreviation must not be null, because equalsIgnoreCase is called on it. For example, MIN
	 * matches MINUTEN, while mon matches MONATE.
	 */
	public static TimeUtils getUnit(String abbreviation) {
		for(TimeUtils unit : values()) {
			if(abbreviation.equalsIgnoreCase(unit.abbreviation))
				return unit;
		}
		
		return null;
	}
	
	public long getSeconds() {
		return this.seconds;
	}
	
	public String getName() {
		return this.name;
	}
}
