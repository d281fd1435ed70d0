// Stand-in for an event the server hands to listeners; each one here comes from a player.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event{
	public Player player;
	public boolean cancelled;

	public Event(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
