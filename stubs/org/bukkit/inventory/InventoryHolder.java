// Stand-in for the Bukkit server API: what an inventory belongs to, such as a dropper.
package org.bukkit.inventory;

public interface InventoryHolder {
}
