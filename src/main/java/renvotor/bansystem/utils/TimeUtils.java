package renvotor.bansystem.utils;

public enum TimeUtils {
	
	SEKUNDEN("Sec", 1, "Sekunde(n)"),
	MINUTEN("min", 60, "Minute(n)"),
	STUNDEN("hour", 3600, "Stunde(n)"),
	TAGE("day", 86400, "Tag(e)"),
	WOCHEN("week", 604800, "Woche(n)"),
	MONATE("mon", 2592000, "Monat(e)");
	
	private String tiptool;
	private long seconds;
	private String name;
	
	private TimeUtils(String tiptool, long seconds, String name) {
		this.tiptool = tiptool;
		this.seconds = seconds;
		this.name = name;
	}
	
	public static TimeUtils getUnit(String name) {
		TimeUtils[] arrayOfUnits;
		int j = (arrayOfUnits = values()).length;
		
		for(int i = 0; i < j; i++) {
			TimeUtils unit = arrayOfUnits[i];
			if(name.equalsIgnoreCase(unit.tiptool))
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
