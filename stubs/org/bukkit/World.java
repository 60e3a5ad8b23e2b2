// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
    private final String name;
    // The players in this world; Player.setWorld keeps it up to date
    private final List<Player> players = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Player> getPlayers() {
        return players;
    }
}
