// Stand-in for the game server: loads one plug-in jar, turns typed lines into players' actions and prints what they see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	public PrintStream out;
	public JavaPlugin plugin;
	File dir;
	String name;
	Map<String, Object> commands;
	boolean enabled;
	Map<Method, Listener> handlers = new LinkedHashMap<>();
	Map<String, World> worlds = new HashMap<>();
	Map<String, Player> players = new HashMap<>();
	CommandSender console = new CommandSender("console", this);

	public Server(File dir, PrintStream out){
		this.dir = dir;
		this.out = out;
		console.op = true;
	}

	/** Usage: java -jar server.jar plugin.jar, then one action a line on standard input. */
	public static void main(String[] args) throws Exception{
		Server s = new Server(new File("."), System.out);
		s.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			s.run(line);
		}
		s.disablePlugin(s.plugin);
	}

	public void load(File jar) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		name = (String) yml.get("name");
		commands = (Map<String, Object>) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.folder = new File(dir, "plugins/" + name);
		enabled = true;
		try{
			plugin.onEnable();
		}catch(Throwable t){
			log("Error occurred while enabling " + name, t);
			disablePlugin(plugin);
		}
		out.println("[" + name + "] " + (enabled ? "enabled" : "disabled itself"));
	}

	/**
	 * Returns the server itself, unlike Bukkit, where getPluginManager returns a separate
	 * PluginManager.
	 */
	public Server getPluginManager(){
		return this;
	}

	/**
	 * Creates a world for any name on first use, unlike Bukkit, which gives null for a world that
	 * is not loaded.
	 */
	public World getWorld(String name){
		return worlds.computeIfAbsent(name, World::new);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class)){
				handlers.put(m, listener);
			}
		}
	}

	public void disablePlugin(JavaPlugin plugin){
		if(enabled){
			enabled = false;
			handlers.clear();
			plugin.onDisable();
		}
	}

	/**
	 * Calls handlers in registration order with no EventPriority sorting or ignoreCancelled
	 * filtering, unlike Bukkit.
	 */
	public <T extends Event> T call(T e){
		handlers.forEach((m, l) -> {
			if(m.getParameterTypes()[0].isInstance(e)){
				try{
					m.invoke(l, e);
				}catch(InvocationTargetException x){
					log("Could not pass event " + e.getClass().getSimpleName() + " to " + name, x.getCause());
				}catch(IllegalAccessException x){
					throw new IllegalStateException(x);
				}
			}
		});
		return e;
	}

	void log(String what, Throwable t){
		out.println("[SEVERE] " + what);
		t.printStackTrace(out);
	}

	public void run(String line){
		String[] w = line.trim().split(" +");
		try{
			if(w.length > 1){
				act(w, line.trim().split(" +", 6));
			}
		}catch(Exception t){
			log("Unhandled exception running '" + line + "' in " + name, t);
		}
	}

	void act(String[] w, String[] text){
		if(w[1].startsWith("/")){
			CommandSender s = w[0].equals("console") ? console : player(w[0]);
			String cmd = w[1].substring(1);
			if(enabled && commands.containsKey(cmd)){
				// The boolean result is ignored, unlike Bukkit, which sends the command's usage
				// text when onCommand returns false.
				plugin.onCommand(s, new Command(), cmd, Arrays.copyOfRange(w, 2, w.length));
			}else{
				s.sendMessage("Unknown command.");
			}
			return;
		}
		Player p = player(w[0]);
		switch(w[1]){
		case "op":
			p.op = true;
			break;
		case "perm":
			p.perms.add(w[2]);
			break;
		case "at":
			p.location = new Location(getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
			break;
		case "hold":
			p.getInventory().hand = new ItemStack(Material.valueOf(w[2]));
			break;
		case "sign":
			Block b = block(p, w);
			b.type = Material.SIGN_POST;
			b.sign = new Sign();
			b.sign.lines[0] = text.length > 5 ? text[5] : "";
			call(new SignChangeEvent(p, b.sign.lines));
			p.see("sign reads " + b.sign.lines[0]);
			break;
		case "use":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(p, w)));
			break;
		case "break":
			b = block(p, w);
			if(call(new BlockBreakEvent(b, p)).cancelled){
				p.see("block kept");
			}else{
				b.type = Material.AIR;
				b.sign = null;
				p.see("block broke");
			}
			break;
		case "left":
		case "right":
		case "shift":
			if(p.open == null){
				p.see("has no inventory open");
				break;
			}
			// Raw slots from the menu's size up are the player's own, all empty; -999 is outside the window.
			int raw = Integer.parseInt(w[2]), size = p.open.getSize();
			ItemStack item = raw < 0 ? null : raw >= size || p.open.items[raw] == null ? new ItemStack(Material.AIR) : p.open.items[raw];
			InventoryAction a = w[1].equals("left") ? InventoryAction.PICKUP_ALL : w[1].equals("right") ? InventoryAction.PICKUP_HALF : InventoryAction.MOVE_TO_OTHER_INVENTORY;
			p.see("click " + (call(new InventoryClickEvent(p, p.open, raw, raw < size ? raw : raw - size, item, a)).cancelled ? "cancelled" : "allowed"));
			break;
		case "drop":
			if(call(new PlayerDropItemEvent(p)).cancelled){
				p.see("drop cancelled");
			}else{
				p.getInventory().hand = new ItemStack(Material.AIR);
				p.see("dropped the item");
			}
			break;
		case "close":
			p.closeInventory();
			break;
		default:
			p.see("unknown action " + w[1]);
		}
	}

	Player player(String name){
		return players.computeIfAbsent(name, n -> new Player(n, this));
	}

	Block block(Player p, String[] w){
		return p.getWorld().block(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}
}
