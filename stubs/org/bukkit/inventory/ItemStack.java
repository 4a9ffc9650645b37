// Stand-in for the Bukkit server API: a stack of items with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) { //a copy
        this(stack.type, stack.amount);
        durability = stack.durability;
        meta = stack.getItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() { //a copy
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    /**
     * Prints amount and type, such as 1 DROPPER, unlike Bukkit, whose toString uses a longer
     * ItemStack{...} form.
     */
    @Override
    public String toString() {
        return amount + " " + type;
    }
}
