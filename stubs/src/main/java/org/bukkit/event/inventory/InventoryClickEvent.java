// Stand-in: a player clicks a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event{
	Inventory inv;
	int raw;
	int slot;
	ItemStack item;
	InventoryAction action;

	public InventoryClickEvent(Player player, Inventory inv, int raw, int slot, ItemStack item, InventoryAction action){
		super(player);
		this.inv = inv;
		this.raw = raw;
		this.slot = slot;
		this.item = item;
		this.action = action;
	}

	/**
	 * Typed Player here, while Bukkit declares HumanEntity.
	 */
	public Player getWhoClicked(){
		return player;
	}

	public Inventory getInventory(){
		return inv;
	}

	public ItemStack getCurrentItem(){
		return item;
	}

	public int getSlot(){
		return slot;
	}

	public int getRawSlot(){
		return raw;
	}

	public InventoryAction getAction(){
		return action;
	}
}
