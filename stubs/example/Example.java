// The start: does a server's part for the plugin on the Bukkit stand-in, in target/server.
package example;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

import static org.bukkit.Material.*;

public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("target/server"));
        PluginManager manager = server.getPluginManager();
        manager.loadPlugin();
        ItemStack table = server.craft(DIAMOND, EMERALD, DIAMOND, GOLD_INGOT, WORKBENCH, GOLD_INGOT, DIAMOND, EMERALD, DIAMOND);
        System.out.println("crafted " + table + " named " + table.getItemMeta().getDisplayName());
        Block block = new Block(table, new Location(0, 64, 0));
        System.out.println("placed at " + block.getState().getLocation());
        Inventory inventory = block.getState().getInventory();
        World world = server.getWorld();
        for (String name : args) {
            int level = 30;
            Player player = new Player(world, GameMode.SURVIVAL, level);
            player.addPermission("TheUncraftingTable.use");
            world.drops.clear();
            world.dropLocations.clear();
            world.sounds.clear();
            manager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
            inventory.setItem(4, new ItemStack(Material.valueOf(name), 1));
            InventoryClickEvent click = new InventoryClickEvent(inventory, 0);
            manager.callEvent(click);
            manager.callEvent(new InventoryCloseEvent(player, inventory));
            System.out.println(name + ":");
            System.out.println("  click on locked slot 0 cancelled: " + click.isCancelled());
            for (int i = 0; i < world.drops.size(); i++) {
                System.out.println("  dropped " + world.drops.get(i) + " at " + world.dropLocations.get(i));
            }
            if (world.drops.isEmpty()) {
                System.out.println("  nothing dropped");
            }
            System.out.println("  sounds: " + world.sounds);
            System.out.println("  levels: " + level + " -> " + player.getLevel());
            System.out.println("  slot 4: " + inventory.getItem(4));
        }
    }
}
