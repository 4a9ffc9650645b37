// Stand-in for the Bukkit server API: a world that keeps what was dropped and what sounds played.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<Location> dropLocations = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
        dropLocations.add(location.clone());
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }
}
