// Stand-in for the materials the plug-in names, and a few a player can hold, each with its numeric id.
package org.bukkit;

public enum Material{
	AIR(0), STONE(1), SIGN_POST(63), WALL_SIGN(68), REDSTONE_BLOCK(152), DIAMOND(264), COMPASS(345);

	public final int id;

	Material(int id){
		this.id = id;
	}

	public static Material getMaterial(int id){
		for(Material m : values()){
			if(m.id == id){
				return m;
			}
		}
		return null;
	}
}
