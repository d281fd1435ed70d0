// Stand-in for a menu of slots with a title.
package org.bukkit.inventory;

public class Inventory{
	public ItemStack[] items;
	String title;

	public Inventory(int size, String title){
		items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}

	public int getSize(){
		return items.length;
	}

	public String getName(){
		return title;
	}
}
