/*
 * Exercises the uncrafting table plugin end to end on a Server built in a JUnit temporary folder:
 * each test crafts and places the table, fires interact, click and close events by hand, and then
 * checks the world's recorded drops, drop locations and sounds, the player's level and the table's
 * slots. start must run first, since the other helpers use the server, world, table and player it
 * sets, and a second start in one test replaces all four.
 */
package de.evtelio.TheUncraftingTable;

import java.io.File;
import java.nio.file.Files;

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
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

class TheUncraftingTableTest {
    /**
     * The table recipe's grid row by row, with the workbench in the centre; the same array also
     * crafts the item each table block is placed from.
     */
    private static final Material[] TABLE = {DIAMOND, EMERALD, DIAMOND, GOLD_INGOT, WORKBENCH, GOLD_INGOT, DIAMOND, EMERALD, DIAMOND};

    /**
     * A new empty folder for each test; a second start in the same test reuses it, so its config
     * overwrites the one saved before.
     */
    @TempDir
    File folder;
    private Server server;
    private World world;
    private Block table;
    private Player player;

    /**
     * Where enabling saves the plugin's config.yml, under the server's plugins folder.
     */
    private File configFile() {
        return new File(folder, "plugins/TheUncraftingTable/config.yml");
    }

    private void start(String config) throws Exception { //a new server with the table placed; config is the admin's file
        // With null nothing is written, so a fresh folder leaves the plugin only its bundled
        // defaults; the file must exist before the server loads the plugin.
        if (config != null) {
            configFile().getParentFile().mkdirs();
            Files.write(configFile().toPath(), config.getBytes());
        }
        server = new Server(folder);
        server.getPluginManager().loadPlugin();
        world = server.getWorld();
        // Placed from the crafted item, so its dropper takes that item's display name as its
        // custom name.
        table = new Block(server.craft(TABLE), new Location(0, 64, 0));
        // Survival with 30 levels, enough for the default cost of 3.
        player = player(GameMode.SURVIVAL, 30);
    }

    private Player player(GameMode gameMode, int level) {
        Player player = new Player(world, gameMode, level);
        player.addPermission("TheUncraftingTable.use");
        return player;
    }

