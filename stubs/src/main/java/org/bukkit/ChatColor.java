// Stand-in for the chat colours the plug-in names; each prints as "§" and its code.
package org.bukkit;

public enum ChatColor{
	AQUA('b'), BOLD('l'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GREEN('a'), RED('c'), RESET('r');

	char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "§" + code;
	}
}
