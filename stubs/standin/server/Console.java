// Stand-in for the Minecraft server, which can't be had here: a console that loads the plugin that
// plugin.yml names, as a server does, beside the LuckPerms stand-in, then takes lines from standard
// input until "stop" or the end of input. The README lists its lines.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.luckperms.api.LuckPerms;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

import standin.luckperms.LuckPermsStandIn;

public class Console {
    private final Server server = new Server();
    private final LuckPermsStandIn luckPerms;
    private final File pluginsFolder;
    private final Map<String, Object> description;
    private JavaPlugin plugin;

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        run(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    // args: [plugins folder] [--without-luckperms]
    public static void run(String[] args, BufferedReader in) throws IOException {
        List<String> options = new ArrayList<>(List.of(args));
        boolean withLuckPerms = !options.remove("--without-luckperms");
        Console console = new Console(new File(options.isEmpty() ? "plugins" : options.get(0)), withLuckPerms);
        for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if(line.isBlank()) continue;
            try {
                console.handle(line.stripLeading());
            } catch(RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        console.plugin.getPluginLoader().disablePlugin(console.plugin);
    }

    @SuppressWarnings("unchecked")
    private Console(File pluginsFolder, boolean withLuckPerms) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(server);
        luckPerms = withLuckPerms ? new LuckPermsStandIn() : null;
        if(withLuckPerms) server.getServicesManager().register(LuckPerms.class, luckPerms.api);
        description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
        commands.forEach((name, c) -> server.addCommand(new PluginCommand(name, c.get("permission"), c.get("usage"))));
        enablePlugin();
    }

    // Makes a new instance of the main class and enables it; what onEnable throws is printed
    private void enablePlugin() {
        String name = (String) description.get("name");
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        } catch(ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        plugin.init(server, name, new File(pluginsFolder, name));
        try {
            plugin.setEnabled(true);
        } catch(RuntimeException e) {
            System.out.println("Error occurred while enabling " + name);
            e.printStackTrace(System.out);
        }
    }

    private void handle(String line) {
        String[] words = line.split(" +");
        switch(words[0]) {
            case "join" -> {
                Player player = new Player(words[1], words.length > 3 && words[3].equals("op"), server.getScoreboardManager().getMainScoreboard());
                player.setWorld(server.getWorld(words[2]));
                server.getPluginManager().callEvent(new PlayerJoinEvent(player));
            }
            case "world" -> {
                Player player = server.getPlayerExact(words[1]);
                player.setWorld(server.getWorld(words[2]));
                server.getPluginManager().callEvent(new PlayerChangedWorldEvent(player));
            }
            case "as" -> dispatch(server.getPlayerExact(words[1]), line.split(" +", 3)[2]);
            case "tab" -> {
                String[] typed = line.substring(4).replaceFirst("^/", "").split(" ", -1);
                PluginCommand command = server.getPluginCommand(typed[0]);
                System.out.println(command == null ? List.of() : command.tabComplete(server.getConsoleSender(), typed[0], Arrays.copyOfRange(typed, 1, typed.length)));
            }
            case "list" -> {
                for(World world : server.getWorlds()) {
                    for(Player player : world.getPlayers()) {
                        Team team = player.getScoreboard().getEntryTeam(player.getName());
                        System.out.println(player.getName() + " (" + world.getName() + "): " + (team == null ? "" : team.getPrefix()) + player.getName());
                    }
                }
            }
            // This reload disables only this plugin, then makes a new instance of its main class
            // through the class already loaded, so static fields in the plugin's classes keep
            // their values, unlike a server reload, which loads the plugin jars anew.
            case "reload" -> {
                plugin.getPluginLoader().disablePlugin(plugin);
                enablePlugin();
            }
            case "lp" -> System.out.println("[LuckPerms] " + luckPerms(words, line));
            default -> dispatch(server.getConsoleSender(), line);
        }
    }

    private String luckPerms(String[] words, String line) {
        if(luckPerms == null) return "not running";
        switch(words[1] + " " + words[3]) {
            case "group setdisplayname": return luckPerms.setDisplayName(words[2], line.split(" +", 5)[4]);
            case "track append": return luckPerms.appendToTrack(words[2], words[4]);
            case "user parent": return luckPerms.setPrimaryGroup(user(words[2]), words[5]);
            case "user promote": return luckPerms.move(user(words[2]), words[4], 1);
            case "user demote": return luckPerms.move(user(words[2]), words[4], -1);
            default: return "unknown command";
        }
    }

    // The offline-mode UUID of the named player, online or not
    private UUID user(String name) {
        return new Player(name, false, null).getUniqueId();
    }

    private void dispatch(CommandSender sender, String commandLine) {
        if(!server.dispatchCommand(sender, commandLine.replaceFirst("^/", ""))) {
            System.out.println("Unknown command: " + commandLine);
        }
    }
}
