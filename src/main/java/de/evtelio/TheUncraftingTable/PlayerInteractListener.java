package de.evtelio.TheUncraftingTable;

import org.bukkit.Material;
import org.bukkit.block.Dropper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Turns a dropper named as the uncrafting table into a one-slot menu. Only the centre slot 4 of
 * its 3x3 inventory stays usable; the other eight slots hold barrier fillers.
 */
public class PlayerInteractListener implements Listener {

    /**
     * The table in use. onInteract sets it to the table opened; onClose sets it to the table whose
     * menu was closed, as other players may have opened other tables since, then reads and clears it.
     */
    private Dropper dropper;
    private final ItemStack filler = getItemStack(Material.BARRIER, 1); //easy item for blocking menu slots


    @EventHandler
    public void onInteract(PlayerInteractEvent event) { //check if player interacts with block
        // The air actions are ruled out first, so getClickedBlock, which is null for them, is only
        // reached for block clicks.
        if (!(event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_AIR) && event.getClickedBlock().getType() == Material.DROPPER) { //just throw out when no dropper
            Dropper drop = (Dropper) event.getClickedBlock().getState();
            if (TheUncraftingTable.getTableName().equals(drop.getCustomName()) && event.getPlayer().hasPermission("TheUncraftingTable.use")) { //custom dropper; onClose clears the fillers only with permission
                setDropper(drop);
                // Fills every slot except the centre one, 4.
                drop.getInventory().setItem(0, filler);
                drop.getInventory().setItem(1, filler);
                drop.getInventory().setItem(2, filler);
                drop.getInventory().setItem(3, filler);
                drop.getInventory().setItem(5, filler);
                drop.getInventory().setItem(6, filler);
                drop.getInventory().setItem(7, filler);
                drop.getInventory().setItem(8, filler);
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) { //check if custom dropper menu closed
        if (event.getPlayer().hasPermission("TheUncraftingTable.use")) { //just throw out when no permission
            if (event.getInventory().getType() == InventoryType.DROPPER) {
                if (event.getInventory().getTitle().equals(TheUncraftingTable.getTableName())) { //custom dropper
                    setDropper((Dropper) event.getInventory().getHolder()); //the closed table itself
                    if (event.getInventory().getItem(4) != null) { //do not unnecessarily open player menu
                        Uncrafter.uncrafting(dropper.getInventory().getItem(4), dropper.getLocation(), (Player) event.getPlayer());
                    }
                    // Slot 4 is read only after uncrafting, so the stack put back is whatever the
                    // uncrafting left there.
                    ItemStack item = event.getInventory().getItem(4);
                    // Clearing removes the barrier fillers so they never stay in the block; only
                    // the centre item is put back.
                    dropper.getInventory().clear();
                    dropper.getInventory().setItem(4, item);
                    dropper = null;
                }
            }
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) { //nothing may be drag&dropped in the blocked slots
        if (event.getInventory().getTitle().equals(TheUncraftingTable.getTableName())) {
            if (event.getSlot() == 0 || event.getSlot() == 1 || event.getSlot() == 2 || event.getSlot() == 3 || event.getSlot() == 5 || event.getSlot() == 6 || event.getSlot() == 7 || event.getSlot() == 8) {
                // getSlot is the index within the clicked inventory, so the player's own slots 0
                // to 8 share these numbers. Only the table's CONTAINER slots are locked.
                if (event.getSlotType() == InventoryType.SlotType.CONTAINER) {
                    event.setCancelled(true);
                }
            }
        }
    }

    // own methods (utils)

    private static ItemStack getItemStack(Material material, int amount) { //smaller code to get an ItemStack-object
        return new ItemStack(material, amount);
    }

    private void setDropper(Dropper newDropper) {
        this.dropper = newDropper;
    }
}
