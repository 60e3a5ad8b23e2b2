/*
 * Base for nested commands: each handler runs with the full argument array and can keep its own
 * name-to-handler map, so one level can dispatch to its children.
 */
package fr.soldanex.simpletag.commands.subcommands;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public abstract class SubCommand {
	
	private Map<String, SubCommand> subCommandsMap = new HashMap<>();
	
	public abstract boolean onCommand(CommandSender commandSender, Command command, String[] args);
	
	protected abstract Permission getPermission();
	
	/**
	 * A repeated name replaces the earlier handler.
	 */
	public void registerSubCommand(String cmdName, SubCommand subCmd) {
		subCommandsMap.put(cmdName, subCmd);
	}
	
	public SubCommand getCommand(String cmdName) {
		return subCommandsMap.get(cmdName);
	}

}
