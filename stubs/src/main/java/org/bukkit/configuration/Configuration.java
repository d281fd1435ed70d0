// Stand-in for a plug-in's config.yml, read and written with SnakeYAML, with the bundled file as defaults.
package org.bukkit.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration{
	File file;
	Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults = new LinkedHashMap<>();
	boolean copy;

	public Configuration(File file, InputStream bundled){
		this.file = file;
		try{
			read(defaults, bundled);
			if(file.exists()){
				read(values, new FileInputStream(file));
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	static void read(Map<String, Object> map, InputStream in) throws IOException{
		try(InputStream i = in){
			Map<String, Object> m = new Yaml().load(i);
			if(m != null){
				map.putAll(m);
			}
		}
	}

	Object get(String key){
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public boolean contains(String key){
		return get(key) != null;
	}

	public String getString(String key){
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	public int getInt(String key){
		Object v = get(key);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public double getDouble(String key){
		Object v = get(key);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public boolean getBoolean(String key){
		return Boolean.TRUE.equals(get(key));
	}

	public void set(String key, Object value){
		values.put(key, value);
	}

	public void addDefault(String key, Object value){
		defaults.put(key, value);
	}

	public Configuration options(){
		return this;
	}

	public void copyDefaults(boolean copy){
		this.copy = copy;
	}

	/**
	 * Takes no file, unlike Bukkit's save(File). Defaults are written only after
	 * copyDefaults(true), and the copy happens only here, not when reading.
	 */
	public void save(){
		Map<String, Object> all = new LinkedHashMap<>();
		if(copy){
			all.putAll(defaults);
		}
		all.putAll(values);
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer w = new FileWriter(file)){
			new Yaml(o).dump(all, w);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
