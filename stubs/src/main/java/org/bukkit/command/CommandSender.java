// Stand-in for whoever sends a command: a player, or the console, which has every node.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;

public class CommandSender{
	public String name;
	public Server server;
	public boolean op;
	public Set<String> perms = new HashSet<>();

	public CommandSender(String name, Server server){
		this.name = name;
		this.server = server;
	}

	public boolean hasPermission(String node){
		return op || perms.contains(node);
	}

	public void sendMessage(String message){
		server.out.println(name + ": " + message);
	}

	public void see(String what){
		server.out.println(name + " * " + what);
	}
}
