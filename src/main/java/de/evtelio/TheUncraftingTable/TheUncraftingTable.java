/*
 * Plugin entry point: on enable it starts the metrics helper, registers the table listener, adds a
 * shaped recipe whose result is a dropper named with the table name, and writes the default
 * config. The listener and Uncrafter recognise a table only by that name, and Uncrafter reads its
 * settings through getPlugin each time it runs.
 */
package de.evtelio.TheUncraftingTable;

import de.evtelio.bstats.Metrics;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class TheUncraftingTable extends JavaPlugin {

    /**
     * Serves both as the crafted dropper's display name and as the menu title the listener
     * compares against, so a dropper counts as a table only while its name equals this exact
     * string.
     */
    private final static String TABLE_NAME = "UNCRAFTINGTABLE";

    @Override
    public void onEnable() {
        new Metrics(this);

        Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(), this);

        registerMainCraftingRecipe();
        loadConfig();
    }

    private void registerMainCraftingRecipe() {
        try {
            ItemStack resultItem = buildItem(Material.DROPPER, 1, TABLE_NAME, null);
            ShapedRecipe newRecipe = new ShapedRecipe(resultItem);
            newRecipe.shape("DED", "GCG", "DED");
            newRecipe.setIngredient('D', Material.DIAMOND);
            newRecipe.setIngredient('E', Material.EMERALD);
            newRecipe.setIngredient('G', Material.GOLD_INGOT);
            newRecipe.setIngredient('C', Material.WORKBENCH);
            getServer().addRecipe(newRecipe);
        } catch (Exception e) {
            getLogger().log(Level.WARNING,"Could not register main recipe!");
        }
    }

    public ItemStack buildItem(Material material, int amount, String displayName, ArrayList<String> lore) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public static String getTableName() { //smaller code to get tablename
        return TABLE_NAME;
    }

    public void loadConfig() { //create/check config
        // copyDefaults(true) fills in any missing keys from the defaults before saveConfig writes
        // the file, so the Config.* keys that Uncrafter reads are present.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public static Plugin getPlugin() { //smaller code to get plugin configs
        return Bukkit.getPluginManager().getPlugin("TheUncraftingTable");
    }
}
