/*
 * Second dispatch level for the info word: after its own permission check, it looks up the second
 * argument among the enable and disable handlers registered in its constructor.
 */
package fr.soldanex.simpletag.commands.subcommands.info;

import fr.soldanex.simpletag.Main;
import fr.soldanex.simpletag.commands.subcommands.SubCommand;
import fr.soldanex.simpletag.error.ErrorType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class InfoCommand extends SubCommand {
	
	private final Main plugin;
	private final Permission permission;
	
	public InfoCommand(Main main, Permission perm) {
		this.plugin = main;
		this.permission = perm;
		// Children get the same permission object, so one node governs every level.
		registerSubCommand("disable", new DisableSubCommand(main, this.permission));
		registerSubCommand("enable", new EnableSubCommand(main, this.permission));
	}

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String[] args) {
		// Checking permission
		if(!commandSender.hasPermission(getPermission())) {
			plugin.sendError(commandSender, ErrorType.PERMISSION_DENIED);
			return true;
		}
		
		// Checking if the command has enough arguments
		if(args.length < 2) 
			return false;
		
		// Getting subcommand according to args[1]
		SubCommand sbCmd = getCommand(args[1]);
		
		// Checking if the subcommand exists
		if(sbCmd == null) {
			plugin.sendError(commandSender, ErrorType.COMMAND_NOT_FOUND);
			// Returning false after the error lets Bukkit show the usage text too.
			return false;
		}
		
		// Children receive the full array unchanged, still starting with "info".
		return sbCmd.onCommand(commandSender, command, args);
	}

	@Override
	public Permission getPermission() {
		return permission;
	}

}
