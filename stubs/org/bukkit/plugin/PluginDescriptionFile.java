// Stand-in for the server API (Bukkit): only what the plug-in and the stand-in console call; a real server provides the real one.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	
	private final Map<String, Object> map;
	
	public PluginDescriptionFile(InputStream stream) {
		this.map = new Yaml().load(stream);
	}
	
	public String getMain() {
		return (String) map.get("main");
	}
	
	public String getVersion() {
		return String.valueOf(map.get("version"));
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		return (List<String>) map.get("authors");
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) map.get("commands");
	}
}
