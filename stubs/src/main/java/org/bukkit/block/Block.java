// Stand-in for a block: its material, and its sign when it is one.
package org.bukkit.block;

import org.bukkit.Material;

public class Block{
	public Material type = Material.AIR;
	public Sign sign;

	public Material getType(){
		return type;
	}

	public Sign getState(){
		return sign;
	}
}
