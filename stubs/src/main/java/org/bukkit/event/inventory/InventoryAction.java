// Stand-in for the kinds of click in an inventory.
package org.bukkit.event.inventory;

public enum InventoryAction{
	PICKUP_ALL, PICKUP_HALF, MOVE_TO_OTHER_INVENTORY
}
