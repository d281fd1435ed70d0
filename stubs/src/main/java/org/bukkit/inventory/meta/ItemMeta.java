// Stand-in for an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta{
	public String name;
	public List<String> lore;

	public void setDisplayName(String name){
		this.name = name;
	}

	public void setLore(List<String> lore){
		this.lore = lore;
	}
}
