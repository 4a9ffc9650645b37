// Stand-in for the Bukkit server API: a dropper's state with its live inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Dropper implements InventoryHolder {
    private final Location location;
    private final String customName;
    private final Inventory inventory;

    public Dropper(Location location, String customName) {
        this.location = location;
        this.customName = customName;
        inventory = new Inventory(InventoryType.DROPPER, customName == null ? "Dropper" : customName, this);
    }

    public String getCustomName() {
        return customName;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Location getLocation() { //a new copy each call
        return location.clone();
    }
}
