// Stand-in for the server API's static entry point, only what the plug-in calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit{

	public static Inventory createInventory(Object holder, int size, String title){
		return new Inventory(size, title);
	}
}
