// Stand-in for a player's own inventory: only the item in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory{
	public ItemStack hand = new ItemStack(Material.AIR);

	public ItemStack getItemInHand(){
		return hand;
	}
}
