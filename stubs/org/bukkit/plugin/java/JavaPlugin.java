// Stand-in for the Bukkit server API: a plugin's base class with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File configFile;
    private FileConfiguration config;

    public void setDataFolder(File dataFolder) { //set by the loader
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    @Override
    public FileConfiguration getConfig() { //the file, with the bundled config.yml as defaults
        if (config == null) {
            config = FileConfiguration.load(configFile, getClass().getResourceAsStream("/config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
