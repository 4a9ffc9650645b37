// Stand-in for the Bukkit server API: a player with levels, a game mode and permissions.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.World;

public class Player {
    private final World world;
    private final GameMode gameMode;
    private int level;
    private final Set<String> permissions = new HashSet<>();

    public Player(World world, GameMode gameMode, int level) {
        this.world = world;
        this.gameMode = gameMode;
        this.level = level;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * Only permissions added here count; Bukkit instead falls back to each unset permission's
     * declared default.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public World getWorld() {
        return world;
    }
}
