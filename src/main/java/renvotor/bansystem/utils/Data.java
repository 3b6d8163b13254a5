/*
 * Shared message strings: the chat prefix and the no-permission reply built from it.
 */
package renvotor.bansystem.utils;

public class Data {
	
	public static String prefix = "§8● §4BanSystem §8●";
	public static String noperm = prefix + " §cKeine Rechte!";
}
