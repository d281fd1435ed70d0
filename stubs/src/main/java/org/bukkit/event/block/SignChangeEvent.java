// Stand-in: a player has typed the lines of a sign.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event{
	String[] lines;

	public SignChangeEvent(Player player, String[] lines){
		super(player);
		this.lines = lines;
	}

	public String getLine(int i){
		return lines[i];
	}

	public void setLine(int i, String line){
		lines[i] = line;
	}
}
