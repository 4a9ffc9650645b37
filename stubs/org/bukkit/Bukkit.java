// Stand-in for the Bukkit server API: the current server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
    static Server server; //the newest server replaces the old one

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
