/*
 * Reloads the API and then the tags on command. After the permission check it calls the plugin's
 * reloadApi and then reloadTags, sending the sender a log line before and after each step.
 */
package fr.soldanex.simpletag.commands.subcommands.reload;

import fr.soldanex.simpletag.Main;
import fr.soldanex.simpletag.commands.subcommands.SubCommand;
import fr.soldanex.simpletag.error.ErrorType;
import fr.soldanex.simpletag.log.LogType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class TagSubCommand extends SubCommand {
    private final Main plugin;
    private final Permission permission;

    public TagSubCommand(Main main, Permission perm) {
        plugin = main;
        permission = perm;
    }

    public boolean onCommand(CommandSender commandSender, Command command, String[] args) {
        // Check Permission
        if(!commandSender.hasPermission(getPermission())) {
            plugin.sendError(commandSender, ErrorType.PERMISSION_DENIED);
            return true;
        }

        plugin.sendLog(commandSender, LogType.RELOADING_API);
        // reloadApi runs before reloadTags; if it throws, the tag reload and its log lines are
        // skipped.
        plugin.reloadApi();
        plugin.sendLog(commandSender, LogType.API_RELOADED);
        plugin.sendLog(commandSender, LogType.RELOADING_TAGS);
        plugin.reloadTags();
        plugin.sendLog(commandSender, LogType.TAGS_RELOADED);
        return true;
    }

    @Override
    protected Permission getPermission() {
        return permission;
    }
}
