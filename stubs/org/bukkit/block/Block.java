// Stand-in for the Bukkit server API: a block placed from an item.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final Material type;
    private final Dropper state;

    public Block(ItemStack placed, Location location) {
        type = placed.getType();
        state = type == Material.DROPPER ? new Dropper(location, placed.getItemMeta().getDisplayName()) : null;
    }

    public Material getType() {
        return type;
    }

    public Dropper getState() { //null for blocks that are no dropper
        return state;
    }
}
