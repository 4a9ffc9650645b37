// Stand-in for the bStats metrics class: it takes the plugin and sends nothing.
package de.evtelio.bstats;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) {
    }
}
