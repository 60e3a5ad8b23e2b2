// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
    // The offline-mode UUID, made from the name
    private final UUID id;
    private World world;
    private Scoreboard scoreboard;

    public Player(String name, boolean op, Scoreboard mainScoreboard) {
        super(name, op);
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        scoreboard = mainScoreboard;
    }

    public UUID getUniqueId() {
        return id;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World to) {
        if(world != null) world.getPlayers().remove(this);
        world = to;
        to.getPlayers().add(this);
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public void sendMessage(String message) {
        // Prints the message on standard output with the player's name in brackets, where the test
        // reads it.
        System.out.println("[" + getName() + "] " + message);
    }
}
