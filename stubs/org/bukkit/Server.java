// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Keeps worlds, players and commands in memory. Unlike Bukkit, which returns null for a world that
 * is not loaded, getWorld creates a new world. dispatchCommand splits only on spaces and finds
 * plugin commands by name, without aliases.
 */
public class Server {
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    // A world is made the first time it is asked for
    public World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public Player getPlayer(UUID id) {
        return findPlayer(p -> p.getUniqueId().equals(id));
    }

    public Player getPlayerExact(String name) {
        return findPlayer(p -> p.getName().equals(name));
    }

    private Player findPlayer(Predicate<Player> filter) {
        return worlds.values().stream().flatMap(w -> w.getPlayers().stream()).filter(filter).findFirst().orElse(null);
    }

    public void addCommand(PluginCommand command) {
        commands.put(command.getName(), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    // Returns false when no command has that name
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        PluginCommand command = commands.get(words[0]);
        if(command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
