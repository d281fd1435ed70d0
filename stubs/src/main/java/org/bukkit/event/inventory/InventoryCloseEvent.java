// Stand-in: a player's inventory was closed.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event{

	public InventoryCloseEvent(Player player){
		super(player);
	}
}
