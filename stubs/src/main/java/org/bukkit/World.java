// Stand-in for a world: a name and the blocks placed in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World{
	String name;
	Map<String, Block> blocks = new HashMap<>();

	public World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public Block block(int x, int y, int z){
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block());
	}
}
