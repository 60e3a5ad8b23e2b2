/*
 * Bukkit listener that loads a player's tag through the plugin whenever they join the server or
 * change worlds. On join, operators also get an information message when the config option
 * send-informations-on-join is true.
 */
package fr.soldanex.simpletag.listeners.minecraft;

import fr.soldanex.simpletag.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinWorld implements Listener {
    private Main plugin;

    public PlayerJoinWorld(Main main) {
        plugin = main;
    }

    @EventHandler
    public void onJoinWorld(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // Only operators see the message. getBoolean yields false when the key is absent and has
        // no default, which also suppresses it.
        if(player.isOp() && plugin.getConfig().getBoolean("send-informations-on-join")) {
            player.sendMessage(plugin.getDisplayName() + " §3§lImportant informations :");
            player.sendMessage("§8- §bIf you have §b§lany issue §bwith the plugin, go to this link to post a message with the issue : \n" +
                    "§3§uhttps://www.spigotmc.org/threads/simpletag.596200/");
            player.sendMessage("§8- §bIf you need §b§linformations §bon how to use the plugin, go to this link : \n" +
                    "§3§uhttps://www.spigotmc.org/resources/simpletag.108580/field?field=documentation");
            player.sendMessage("§8- §bIf you want to disable this message, execute this command: \n" +
                    "§3§l/simpletag info disable");
        }

        // Runs for every joining player, operator or not, after the optional message.
        plugin.loadPlayerTag(player);
    }

    @EventHandler
    public void onChangeWorld(PlayerChangedWorldEvent event) {
        // The tag is loaded again on each world change, not only on join.
        plugin.loadPlayerTag(event.getPlayer());
    }
}
