/*
 * A Bukkit plugin that lets players teleport through a chest-style menu opened by right-clicking a
 * marked sign. Destinations live in the plugin config under numbered keys such as menu-name-N,
 * menu-slot-N and menu-location-x-N. loadLocation copies one entry into shared instance fields,
 * which the menu builders and the click handler read straight after. The three menus (teleport,
 * edit, create) are told apart by their inventory title. The /ft command edits entries directly,
 * or, for create, stores per-player pending values until that player clicks an empty slot in the
 * create screen.
 */
package me.dormero.fasttravel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ft extends JavaPlugin implements Listener{

	/**
	 * saveDefaultConfig only writes the bundled default config when no config file exists yet. It
	 * does not save in-memory changes; the handlers persist those with saveConfig.
	 */
	public void onDisable(){
		saveDefaultConfig();
	}
	
	/**
	 * Registers the listener first, then checks the config; any failed check disables the plugin.
	 * copyDefaults(true) makes saveConfig also write default values, which the create screen
	 * relies on when it stores new entries with addDefault.
	 */
	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// The value is appended after "§" to form a color code, so it must be one character from
		// 1–9 or a–f. For example, "b" gives the prefix "§b". "0" and multi-character values are
		// rejected.
		if(!getConfig().getString("sign-color").equals("1") 
				&& !getConfig().getString("sign-color").equals("2")
				&& !getConfig().getString("sign-color").equals("3")
				&& !getConfig().getString("sign-color").equals("4")
				&& !getConfig().getString("sign-color").equals("5")
				&& !getConfig().getString("sign-color").equals("6")
				&& !getConfig().getString("sign-color").equals("7")
				&& !getConfig().getString("sign-color").equals("8")
				&& !getConfig().getString("sign-color").equals("9")
				&& !getConfig().getString("sign-color").equals("a")
				&& !getConfig().getString("sign-color").equals("b")
				&& !getConfig().getString("sign-color").equals("c")
				&& !getConfig().getString("sign-color").equals("d")
				&& !getConfig().getString("sign-color").equals("e")
				&& !getConfig().getString("sign-color").equals("f")){
			getServer().getPluginManager().disablePlugin(this);
		}
		if(!getConfig().getString("menu-color").equals("1") 
				&& !getConfig().getString("menu-color").equals("2")
				&& !getConfig().getString("menu-color").equals("3")
				&& !getConfig().getString("menu-color").equals("4")
				&& !getConfig().getString("menu-color").equals("5")
				&& !getConfig().getString("menu-color").equals("6")
				&& !getConfig().getString("menu-color").equals("7")
				&& !getConfig().getString("menu-color").equals("8")
				&& !getConfig().getString("menu-color").equals("9")
				&& !getConfig().getString("menu-color").equals("a")
				&& !getConfig().getString("menu-color").equals("b")
				&& !getConfig().getString("menu-color").equals("c")
				&& !getConfig().getString("menu-color").equals("d")
				&& !getConfig().getString("menu-color").equals("e")
				&& !getConfig().getString("menu-color").equals("f")){
			getServer().getPluginManager().disablePlugin(this);
		}
		// Menus are 9 * horizontal-lines slots, so 3 gives 27 slots. Zero or more than six
		// disables the plugin.
		if(getConfig().getInt("horizontal-lines") == 0 || getConfig().getInt("horizontal-lines") > 6){
			getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	/**
	 * Command arguments cannot contain spaces, so names and descriptions use underscores:
	 * "Old_Town" is shown as "Old Town".
	 */
	public String replaceUnderscores(String s){
		return s.replaceAll("_", " ");
	}
	
	/**
	 * Turns tags like <red> or <DARK_AQUA> (any case) into the matching chat color code. Callers
	 * run this before replaceUnderscores: if underscores were replaced first, <DARK_AQUA> would
	 * become <DARK AQUA> and no longer match a color name.
	 */
	public static String replaceColors(String s){
	    // Every ChatColor constant is tried, including formats such as BOLD and RESET, so "<bold>"
	    // is replaced as well as "<gold>".
	    for (ChatColor color : ChatColor.values())
	    s = s.replaceAll("(?i)<"+color.name()+">", "" + color);
	    return s;

	}
	
	/**
	 * Players who currently have a plugin menu open. A player is added once per drawn entry, so
	 * the same player can appear many times. OnInventoryClose removes every copy, and the drop and
	 * click handlers test membership.
	 */
	public List<Player> inMenu = new ArrayList<Player>();
	/**
	 * Pending values from /ft create, keyed by player. The create-screen click reads them. They
	 * are overwritten by the next create and never removed.
	 */
	HashMap<Player, String> itemName = new HashMap<Player, String>();
	HashMap<Player, String> itemDescription = new HashMap<Player, String>();
	HashMap<Player, String> itemPermission = new HashMap<Player, String>();
	/**
	 * Numeric material id of the item the player held when running /ft create.
	 */
	HashMap<Player, Integer> itemObject = new HashMap<Player, Integer>();
	
	/**
	 * Scratch state for a single entry, shared by all players and callers. Each reader calls
	 * loadLocation(i) just before reading it. If the entry's key is missing, the values from the
	 * previously loaded entry stay.
	 */
	public String name;
	public String description;
	public int item;
	public int slot;
	public World world;
	public double x;
	public double y;
	public double z;
	public boolean usepermission;
	public String permission;
	
	
	/**
	 * Only loads when menu-name-i exists. Missing numeric keys read as 0, and world is null when
	 * no loaded world has the stored name.
	 */
	public void loadLocation(int i){
		if(getConfig().contains("menu-name-"+ i)){
			name = getConfig().getString("menu-name-" + i);
			description = getConfig().getString("menu-description-" + i);
			item = getConfig().getInt("menu-item-" + i);
			slot = getConfig().getInt("menu-slot-" + i);
			world = getServer().getWorld(getConfig().getString("menu-location-world-" + i));
			x = getConfig().getDouble("menu-location-x-" + i);
			y = getConfig().getDouble("menu-location-y-" + i);
			z = getConfig().getDouble("menu-location-z-" + i);
			usepermission = getConfig().getBoolean("menu-usepermission-" + i);
			permission = getConfig().getString("menu-permission-" + i);
		}
	}
		
	
	/**
	 * The title built here must equal the one OnPlayerInventoryInteract compares, so both use
	 * menu-color and menu-text. Ids 0 to 54 are scanned. Each existing entry is placed at its
	 * configured slot, so when two entries share a slot, the higher id wins.
	 */
	public void openTeleportMenu(Player p){
		Inventory inv = Bukkit.createInventory(null, (9 * getConfig().getInt("horizontal-lines")), "§" + getConfig().getString("menu-color") + getConfig().getString("menu-text"));
		for(int i = 0; i < 55; i++){
			if(getConfig().contains("menu-name-"+ i)){
				loadLocation(i);
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(0, replaceUnderscores(replaceColors(description)));
				lore.add(1, "" + ChatColor.BOLD + ChatColor.AQUA + "You can travel to this location by clicking this block.");
				if(usepermission){
					if(!p.hasPermission("fasttravel.location." + permission)){
						lore.add(2, "" + ChatColor.RED + ChatColor.RED + "Warning: You need a permission for using this location.");
					}
				}
				// The item is looked up by the numeric id that /ft create and /ft item store.
				ItemStack is = new ItemStack(Material.getMaterial(item));
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(replaceUnderscores(replaceColors(name)));
				im.setLore(lore);
				is.setItemMeta(im);
				inv.setItem(slot, is);
				inMenu.add(p);
			}
		}
		p.openInventory(inv);
	}
	
	/**
	 * Same layout as the teleport menu but with a fixed title and only the description as lore.
	 * The click handler routes on this exact title to the edit branch.
	 */
	public void openEditMenu(Player p){
		Inventory inv = Bukkit.createInventory(null, (9 * getConfig().getInt("horizontal-lines")), ChatColor.DARK_AQUA + "Fast Travel Edit Screen");
		for(int i = 0; i < 55; i++){
			if(getConfig().contains("menu-name-"+ i)){
				loadLocation(i);
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(0, replaceUnderscores(replaceColors(description)));
				ItemStack is = new ItemStack(Material.getMaterial(item));
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(replaceUnderscores(replaceColors(name)));
				im.setLore(lore);
				is.setItemMeta(im);
				inv.setItem(slot, is);
				inMenu.add(p);
			}
		}
		p.openInventory(inv);
	}
		
	/**
	 * getClickedBlock is only dereferenced for RIGHT_CLICK_BLOCK, where a block was clicked.
	 */
	@EventHandler
	public void OnPlayerInteract(PlayerInteractEvent e){
		Block b = e.getClickedBlock();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST){
				Sign sign = (Sign) b.getState();
				String[] lines = sign.getLines();
				// The first line must equal what onSignPlace writes. With sign-text "Travel" and
				// sign-color "b", that is "§b[Travel]". Uncolored "[Travel]" text does not match.
				if(lines[0].equals("§" + getConfig().getString("sign-color") + "[" + getConfig().getString("sign-text") + "]")){
					if(e.getPlayer().hasPermission("fasttravel.sign.use")){							
						openTeleportMenu(e.getPlayer());
					}else{
						e.getPlayer().sendMessage(ChatColor.DARK_RED + "You're not allowed to do this.");
					}
				}
			}
		}
	}
	
	/**
	 * Only plugin signs (same first-line test as the interact handler) are protected. Players
	 * without fasttravel.sign.destroy have the break cancelled.
	 */
	@EventHandler
	public void OnPlayerDestroyBlock(BlockBreakEvent e){
		Block b = e.getBlock();
		if(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST){
			Sign sign = (Sign) b.getState();
			String[] lines = sign.getLines();
			if(lines[0].equals("§" + getConfig().getString("sign-color") + "[" + getConfig().getString("sign-text") + "]")){
				if(!e.getPlayer().hasPermission("fasttravel.sign.destroy")){
					e.getPlayer().sendMessage(ChatColor.DARK_RED + "You're not allowed to do this.");
					e.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Stops players from dropping items while a plugin menu is open.
	 */
	@EventHandler
	public void OnPlayerDropItem(PlayerDropItemEvent e){
		if(inMenu.contains(e.getPlayer())){
			e.setCancelled(true);
		}
	}
	
	/**
	 * Routes on the inventory title. The teleport branch also requires the player to be in inMenu;
	 * the edit and create branches check only the title.
	 */
	@EventHandler
	public void OnPlayerInventoryInteract(InventoryClickEvent e){
		Player player = (Player) e.getWhoClicked();
		if(inMenu.contains(player) && e.getInventory().getName().equals("§" + getConfig().getString("menu-color") + getConfig().getString("menu-text"))){
			if(e.getCurrentItem() != null){
				// For each id 0–54, the entry whose slot equals the clicked raw slot is handled.
				// Any id that does not match cancels the event, so a click that reaches this loop
				// ends up cancelled unless every id matches.
				for(int i = 0; i < 55; i++){
					if(getConfig().contains("menu-name-"+ i) && e.getRawSlot() == getConfig().getInt("menu-slot-" + i)){
						loadLocation(i);
						// Access is granted when the entry needs no permission, or when the player
						// holds fasttravel.location.<permission>.
						if((usepermission && player.hasPermission("fasttravel.location." + permission)) || !usepermission){
							// Only plain left (PICKUP_ALL) and right (PICKUP_HALF) clicks
							// teleport. Other actions, such as shift-clicks, fall through without
							// teleporting.
							if(e.getAction() == InventoryAction.PICKUP_HALF || e.getAction() == InventoryAction.PICKUP_ALL){
								player.teleport(new Location(world, x, y, z));
								player.closeInventory();
								e.setCancelled(true);
								player.sendMessage(ChatColor.GREEN + "You've been teleported to " + ChatColor.GOLD + replaceUnderscores(replaceColors(name)) + ChatColor.GREEN + ".");
							}
						}else{
							player.sendMessage(ChatColor.DARK_RED + "You're not allowed to do this.");
							player.closeInventory();
							e.setCancelled(true);
						}
					}else{
						e.setCancelled(true);
					}
				}
			}else{
				e.setCancelled(true);
			}
		}else if(e.getInventory().getName().equals(ChatColor.DARK_AQUA + "Fast Travel Edit Screen")){
			if(e.getAction() == InventoryAction.PICKUP_ALL){
				for(int i = 0; i < 55; i++){
					if(getConfig().contains("menu-name-" + i) && e.getRawSlot() == getConfig().getInt("menu-slot-" + i)){
						loadLocation(i);
						player.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/ft name " + i + " <name>" + ChatColor.GREEN + " to edit " + replaceUnderscores(replaceColors(name)) + ChatColor.RESET + ChatColor.GREEN + "'s name.");
						player.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/ft description " + i + " <description>" + ChatColor.GREEN + " to edit " + replaceUnderscores(replaceColors(name)) + ChatColor.RESET + ChatColor.GREEN + "'s description.");
						player.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/ft item " + i + ChatColor.GREEN + " to edit " + replaceUnderscores(replaceColors(name)) + ChatColor.RESET + ChatColor.GREEN + "'s item with your in-hand item.");
						player.sendMessage(ChatColor.GREEN + "Type " + ChatColor.GOLD + "/ft permission " + i + " <permission>" + ChatColor.GREEN + " to edit " + replaceUnderscores(replaceColors(name)) + ChatColor.RESET + ChatColor.GREEN + "'s permission (if you type 'no' the permission will be deleted.");
					}
				}
				player.closeInventory();
				e.setCancelled(true);
				player.closeInventory();
				e.setCancelled(true);
			}else if(e.getAction() == InventoryAction.PICKUP_HALF){
				for(int i = 0; i < 55; i++){
					if(getConfig().contains("menu-name-" + i) && e.getRawSlot() == getConfig().getInt("menu-slot-" + i)){
						loadLocation(i);
						// Stores the exact double coordinates, which loadLocation reads back as they are.
						getConfig().set("menu-location-world-"+i, player.getWorld().getName());
						getConfig().set("menu-location-x-"+i, player.getLocation().getX());
						getConfig().set("menu-location-y-"+i, player.getLocation().getY());
						getConfig().set("menu-location-z-"+i, player.getLocation().getZ());
						saveConfig();
						// The name is read back from config rather than from the loaded fields.
						player.sendMessage(ChatColor.GREEN + "New location for " + replaceUnderscores(replaceColors(getConfig().getString("menu-name-" + i))) + ChatColor.RESET + ChatColor.GREEN + " was set to:");
						player.sendMessage(ChatColor.GOLD + "World: " + player.getWorld().getName());
						player.sendMessage(ChatColor.GOLD + "X: " + player.getLocation().getX());
						player.sendMessage(ChatColor.GOLD + "Y: " + player.getLocation().getY());
						player.sendMessage(ChatColor.GOLD + "Z: " + player.getLocation().getZ());
					}
				}
				player.closeInventory();
				e.setCancelled(true);
			}else{
				e.setCancelled(true);
			}
		}else if(e.getInventory().getName().equals(ChatColor.DARK_AQUA + "Fast Travel Create Screen")){
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.AIR && e.getRawSlot() < e.getInventory().getSize()){
				// Picks the lowest unused id, as found by checkId.
				int id = checkId();
				// addDefault puts values into the defaults layer. Reads such as contains and
				// getString fall back to it, and with copyDefaults enabled in onEnable, saveConfig
				// writes them into the file.
				getConfig().addDefault("menu-name-" + id, itemName.get(e.getWhoClicked()));
				getConfig().addDefault("menu-description-" + id, itemDescription.get(e.getWhoClicked()));
				getConfig().addDefault("menu-permission-" + id, itemPermission.get(e.getWhoClicked()));
				// A permission argument of "no" means the entry needs no permission; any other
				// text becomes the required node suffix.
				if(itemPermission.get(e.getWhoClicked()).equals("no")){
					getConfig().addDefault("menu-usepermission-" + id, false);
				}else{
					getConfig().addDefault("menu-usepermission-" + id, true);
				}
				getConfig().addDefault("menu-item-" + id, itemObject.get(e.getWhoClicked()));
				// Because the click is in the top inventory, getSlot equals the raw slot that the
				// teleport and edit branches compare against.
				getConfig().addDefault("menu-slot-" + id, e.getSlot());
				getConfig().addDefault("menu-location-world-"+ id, e.getWhoClicked().getWorld().getName());
				getConfig().addDefault("menu-location-x-"+ id, e.getWhoClicked().getLocation().getX());
				getConfig().addDefault("menu-location-y-"+ id, e.getWhoClicked().getLocation().getY());
				getConfig().addDefault("menu-location-z-"+ id, e.getWhoClicked().getLocation().getZ());
				saveConfig();
				player.closeInventory();
				player.sendMessage(ChatColor.GREEN + "You succesfully added a new item in FastTravel Menu.");
				e.setCancelled(true);
			}else{
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Scans ids 1 to 54 and returns the first without a menu-name key, so id 0 is never assigned
	 * here. It returns 1 when every id is taken.
	 */
	public int checkId(){
		int id = 1;
		for(int i=1; i<55; i++){
			if(!getConfig().contains("menu-name-" + i)){
				id = i;
				break;
			}
		}
		return id;
	}
	
	/**
	 * List.remove(Object) drops only one occurrence, and openers add the player once per entry, so
	 * it loops until none remain.
	 */
	@EventHandler
	public void OnInventoryClose(InventoryCloseEvent e){
		while(inMenu.contains(e.getPlayer())){
			inMenu.remove(e.getPlayer());
		}
	}
	
	/**
	 * The first line must be exactly "[" + sign-text + "]" (case-sensitive). Authorized players or
	 * operators get it rewritten with the color prefix that the interact and break handlers look
	 * for. Others get "Not Allowed", which those handlers ignore.
	 */
	@EventHandler
	public void onSignPlace(SignChangeEvent e){
		if(e.getLine(0).equals("[" + getConfig().getString("sign-text") + "]")){
			if(e.getPlayer().hasPermission("fasttravel.sign.create") || e.getPlayer().isOp()){
				e.setLine(0, "§" + getConfig().getString("sign-color") + "[" + getConfig().getString("sign-text") + "]");
				e.getPlayer().sendMessage(ChatColor.GREEN + "You created a Fast Travel sign.");
			}else{
				e.getPlayer().sendMessage(ChatColor.DARK_RED + "You're not allowed to do this.");
				e.setLine(0, ChatColor.DARK_RED + "Not Allowed");
			}
		}
	}
	

	/**
	 * Every subcommand needs fasttravel.commands.use (or .*) plus its own node (or .*). Returning
	 * false on a denial makes Bukkit also show the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("ft")){
			if(sender.hasPermission("fasttravel.commands.use") || sender.hasPermission("fasttravel.commands.*")){
				if (args.length > 0) {
	                if (args[0].equalsIgnoreCase("help")) {
	                    if(sender.hasPermission("fasttravel.commands.help") || sender.hasPermission("fasttravel.commands.*")){
	                        sender.sendMessage(ChatColor.GOLD + "Plugin created by Pinewright, version 1.0.");
	                        sender.sendMessage(ChatColor.AQUA + "==============================");
	                        sender.sendMessage(ChatColor.DARK_AQUA + "Commands:");
	                        sender.sendMessage(ChatColor.DARK_AQUA + "/ft help - See FastTravel commands.");
	                        sender.sendMessage(ChatColor.DARK_AQUA + "/ft edit - Edit a FastTravel location.");
	                        sender.sendMessage(ChatColor.DARK_AQUA + "/ft create - Create a FastTravel location.");
	                        sender.sendMessage(ChatColor.AQUA + "==============================");
	                    }else{
	                        sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
	                        return false;
	                    }
	                }else if (args[0].equalsIgnoreCase("edit")) {
	                    if(sender.hasPermission("fasttravel.commands.edit") || sender.hasPermission("fasttravel.commands.*")){
	                        sender.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Right-Click" + ChatColor.RESET + ChatColor.RED + " on any block do you want to set your location as it's location.");
	                        sender.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Left-Click" + ChatColor.RESET + ChatColor.RED + " on any block do you want to set a name, description or permission.");
	                        openEditMenu((Player)sender);
	                    }else{
	                        sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
	                        return false;
	                    }
	                }else if (args[0].equalsIgnoreCase("create")) {
	                    if(sender.hasPermission("fasttravel.commands.create") || sender.hasPermission("fasttravel.commands.*")){                            
	                        // Needs four arguments, e.g. "/ft create Spawn Main_hub no". The menu
	                        // opens first, and the pending values are stored before any click can
	                        // read them.
	                        if(args.length > 3){
	                            if(((Player) sender).getInventory().getItemInHand().getType() == Material.AIR){
	                                sender.sendMessage(ChatColor.RED + "You cannot put AIR as an item.");
	                                return false;
	                            }
	                            openCreateMenu((Player)sender);
	                            itemName.put((Player)sender, args[1]);
	                            itemDescription.put((Player)sender, args[2]);
	                            itemPermission.put((Player)sender, args[3]);
	                            itemObject.put((Player)sender, ((Player)sender).getInventory().getItemInHand().getTypeId());
	                        }else{
	                            sender.sendMessage(ChatColor.DARK_AQUA + "Syntax: /ft create <name> <description> <permission>");
	                        }
	                    }else{
	                        sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
	                        return false;
	                    }
	                }else if(args[0].equalsIgnoreCase("name")){
	                    if(sender.hasPermission("fasttravel.commands.edit") || sender.hasPermission("fasttravel.commands.*")){
	                        if(args.length > 2){
	                            if(getConfig().contains("menu-name-" + args[1])){
	                                if(args[2].length() > 0){
	                                    getConfig().set("menu-name-" + args[1], args[2]);
	                                    saveConfig();
	                                    loadLocation(Integer.parseInt(args[1]));
	                                    sender.sendMessage(ChatColor.GREEN + "You succesfully changed ID " + args[1] + " name.");
	                                }
	                            }else{
	                                sender.sendMessage(ChatColor.DARK_RED + "Unknown ID.");
	                            }
	                        }else{
	                            sender.sendMessage(ChatColor.DARK_RED + "Syntax: /ft name <id> <name>");
	                        }
	                    }else{
	                        sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
	                        return false;
	                    }
	                }else if(args[0].equalsIgnoreCase("description")){
	                    if(sender.hasPermission("fasttravel.commands.edit") || sender.hasPermission("fasttravel.commands.*")){
	                        if(args.length > 2){
	                            if(getConfig().contains("menu-name-" + args[1])){
	                                if(args[2].length() > 0){
	                                    getConfig().set("menu-description-" + args[1], args[2]);
	                                    saveConfig();
	                                    loadLocation(Integer.parseInt(args[1]));
	                                    sender.sendMessage(ChatColor.GREEN + "You succesfully changed ID " + args[1] + " description.");
	                                }
	                            }else{
	                                sender.sendMessage(ChatColor.DARK_RED + "Unknown ID.");
	                            }
	                        }else{
	                            sender.sendMessage(ChatColor.DARK_RED + "Syntax: /ft description <id> <description>");
	                        }
	                    }else{
	                        sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
	                        return false;
	                    }
	                }else if(args[0].equalsIgnoreCase("permission")){
	                    if(sender.hasPermission("fasttravel.commands.edit") || sender.hasPermission("fasttravel.commands.*")){
	                        if(args.length > 2){
	                            if(getConfig().contains("menu-name-" + args[1])){
	                                if(args[2].length() > 0){
	                                    getConfig().set("menu-permission-" + args[1], args[2]);
	                                    if(args[2].equals("no")){
	                                        getConfig().set("menu-usepermission-" + args[1], false);
	                                    }else{
	                                        getConfig().set("menu-usepermission-" + args[1], true);
	                                    }
	                                    saveConfig();
	                                    loadLocation(Integer.parseInt(args[1]));
	                                    sender.sendMessage(ChatColor.GREEN + "You succesfully changed ID " + args[1] + " permission.");
	                                }
	                            }else{
	                                sender.sendMessage(ChatColor.DARK_RED + "Unknown ID.");
	                            }
	                        }else{
	                            sender.sendMessage(ChatColor.DARK_RED + "Syntax: /ft permission <id> <name>");
	                        }
	                    }else{
	                        sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
	                        return false;
	                    }
	                }else if(args[0].equalsIgnoreCase("item")){
	                    if(sender.hasPermission("fasttravel.commands.edit") || sender.hasPermission("fasttravel.commands.*")){
	                        if(args.length > 1){
	                            if(getConfig().contains("menu-name-" + args[1])){
	                                if(((Player) sender).getInventory().getItemInHand().getType() == Material.AIR){
	                                    sender.sendMessage(ChatColor.DARK_RED + "You cannot put AIR as an item.");
	                                }else{
	                                    getConfig().set("menu-item-" + args[1], ((Player) sender).getInventory().getItemInHand().getTypeId());
	                                    saveConfig();
	                                    loadLocation(Integer.parseInt(args[1]));
	                                    sender.sendMessage(ChatColor.GREEN + "You succesfully changed ID " + args[1] + " item.");
	                                }
	                            }else{
	                                sender.sendMessage(ChatColor.DARK_RED + "Unknown ID.");
	                            }
	                        }else{
	                            sender.sendMessage(ChatColor.DARK_RED + "Syntax: /ft item <id>");
	                        }
	                    }else{
	                        sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
	                        return false;
	                    }
	                }else{
	                    sender.sendMessage(ChatColor.DARK_AQUA + "Unknown parameter, use /ft help.");
				}
			}else{
				sender.sendMessage(ChatColor.DARK_AQUA + "Syntax: /ft help");
			}
			}else{
				sender.sendMessage(ChatColor.DARK_RED + "You're not allowed to use this command.");
				return false;
			}
		}
		// Reached after any handled subcommand or when the label is not "ft"; only permission
		// denials and AIR in create return false.
		return true;
	}
	
	
	
	/**
	 * Fills every slot used by an existing entry with a labelled redstone block. Only empty slots
	 * pass the create-screen click check, so the new entry cannot land on an occupied slot.
	 */
	public void openCreateMenu(Player p){
		Inventory inv = Bukkit.createInventory(null, (9 * getConfig().getInt("horizontal-lines")), ChatColor.DARK_AQUA +"Fast Travel Create Screen");
		for(int i = 0; i < 55; i++){
			if(getConfig().contains("menu-name-"+ i)){
				loadLocation(i);
				ItemStack redstoneStack = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta redstoneMeta = redstoneStack.getItemMeta();
				redstoneMeta.setDisplayName("" + ChatColor.DARK_RED + ChatColor.BOLD + "YOU CANNOT PLACE HERE");
				redstoneStack.setItemMeta(redstoneMeta);
				inv.setItem(slot, redstoneStack);
				inMenu.add(p);
			}
		}
		p.sendMessage(ChatColor.DARK_RED + "Click on AIR block to set the item slot.");
		p.openInventory(inv);
	}
	
}
