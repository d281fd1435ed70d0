// Stand-in for how a player used a block.
package org.bukkit.event.block;

public enum Action{
	RIGHT_CLICK_BLOCK
}
