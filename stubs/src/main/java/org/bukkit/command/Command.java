// Stand-in for a command handed to the plug-in.
package org.bukkit.command;

public class Command{
}
