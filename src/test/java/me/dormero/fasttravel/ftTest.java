/*
 * Runs the plug-in built in target/classes against the Server class and checks what it prints.
 * start writes an optional config.yml into a fresh temporary plug-in folder, builds a new server
 * that prints into buf, and loads the plug-in. play feeds typed lines to server.run, each naming a
 * player and an action or command. start and play both end with output, which drains buf, so each
 * assertion sees only the text printed since the previous call. start must come before any play,
 * because play uses the server it creates.
 */
package me.dormero.fasttravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in from target/classes through the stand-in server and plays typed lines as players.
 */
public class ftTest{
	/**
	 * Two entries whose keys end in ids 1 and 54. Item 264 is DIAMOND and item 1 is STONE in the
	 * Material enum. The quoted 'no' stays a string with usepermission false. The menu tests
	 * expect underscores to show as spaces and <RED>/<gold> to become §c/§6.
	 */
	static final String LOCATIONS = """
			menu-name-1: <RED>Old_Town
			menu-description-1: The_<gold>market
			menu-permission-1: 'no'
			menu-usepermission-1: false
			menu-item-1: 264
			menu-slot-1: 4
			menu-location-world-1: world
			menu-location-x-1: -3.5
			menu-location-y-1: 70.0
			menu-location-z-1: 12.25
			menu-name-54: Vault
			menu-description-54: Locked
			menu-permission-54: vip
			menu-usepermission-54: true
			menu-item-54: 1
			menu-slot-54: 9
			menu-location-world-54: nether
			menu-location-x-54: 1.5
			menu-location-y-54: 60.0
			menu-location-z-54: 2.5
			""";
	/**
	 * Expected texts are matched as substrings, so every colour code must match exactly, including
	 * the doubled §c in WARNING.
	 */
	static final String TRAVEL = "§l§bYou can travel to this location by clicking this block.";
	static final String WARNING = "§c§cWarning: You need a permission for using this location.";
	static final String REFUSED = "§4You're not allowed to do this.";
	static final String NO_COMMAND = "§4You're not allowed to use this command.";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Takes everything the server and the plug-in print; output() empties it after each read.
	 */
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	/**
	 * Replaced by each start; the earlier server is dropped without being disabled.
	 */
	Server server;

	/** Starts the server with this config.yml, or none when null, and returns what it printed. */
	String start(String config) throws Exception{
		// With null nothing is written, so the plug-in has to produce config.yml itself. Otherwise
		// the file exists before load, so onEnable reads it.
		if(config != null){
			Files.createDirectories(file().getParent());
			Files.writeString(file(), config);
		}
		// Autoflush with UTF-8 matches the decoding in output(), so the § codes come back intact.
		server = new Server(tmp.getRoot(), new PrintStream(buf, true, "UTF-8"));
		// Server.load reads plugin.yml from this directory, so the build must have compiled
		// classes and copied resources first.
		server.load(new File("target/classes"));
		return output();
	}

	/** Plays the lines and returns what was printed for them. */
	String play(String... lines){
		for(String line : lines){
			server.run(line);
		}
		return output();
	}

	String output(){
		String s = buf.toString(StandardCharsets.UTF_8);
		buf.reset();
		return s;
	}

	Path file(){
		return tmp.getRoot().toPath().resolve("plugins/FastTravel/config.yml");
	}

	String config() throws Exception{
		return Files.readString(file());
	}

	/**
	 * Passes the whole output as the failure message; the parts may appear in any order.
	 */
	static void sees(String out, String... parts){
		for(String p : parts){
			assertTrue(out, out.contains(p));
		}
	}

	/** Starts with the two locations and a travel sign at 0 64 0, placed by an operator. */
	void travelSetup() throws Exception{
		start(LOCATIONS);
		// The operator needs no node to place the sign. Alice gets only the use node, and bob and
		// carol get nothing.
		play("admin op", "admin sign 0 64 0 [FastTravel]", "alice perm fasttravel.sign.use");
	}

