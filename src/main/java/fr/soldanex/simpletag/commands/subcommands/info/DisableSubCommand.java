/*
 * Handles the disable word of the info command: it turns off send-informations-on-join in the
 * plugin configuration and saves the configuration to disk.
 */
package fr.soldanex.simpletag.commands.subcommands.info;

import fr.soldanex.simpletag.Main;
import fr.soldanex.simpletag.commands.subcommands.SubCommand;
import fr.soldanex.simpletag.error.ErrorType;
import fr.soldanex.simpletag.log.LogType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class DisableSubCommand extends SubCommand {
	
	private final Main plugin;
	private final Permission permission;
	
	public DisableSubCommand(Main main, Permission perm) {
		this.plugin = main;
		this.permission = perm;
	}

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String[] args) {
		// Checking permission
		if(!commandSender.hasPermission(getPermission())) {
			plugin.sendError(commandSender, ErrorType.PERMISSION_DENIED);
			return true;
		}
		
		// The value changes only in the loaded configuration here; saveConfig below writes it to
		// the file, and the confirmation message goes out before that write.
		plugin.getConfig().set("send-informations-on-join", false);
		plugin.sendLog(commandSender, LogType.DISABLED_INFO_ON_JOIN);
		plugin.saveConfig();
		
		return true;
	}

	@Override
	protected Permission getPermission() {
		return permission;
	}

}
