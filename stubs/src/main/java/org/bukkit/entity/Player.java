// Stand-in for a player: where they stand, what they hold, which inventory they have open.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender{
	public Location location;
	public Inventory open;
	PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Server server){
		super(name, server);
		location = new Location(server.getWorld("world"), 0, 64, 0);
	}

	public boolean isOp(){
		return op;
	}

	public World getWorld(){
		return location.world;
	}

	public Location getLocation(){
		return location;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	/**
	 * Returns nothing and fires no open event, unlike Bukkit, where openInventory returns an
	 * InventoryView and fires InventoryOpenEvent.
	 */
	public void openInventory(Inventory inv){
		open = inv;
		see("opens " + inv.getName() + " (" + inv.items.length + " slots)");
		for(int i = 0; i < inv.items.length; i++){
			ItemStack s = inv.items[i];
			if(s != null){
				see("slot " + i + ": " + s.getType() + " " + s.getItemMeta().name + " " + s.getItemMeta().lore);
			}
		}
	}

	public void closeInventory(){
		if(open != null){
			open = null;
			see("closes the inventory");
			server.call(new InventoryCloseEvent(this));
		}
	}

	public boolean teleport(Location l){
		location = l;
		see("teleported to " + l.world.getName() + " " + l.x + " " + l.y + " " + l.z);
		return true;
	}
}
