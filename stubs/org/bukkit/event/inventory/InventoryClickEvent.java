// Stand-in for the Bukkit server API: a click in the view of a 3x3 inventory above the player's own.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
    private final Inventory inventory;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(Inventory inventory, int rawSlot) { //0-8 the inventory, 9-35 the player's, 36-44 the hotbar
        this.inventory = inventory;
        this.rawSlot = rawSlot;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getSlot() { //the index within the clicked inventory
        return rawSlot < 36 ? rawSlot : rawSlot - 36;
    }

    public InventoryType.SlotType getSlotType() {
        return rawSlot < 36 ? InventoryType.SlotType.CONTAINER : InventoryType.SlotType.QUICKBAR;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
