// Stand-in for a sign's four lines.
package org.bukkit.block;

public class Sign{
	public String[] lines = {"", "", "", ""};

	public String[] getLines(){
		return lines;
	}
}
