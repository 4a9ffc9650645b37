// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound {
    BLOCK_DISPENSER_DISPENSE, BLOCK_ENCHANTMENT_TABLE_USE, ENTITY_BLAZE_DEATH
}
