/*
 * Reloads the plugin configuration on command. After a permission check it logs the start, calls
 * plugin.reloadConfig(), then logs completion to the sender, so the two log lines bracket the
 * reload.
 */
package fr.soldanex.simpletag.commands.subcommands.reload;

import fr.soldanex.simpletag.Main;
import fr.soldanex.simpletag.commands.subcommands.SubCommand;
import fr.soldanex.simpletag.error.ErrorType;
import fr.soldanex.simpletag.log.LogType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class ConfigSubCommand extends SubCommand {
    private final Main plugin;
    private final Permission permission;

    public ConfigSubCommand(Main main, Permission perm) {
        plugin = main;
        permission = perm;
    }

    public boolean onCommand(CommandSender commandSender, Command command, String[] args) {
        // Check Permission
        if(!commandSender.hasPermission(getPermission())) {
            plugin.sendError(commandSender, ErrorType.PERMISSION_DENIED);
            // Returns true even when permission is denied; only the error message sent to the
            // sender reports the failure.
            return true;
        }

        plugin.sendLog(commandSender, LogType.RELOADING_CONFIG);
        // The completion line is sent only after reloadConfig returns, so a throw here leaves only
        // the start line sent.
        plugin.reloadConfig();
        plugin.sendLog(commandSender, LogType.CONFIG_RELOADED);
        return true;
    }

    protected Permission getPermission() {
        return permission;
    }

}
