/*
 * Routes a reload command to a child subcommand. The constructor registers "config" and "tags"
 * children that share this command's permission. onCommand picks the child by the name in args[1]
 * and hands it the full argument array without shifting it.
 */
package fr.soldanex.simpletag.commands.subcommands.reload;

import fr.soldanex.simpletag.Main;
import fr.soldanex.simpletag.commands.subcommands.SubCommand;
import fr.soldanex.simpletag.error.ErrorType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class ReloadCommand extends SubCommand {

    private final Main plugin;
    private final Permission permission;

    public ReloadCommand(Main main, Permission perm) {
        plugin = main;
        permission = perm;
        // Both children get the same Permission object, so a sender who passes this check also
        // passes theirs.
        registerSubCommand("config", new ConfigSubCommand(main, permission));
        registerSubCommand("tags", new TagSubCommand(main, permission));
    }

    public boolean onCommand(CommandSender commandSender, Command command, String[] args) {
        // Check Permission
        if(!commandSender.hasPermission(getPermission())) {
            plugin.sendError(commandSender, ErrorType.PERMISSION_DENIED);
            return true;
        }

        // Index 1 holds the target name, so with fewer than two arguments there is nothing to
        // dispatch and false is returned without any error message.
        if(args.length < 2) return false;
        SubCommand sbCmd = getCommand(args[1]);

        if(sbCmd == null) {
            plugin.sendError(commandSender, ErrorType.COMMAND_NOT_FOUND);
            return false;
        }

        return sbCmd.onCommand(commandSender, command, args);
    }

    @Override
    public Permission getPermission() {
        return permission;
    }
}
