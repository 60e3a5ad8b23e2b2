/*
 * Builds error messages prefixed with the plugin's display name and sends them to the command
 * sender. For a player, the same text, tagged with the player's name, is also copied to the server
 * console.
 */
package fr.soldanex.simpletag.error;

import fr.soldanex.simpletag.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Error {
    private final Main plugin;

    public Error(Main main) {
        plugin = main;
    }

    private void message(CommandSender commandSender, String message) {
        // Only player errors are mirrored to the console. Other senders, such as the console
        // itself, get a shorter prefix without a name, and the message is sent once.
        if(commandSender instanceof Player) {
            String msg = plugin.getDisplayName() + " §4ERROR > §8(§e" + commandSender.getName() + "§8) §r" + message;
            plugin.getServer().getConsoleSender().sendMessage(msg);
            commandSender.sendMessage(msg);
        } else {
            String msg = plugin.getDisplayName() + "§4[ERROR] §r" + message;
            commandSender.sendMessage(msg);
        }
    }

    public void permissionDenied(CommandSender commandSender) {
        message(commandSender, "§cPermission denied.");
    }

    public void commandNotFound(CommandSender commandSender) {
        message(commandSender, "§cCommand not found.");
    }
}