    private Inventory uncraft(ItemStack item) throws Exception { //opens the table, puts item in slot 4, closes it
        // dropLocations is not reset here, so it keeps every drop location of the test.
        world.drops.clear();
        world.sounds.clear();
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, table));
        // Read after the right-click, since that click is what fills the outer slots with
        // barriers.
        Inventory inventory = table.getState().getInventory();
        inventory.setItem(4, item);
        server.getPluginManager().callEvent(new InventoryCloseEvent(player, inventory));
        return inventory;
    }

    /**
     * A refusal keeps the item in the centre, keeps the player's levels and drops nothing, but it
     * still empties slot 0, so closing lifts the barriers either way.
     */
    private void assertRefused(Material type) throws Exception {
        int level = player.getLevel();
        Inventory inventory = uncraft(new ItemStack(type, 1));
        assertEquals("[]", world.drops.toString());
        assertEquals(level, player.getLevel());
        assertEquals(type, inventory.getItem(4).getType());
        assertNull(inventory.getItem(0));
    }

    @Test
    void enableRegistersRecipeAndKeepsAdminConfig() throws Exception {
        start(null);
        ItemStack result = server.craft(TABLE);
        assertEquals("1 DROPPER", result.toString());
        assertEquals("UNCRAFTINGTABLE", result.getItemMeta().getDisplayName());
        String defaults = "Config:\n  LevelCost: 3\n  AllowArmor: true\n  AllowTools: true\n"
                + "  IgnoreDurability: false\n  UncraftingSound: true\n  FailSound: true\n";
        assertEquals(defaults, new String(Files.readAllBytes(configFile().toPath())));

        // An admin file holding only LevelCost 5 comes back with the missing keys added and its
        // own value kept.
        start("Config:\n  LevelCost: 5\n");
        assertEquals(defaults.replace("3", "5"), new String(Files.readAllBytes(configFile().toPath())));
        assertEquals(5, TheUncraftingTable.getPlugin().getConfig().getInt("Config.LevelCost"));
    }

    @Test
    void craftingTakesOnlyTheTableGrid() throws Exception {
        start(null);
        // An empty centre, or emeralds and gold ingots swapped, matches no registered recipe, so
        // craft gives null.
        assertNull(server.craft(DIAMOND, EMERALD, DIAMOND, GOLD_INGOT, null, GOLD_INGOT, DIAMOND, EMERALD, DIAMOND));
        assertNull(server.craft(DIAMOND, GOLD_INGOT, DIAMOND, EMERALD, WORKBENCH, EMERALD, DIAMOND, GOLD_INGOT, DIAMOND));
    }

    @Test
    void openingLocksAllButTheCentre() throws Exception {
        start(null);
        Inventory inventory = table.getState().getInventory();
        // An air click carries no block and a left click does not open the table, so neither puts
        // a barrier into slot 0.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, table));
        assertNull(inventory.getItem(0));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, table));
        assertNull(inventory.getItem(4));
        for (int i : new int[] {0, 1, 2, 3, 5, 6, 7, 8}) {
            assertEquals(BARRIER, inventory.getItem(i).getType());
        }
        // A plain dropper item has no display name, so this block's state has no custom name and
        // right-clicking it locks nothing.
        Block dropper = new Block(new ItemStack(DROPPER, 1), new Location(5, 64, 0));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, dropper));
        assertNull(dropper.getState().getInventory().getItem(0));
    }

    @Test
    void clicksOnLockedSlotsAreCancelled() throws Exception {
        start(null);
        for (int rawSlot : new int[] {0, 3, 4, 5, 8, 36, 40}) { //36 and 40: the player's hotbar slots 0 and 4
            InventoryClickEvent click = new InventoryClickEvent(table.getState().getInventory(), rawSlot);
            server.getPluginManager().callEvent(click);
            // Raw slots 36 and 40 give getSlot 0 and 4, like table slots, but slot type QUICKBAR,
            // and they must stay uncancelled; within the table only slot 4 is open.
            assertEquals(rawSlot < 9 && rawSlot != 4, click.isCancelled(), "raw slot " + rawSlot);
        }
    }

    @Test
    void closingUncraftsArmour() throws Exception {
        start(null);
        Inventory inventory = uncraft(new ItemStack(DIAMOND_LEGGINGS, 1));
        // Diamond leggings give back the seven diamonds of their recipe.
        assertEquals("[7 DIAMOND]", world.drops.toString());
        // One block above the table, which sits at y 64.
        assertEquals("[0.0,65.0,0.0]", world.dropLocations.toString());
        assertEquals("[BLOCK_DISPENSER_DISPENSE, BLOCK_ENCHANTMENT_TABLE_USE]", world.sounds.toString());
        // 30 levels minus the default cost of 3.
        assertEquals(27, player.getLevel());
        assertNull(inventory.getItem(4));
        assertNull(inventory.getItem(0));
        assertEquals(64, table.getState().getLocation().getY());
    }

    @Test
    void closingUncraftsTools() throws Exception {
        start(null);
        Inventory inventory = uncraft(new ItemStack(IRON_PICKAXE, 1));
        assertEquals("[3 IRON_INGOT, 2 STICK]", world.drops.toString());
        assertEquals(27, player.getLevel());
        assertNull(inventory.getItem(4));
    }

    @Test
    void eachCloseUsesItsOwnTable() throws Exception { //two players on two tables, then both on the same one
        start(null);
        Block other = new Block(server.craft(TABLE), new Location(9, 64, 0));
        Player second = player(GameMode.SURVIVAL, 30);
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, table));
        server.getPluginManager().callEvent(new PlayerInteractEvent(second, Action.RIGHT_CLICK_BLOCK, other));
        Inventory inventory = table.getState().getInventory();
        inventory.setItem(4, new ItemStack(IRON_PICKAXE, 1));
        server.getPluginManager().callEvent(new InventoryCloseEvent(player, inventory));
        // One location for each stack the pickaxe gives, both above the first table at x 0 and
        // none at the second table at x 9.
        assertEquals("[0.0,65.0,0.0, 0.0,65.0,0.0]", world.dropLocations.toString());
        assertNull(inventory.getItem(0));
        assertEquals(BARRIER, other.getState().getInventory().getItem(0).getType());
        // Both players now have the second table open; after both of them close it, slot 0 is
        // empty again.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, other));
        server.getPluginManager().callEvent(new InventoryCloseEvent(second, other.getState().getInventory()));
        server.getPluginManager().callEvent(new InventoryCloseEvent(player, other.getState().getInventory()));
        assertNull(other.getState().getInventory().getItem(0));
    }

    @Test
    void tooFewLevelsRefusedInSurvivalOnly() throws Exception {
        start(null);
        // Two levels is below the default cost of 3.
        player = player(GameMode.SURVIVAL, 2);
        assertRefused(DIAMOND_HELMET);
        assertEquals("[ENTITY_BLAZE_DEATH]", world.sounds.toString());
        // Creative mode skips the level check, even with the same two levels.
        player = player(GameMode.CREATIVE, 2);
        uncraft(new ItemStack(DIAMOND_HELMET, 1));
        assertEquals("[5 DIAMOND]", world.drops.toString());
    }

    @Test
    void damagedItemsRefusedUnlessDurabilityIgnored() throws Exception {
        start(null);
        ItemStack worn = new ItemStack(GOLD_SWORD, 1);
        // One point of damage makes the sword worn.
        worn.setDurability((short) 1);
        uncraft(worn);
        assertEquals("[]", world.drops.toString());
        start("Config:\n  IgnoreDurability: true\n");
        uncraft(worn);
        assertEquals("[2 GOLD_INGOT, 1 STICK]", world.drops.toString());
    }

    @Test
    void categorySwitchesAndOtherItemsRefuse() throws Exception {
        start(null);
        // An emerald is neither armour nor a tool.
        assertRefused(EMERALD);
        start("Config:\n  AllowArmor: false\n");
        assertRefused(LEATHER_BOOTS);
        // Each start writes a new config, so AllowArmor is back to its default true here, which is
        // why the boots below are uncrafted.
        start("Config:\n  AllowTools: false\n");
        assertRefused(DIAMOND_SPADE);
        uncraft(new ItemStack(LEATHER_BOOTS, 1));
        assertEquals("[4 LEATHER]", world.drops.toString());
    }

    @Test
    void soundSwitches() throws Exception {
        start("Config:\n  UncraftingSound: false\n  FailSound: false\n");
        uncraft(new ItemStack(IRON_HELMET, 1));
        assertEquals("[5 IRON_INGOT]", world.drops.toString());
        assertEquals("[]", world.sounds.toString());
        assertRefused(EMERALD);
        assertEquals("[]", world.sounds.toString());
    }

    @Test
    void playerWithoutPermissionGetsNothing() throws Exception {
        start(null);
        // Built directly instead of through player(), so it lacks TheUncraftingTable.use.
        player = new Player(world, GameMode.SURVIVAL, 30);
        Inventory inventory = uncraft(new ItemStack(DIAMOND_HELMET, 1));
        assertEquals("[]", world.drops.toString());
        assertEquals(30, player.getLevel());
        // The helmet stays whole in the centre and the barriers are still cleared.
        assertEquals(1, inventory.getItem(4).getAmount());
        assertNull(inventory.getItem(0));
    }
}
