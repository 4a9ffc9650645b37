// Stand-in for the Bukkit server API: a point in the world.
package org.bukkit;

public class Location {
    private double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location add(double x, double y, double z) { //moves this location itself
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public double getY() {
        return y;
    }

    @Override
    public Location clone() {
        return new Location(x, y, z);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
