// Stand-in for the plug-in base class: its server, its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;

public class JavaPlugin{
	public Server server;
	public File folder;
	Configuration config;

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public Server getServer(){
		return server;
	}

	/**
	 * Reads config.yml only on the first call. This class has no reloadConfig, so later changes on
	 * disk are never seen.
	 */
	public Configuration getConfig(){
		if(config == null){
			config = new Configuration(new File(folder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig(){
		getConfig().save();
	}

	public void saveDefaultConfig(){
		File file = new File(folder, "config.yml");
		if(!file.exists()){
			file.getParentFile().mkdirs();
			try(InputStream in = getClass().getResourceAsStream("/config.yml")){
				Files.copy(in, file.toPath());
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}
}
