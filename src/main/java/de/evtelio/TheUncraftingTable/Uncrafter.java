/*
 * Turns an undamaged armor piece or tool into raw materials dropped just above the table and
 * charges experience levels for it. uncrafting checks the level cost, then tries the armor cases
 * when Config.AllowArmor is set and the tool cases when Config.AllowTools is set. The first match
 * drops the parts through stack1 or stack2, which consume the input and play the success sound,
 * and then subExp takes the levels. Input that matches no enabled case, or fails the durability
 * test, ends in the fail sound and is left untouched. Settings are read from the plugin config on
 * each call.
 */
package de.evtelio.TheUncraftingTable;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Uncrafter {
    /**
     * Called by the listener when a table menu closes with something in its centre slot. Each
     * successful case returns at once, so a call uncrafts at most one item and charges levels at
     * most once; the item is dereferenced by every case test, so it must not be null once either
     * branch is enabled.
     */
    public static void uncrafting(ItemStack item, Location location, Player player) {
        // Bukkit's Location.add shifts the passed location itself and returns it, so dropLocation
        // and location are the same object one block above the table, and the sounds below play
        // there as well.
        Location dropLocation = location.add(0, 1, 0);

        // Example: with a LevelCost of 3, a survival player at level 2 gets the fail sound and the
        // return leaves the item in place with nothing charged, while a player at level 3 passes
        // this check.
        if ((player.getLevel() < (TheUncraftingTable.getPlugin().getConfig().getInt("Config.LevelCost")))) { //Check if player has enough levels
            // Only survival and adventure players are stopped for lacking levels; players in any
            // other mode carry on, and subExp later clamps their level at 0 instead of letting it
            // go negative.
            if (player.getGameMode().equals(GameMode.SURVIVAL) || player.getGameMode().equals(GameMode.ADVENTURE)) {
                soundfail(location, player);
                return;
            }
        }

        // Piece counts follow the material used by each recipe: helmet 5, chestplate 8, leggings
        // 7, boots 4.
        if (TheUncraftingTable.getPlugin().getConfig().getBoolean("Config.AllowArmor")) { //Armor Uncrafts

            //Diamond
            if (item.getType() == Material.DIAMOND_HELMET && checkDurability(item)) {
                // Example: an undamaged diamond helmet drops 5 diamonds above the table, then
                // subExp takes the level cost; none of the later checks run for that call.
                stack1(dropLocation, player, item, (getItemStack(Material.DIAMOND, 5)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_CHESTPLATE && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.DIAMOND, 8)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_LEGGINGS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.DIAMOND, 7)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_BOOTS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.DIAMOND, 4)));
                subExp(player);
                return;
            }

            //Gold
            if (item.getType() == Material.GOLD_HELMET && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 5)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_CHESTPLATE && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 8)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_LEGGINGS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 7)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_BOOTS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 4)));
                subExp(player);
                return;
            }

            //Iron
            if (item.getType() == Material.IRON_HELMET && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 5)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_CHESTPLATE && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 8)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_LEGGINGS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 7)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_BOOTS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 4)));
                subExp(player);
                return;
            }

            //Leather
            if (item.getType() == Material.LEATHER_HELMET && checkDurability(item)) {
                // Leather pieces give back leather in the same 5, 8, 7 and 4 counts as the metal
                // sets.
                stack1(dropLocation, player, item, (getItemStack(Material.LEATHER, 5)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.LEATHER_CHESTPLATE && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.LEATHER, 8)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.LEATHER_LEGGINGS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.LEATHER, 7)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.LEATHER_BOOTS && checkDurability(item)) {
                stack1(dropLocation, player, item, (getItemStack(Material.LEATHER, 4)));
                subExp(player);
                return;
            }
        }

        // Tool cases drop the head material plus sticks in recipe amounts: sword 2 and 1 stick,
        // hoe 2 and 2, pickaxe and axe 3 and 2, spade 1 and 2. This branch is reached only when no
        // armor case returned first.
        if (TheUncraftingTable.getPlugin().getConfig().getBoolean("Config.AllowTools")) { //tool uncrafts

            //Diamond
            if (item.getType() == Material.DIAMOND_SWORD && checkDurability(item)) {
                // Example: an undamaged diamond sword drops 2 diamonds and 1 stick one block above
                // the table, then costs the configured LevelCost in levels.
                stack2(dropLocation, player, item, (getItemStack(Material.DIAMOND, 2)), (getItemStack(Material.STICK, 1)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_HOE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.DIAMOND, 2)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_PICKAXE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.DIAMOND, 3)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_AXE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.DIAMOND, 3)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_SPADE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.DIAMOND, 1)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.DIAMOND_SWORD && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.DIAMOND, 2)), (getItemStack(Material.STICK, 1)));
                subExp(player);
                return;
            }

            //Gold
            if (item.getType() == Material.GOLD_SWORD && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 2)), (getItemStack(Material.STICK, 1)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_HOE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 2)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_PICKAXE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 3)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_AXE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 3)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_SPADE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 1)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.GOLD_SWORD && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.GOLD_INGOT, 2)), (getItemStack(Material.STICK, 1)));
                subExp(player);
                return;
            }

            //Iron
            if (item.getType() == Material.IRON_SWORD && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 2)), (getItemStack(Material.STICK, 1)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_HOE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 2)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_PICKAXE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 3)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_AXE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 3)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_SPADE && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 1)), (getItemStack(Material.STICK, 2)));
                subExp(player);
                return;
            }

            if (item.getType() == Material.IRON_SWORD && checkDurability(item)) {
                stack2(dropLocation, player, item, (getItemStack(Material.IRON_INGOT, 2)), (getItemStack(Material.STICK, 1)));
                subExp(player);
                return;
            }
        }

        // Reached when the input type has no enabled case or checkDurability rejected it; nothing
        // is dropped, the item is not consumed and no levels are taken.
        soundfail(location, player);
    }

        // own methods (utils)

    private static void subExp(Player player) {
            // Example: level 10 with a LevelCost of 3 leaves level 7; a creative player below the
            // cost ends at level 0.
            player.setLevel(Math.max(0, player.getLevel() - TheUncraftingTable.getPlugin().getConfig().getInt("Config.LevelCost")));

    }

    /**
     * Builds a new stack on each call, so every drop gets its own item object.
     */
    private static ItemStack getItemStack(Material material, int amount) {
        return new ItemStack(material, amount);
    }

    /**
     * Returns true for any item when Config.IgnoreDurability is set, which lets damaged gear be
     * uncrafted at full yield.
     */
    private static boolean checkDurability(ItemStack item) { //check if is durability config
        if (TheUncraftingTable.getPlugin().getConfig().getBoolean("Config.IgnoreDurability")) {
            return true;
        }
        // In this API durability counts damage taken, so 0 means undamaged. Example: a helmet with
        // durability 12 fails here, and since no other case matches its type, the call ends in the
        // fail sound with the helmet kept.
        if (item.getDurability() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays the two success sounds at volume 3 and pitch 0.5 when Config.UncraftingSound is set;
     * it is called only from stack1 and stack2, after the parts have dropped.
     */
    private static void sound(Location location, Player player) {
        if (TheUncraftingTable.getPlugin().getConfig().getBoolean("Config.UncraftingSound")) {
            player.getWorld().playSound(location, Sound.BLOCK_DISPENSER_DISPENSE, 3f, 0.5f);
            player.getWorld().playSound(location, Sound.BLOCK_ENCHANTMENT_TABLE_USE, 3f, 0.5f);
        }
    }

    /**
     * Fail counterpart of sound, gated by Config.FailSound; uncrafting uses it both for a player
     * short on levels and for input no case accepts.
     */
    private static void soundfail(Location location, Player player) {
        if (TheUncraftingTable.getPlugin().getConfig().getBoolean("Config.FailSound")) {
            player.getWorld().playSound(location, Sound.ENTITY_BLAZE_DEATH, 3f, 0.5f);
        }
    }

    private static void stack1(Location location, Player player, ItemStack item, ItemStack result) { //less code :)
        // Zeroing the amount of the passed stack is what consumes the input; the dropped parts are
        // new stacks, so nothing of the input, such as its enchantments or name, carries over.
        item.setAmount(0);
        player.getWorld().dropItemNaturally(location, (result));
        sound(location, player);
    }

    /**
     * Same as stack1 but drops two stacks, the head material first and the sticks second, each as
     * its own item entity with the small random spread that dropItemNaturally applies.
     */
    private static void stack2(Location location, Player player, ItemStack item, ItemStack first, ItemStack second) { //less code :)
        item.setAmount(0);
        player.getWorld().dropItemNaturally(location, (first));
        player.getWorld().dropItemNaturally(location, (second));
        sound(location, player);
    }
}
