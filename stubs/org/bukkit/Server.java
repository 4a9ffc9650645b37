// Stand-in for the Bukkit server API: a server with one world, its plugins and its recipes.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager;
    private final World world = new World();
    private final List<ShapedRecipe> recipes = new ArrayList<>();

    public Server(File folder) {
        pluginManager = new PluginManager(new File(folder, "plugins"));
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld() {
        return world;
    }

    public void addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
    }

    public ItemStack craft(Material... grid) { //a 3x3 grid, row by row, null for an empty cell
        for (ShapedRecipe recipe : recipes) {
            boolean match = true;
            for (int i = 0; i < 9; i++) {
                match &= recipe.getIngredientMap().get(recipe.getShape()[i / 3].charAt(i % 3)) == grid[i];
            }
            if (match) {
                return new ItemStack(recipe.getResult());
            }
        }
        return null;
    }
}
