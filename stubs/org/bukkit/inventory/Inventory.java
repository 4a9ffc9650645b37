// Stand-in for the Bukkit server API: a block's 3x3 inventory with its title.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final String title;
    private final InventoryHolder holder;
    private final ItemStack[] items = new ItemStack[9];

    public Inventory(InventoryType type, String title, InventoryHolder holder) {
        this.type = type;
        this.title = title;
        this.holder = holder;
    }

    public InventoryType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public ItemStack getItem(int index) { //the slot's own stack, null when empty
        ItemStack item = items[index];
        return item == null || item.getAmount() == 0 ? null : item;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
