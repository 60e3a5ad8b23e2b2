/*
 * Formats informational messages with the plugin's display name, a LOG marker and the sender's
 * name, and sends them to the sender. Each public method supplies one fixed message text for a
 * reload step or for the join-information toggle.
 */
package fr.soldanex.simpletag.log;

import fr.soldanex.simpletag.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class Log {
    private final Main plugin;

    public Log(Main main) {
        plugin = main;
    }

    private void message(CommandSender commandSender, String message) {
        // Unlike the error format, the sender's name is always included, even when the sender is
        // the console.
        String msg = plugin.getDisplayName() + " §3LOG > §8(§e" + commandSender.getName() + "§8) §r" + message;

        // Any sender other than the console also has the message copied to the console, so the
        // console sees every log line. When the sender is the console, the message is sent once,
        // not twice.
        if(!(commandSender instanceof ConsoleCommandSender)) {
            plugin.getServer().getConsoleSender().sendMessage(msg);
        }
        commandSender.sendMessage(msg);
    }

    public void reloadingConfig(CommandSender commandSender) {
        message(commandSender, "§bReloading config...");
    }

    public void configReloaded (CommandSender commandSender) {
        message(commandSender, "§bConfig reloaded.");
    }

    public void reloadingTags(CommandSender commandSender) {
        message(commandSender, "§bReloading tags...");
    }

    public void tagsReloaded (CommandSender commandSender) {
        message(commandSender, "§bTags reloaded.");
    }

    public void reloadingApi(CommandSender commandSender) {
        message(commandSender, "§bReloading api...");
    }

    public void apiReloaded (CommandSender commandSender) {
        message(commandSender, "§bApi reloaded.");
    }

    public void enableInfoOnJoin (CommandSender commandSender) {
        message(commandSender, "§bThe informations message will be sent when you join the server.");
    }

    public void disableInfoOnJoin (CommandSender commandSender) {
        message(commandSender, "§bThe informations message will no longer be sent.");
    }
}