	@Test
	public void enableWritesDefaultsAndRefusesBadSettings() throws Exception{
		// With no config, start must print exactly the enable line and copy the bundled config.yml
		// byte for byte.
		assertEquals("[FastTravel] enabled\n", start(null));
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), config());
		// Each bad value is written alone, and every other key is left to the bundled defaults.
		// horizontal-lines is expected to fail at both 0 and 7.
		for(String bad : new String[]{"sign-color: 0", "menu-color: g", "horizontal-lines: 0", "horizontal-lines: 7"}){
			assertEquals(bad, "[FastTravel] disabled itself\n", start(bad + "\n"));
		}
	}

	@Test
	public void disableWritesConfigOnlyWhenMissing() throws Exception{
		// An existing file must survive disable unchanged. start(null) then reuses the same
		// folder, and once the file is deleted, disable has to write the defaults again.
		start("horizontal-lines: 2\n");
		server.disablePlugin(server.plugin);
		assertEquals("horizontal-lines: 2\n", config());
		start(null);
		Files.delete(file());
		server.disablePlugin(server.plugin);
		sees(config(), "sign-text: FastTravel");
	}

	@Test
	public void placingSign() throws Exception{
		start(null);
		// Creating needs fasttravel.sign.create or op, and the first line is recoloured §3. A
		// refused player's line becomes §4Not Allowed, while other text passes silently.
		sees(play("alice perm fasttravel.sign.create", "alice sign 1 64 1 [FastTravel]"), "§aYou created a Fast Travel sign.", "alice * sign reads §3[FastTravel]");
		sees(play("bob op", "bob sign 2 64 2 [FastTravel]"), "bob * sign reads §3[FastTravel]");
		sees(play("carol sign 3 64 3 [FastTravel]"), "carol: " + REFUSED, "carol * sign reads §4Not Allowed");
		assertEquals("carol * sign reads Shop\n", play("carol sign 4 64 4 Shop"));
	}

	@Test
	public void usingSign() throws Exception{
		travelSetup();
		// The travel menu has 54 slots. A player without the use node is refused, and a plain sign
		// produces no output at all.
		sees(play("alice use 0 64 0"), "alice * opens §3Fast Travel (54 slots)");
		assertEquals("bob: " + REFUSED + "\n", play("bob use 0 64 0"));
		play("admin sign 1 64 1 Shop");
		assertEquals("", play("alice use 1 64 1"));
	}

	@Test
	public void breakingSign() throws Exception{
		travelSetup();
		// A refused break cancels the event, so the Server keeps the block. An ordinary sign can
		// be broken by anyone.
		assertEquals("bob: " + REFUSED + "\nbob * block kept\n", play("bob break 0 64 0"));
		assertEquals("bob * block broke\n", play("bob perm fasttravel.sign.destroy", "bob break 0 64 0"));
		play("admin sign 1 64 1 Shop");
		assertEquals("carol * block broke\n", play("carol break 1 64 1"));
	}

	@Test
	public void travelMenu() throws Exception{
		travelSetup();
		String menu = play("alice use 0 64 0");
		// Slot 9's entry has usepermission true, so WARNING is appended after the travel line in
		// its lore.
		sees(menu, "slot 4: DIAMOND §cOld Town [The §6market, " + TRAVEL + "]", "slot 9: STONE Vault [Locked, " + TRAVEL + ", " + WARNING + "]");
		// A left click on slot 4 teleports to entry 1's stored coordinates, and the click is still
		// cancelled so the item stays.
		sees(play("alice left 4"), "teleported to world -3.5 70.0 12.25", "alice: §aYou've been teleported to §6§cOld Town§a.", "click cancelled");
		sees(play("alice use 0 64 0", "alice right 4"), "teleported to world -3.5 70.0 12.25");
		// Without fasttravel.location.vip the Vault entry refuses and closes the menu instead of
		// teleporting.
		String out = play("alice use 0 64 0", "alice left 9");
		sees(out, "alice: " + REFUSED, "closes the inventory");
		assertFalse(out, out.contains("teleported"));
		// Raw 58 in a 54-slot menu reaches the plug-in as slot 58 - 54 = 4 with an AIR item, and
		// slot 0 is empty. Together with the shift-click, none of these may teleport, and the last
		// two clicks must be cancelled.
		out = play("alice use 0 64 0", "alice shift 4", "alice left 58", "alice left 0");
		assertFalse(out, out.contains("teleported"));
		assertTrue(out, out.endsWith("click cancelled\nalice * click cancelled\n"));
		// The menu is rebuilt on reopening, so the new node removes the warning and lets slot 9
		// reach the nether world.
		out = play("alice perm fasttravel.location.vip", "alice close", "alice use 0 64 0");
		assertFalse(out, out.contains("Warning"));
		sees(play("alice left 9"), "teleported to nether 1.5 60.0 2.5");
	}

	@Test
	public void dropsBlockedOnlyWhileMenuOpen() throws Exception{
		travelSetup();
		// Drops are cancelled only while the travel menu is open; after close the Server lets the
		// item go.
		sees(play("alice use 0 64 0", "alice drop"), "drop cancelled");
		sees(play("alice close", "alice drop"), "dropped the item");
	}

	@Test
	public void help() throws Exception{
		start(null);
		// fasttravel.commands.use alone is not enough; help also needs fasttravel.commands.help.
		sees(play("alice perm fasttravel.commands.use", "alice /ft help"), NO_COMMAND);
		sees(play("alice perm fasttravel.commands.help", "alice /ft help"), "§3/ft create - Create a FastTravel location.");
	}

	@Test
	public void create() throws Exception{
		start(LOCATIONS);
		// Alice stands at 1.5 64 -2.25. The first create lacks the permission argument, and the
		// second has AIR in hand.
		play("alice perm fasttravel.commands.use", "alice perm fasttravel.commands.create", "alice at world 1.5 64 -2.25");
		sees(play("alice /ft create Camp Tents"), "alice: §3Syntax: /ft create <name> <description> <permission>");
		sees(play("alice /ft create Camp Tents vip"), "alice: §cYou cannot put AIR as an item.");
		String screen = play("alice hold COMPASS", "alice /ft create Camp Tents vip");
		// Occupied slots 4 and 9 show as REDSTONE_BLOCK on the create screen.
		sees(screen, "opens §3Fast Travel Create Screen", "slot 4: REDSTONE_BLOCK", "slot 9: REDSTONE_BLOCK");
		// A click outside the window (-999) and one in the player's own area (60) are both just
		// cancelled.
		assertEquals("alice * click cancelled\nalice * click cancelled\n", play("alice left -999", "alice left 60"));
		sees(play("alice left 7"), "alice: §aYou succesfully added a new item in FastTravel Menu.");
		// The new entry takes id 2, not 55, and stores COMPASS as 345 with the player's
		// coordinates.
		sees(config(), "menu-name-2: Camp", "menu-description-2: Tents", "menu-permission-2: vip", "menu-usepermission-2: true",
				"menu-item-2: 345", "menu-slot-2: 7", "menu-location-world-2: world", "menu-location-x-2: 1.5", "menu-location-z-2: -2.25");
	}

	@Test
	public void edit() throws Exception{
		start(LOCATIONS);
		play("alice perm fasttravel.commands.use", "alice perm fasttravel.commands.edit");
		// The edit screen lists entries without the travel lore, and a left click prints the edit
		// commands for that id.
		sees(play("alice /ft edit"), "opens §3Fast Travel Edit Screen", "slot 4: DIAMOND §cOld Town [The §6market]");
		sees(play("alice left 4"), "§6/ft name 1 <name>", "§6/ft description 1 <description>", "§6/ft item 1", "§6/ft permission 1 <permission>");
		// A right click at raw 58 must leave the location alone; only the right click on slot 4
		// moves entry 1 to 7.5 65 -8, stored as doubles.
		play("alice at world 7.5 65 -8", "alice /ft edit", "alice right 58");
		sees(config(), "menu-location-x-1: -3.5");
		sees(play("alice /ft edit", "alice right 4"), "alice: §6X: 7.5");
		sees(config(), "menu-location-x-1: 7.5", "menu-location-y-1: 65.0", "menu-location-z-1: -8.0");
	}

	@Test
	public void editCommands() throws Exception{
		start(LOCATIONS);
		// The test expects the single literal node fasttravel.commands.* to admit every
		// subcommand.
		play("alice perm fasttravel.commands.*", "alice hold COMPASS");
		// Setting permission to no also turns usepermission off, as entry 54 shows.
		sees(play("alice /ft name 1 Harbor", "alice /ft description 1 Boats", "alice /ft permission 1 vip", "alice /ft permission 54 no", "alice /ft item 1"),
				"alice: §aYou succesfully changed ID 1 item.");
		sees(config(), "menu-name-1: Harbor", "menu-description-1: Boats", "menu-permission-1: vip", "menu-usepermission-1: true",
				"menu-usepermission-54: false", "menu-item-1: 345");
		// Id 9 is not in the config, so both name and item must report it as unknown.
		sees(play("alice /ft name 9 X", "alice /ft item 9"), "alice: §4Unknown ID.");
		// These syntax messages are §4, unlike the §3 create syntax.
		sees(play("alice /ft name 1", "alice /ft description 1", "alice /ft permission 1", "alice /ft item"),
				"§4Syntax: /ft name <id> <name>", "§4Syntax: /ft description <id> <description>", "§4Syntax: /ft permission <id> <name>", "§4Syntax: /ft item <id>");
		sees(play("alice hold AIR", "alice /ft item 1"), "alice: §4You cannot put AIR as an item.");
	}

	@Test
	public void commandGate() throws Exception{
		start(null);
		// Without fasttravel.commands.use every /ft is refused; with it, a bare /ft gives the help
		// syntax and an unknown word gives the unknown-parameter message.
		assertEquals("alice: " + NO_COMMAND + "\n", play("alice /ft help"));
		play("alice perm fasttravel.commands.use");
		assertEquals("alice: §3Syntax: /ft help\n", play("alice /ft"));
		assertEquals("alice: §3Unknown parameter, use /ft help.\n", play("alice /ft fly"));
		// The use node alone does not admit create.
		assertEquals("alice: " + NO_COMMAND + "\n", play("alice /ft create A B no"));
	}
}
