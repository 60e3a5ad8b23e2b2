/*
 * Routes the simpletag command. It first checks the permission from the command's own definition,
 * then uses args[0] to pick a handler from a map filled in the constructor, and passes the whole
 * argument array on so each handler reads its own position. Tab completion offers fixed word lists
 * rather than reading that map.
 */
package fr.soldanex.simpletag.commands;

import fr.soldanex.simpletag.Main;
import fr.soldanex.simpletag.commands.subcommands.SubCommand;
import fr.soldanex.simpletag.commands.subcommands.info.InfoCommand;
import fr.soldanex.simpletag.commands.subcommands.reload.ReloadCommand;
import fr.soldanex.simpletag.error.ErrorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.permissions.Permission;

public class SimpleTagCommand implements TabExecutor {

	private Map<String, SubCommand> subCommandsMap = new HashMap<>();
	
	/**
	 * One permission node shared by both handlers and, through them, by their children.
	 */
	private final Permission permission = new Permission("simpletag.reload");
	
	private final Main plugin;
	
	public SimpleTagCommand(Main main) {
		this.plugin = main;
		subCommandsMap.put("reload", new ReloadCommand(plugin, permission));
		subCommandsMap.put("info", new InfoCommand(plugin, permission));
	}
	
	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {		
		
		// Checking permission
		if(!commandSender.hasPermission(command.getPermission())) {
			plugin.sendError(commandSender, ErrorType.PERMISSION_DENIED);
			// Returning true stops Bukkit from also printing the usage text after the error.
			return true;
		}
		
		// Checking if the command has enough arguments
		if(args.length < 2) 
			return false;
		
		// Getting subcommand according to args[0]
		SubCommand sbCmd = getCommand(args[0]);
		
		// Checking if the subcommand exists
		if(sbCmd == null) {
			plugin.sendError(commandSender, ErrorType.COMMAND_NOT_FOUND);
			// Returning false after the error lets Bukkit print the command's usage as well.
			return false;
		}
		
		// For "/simpletag info enable", args is ["info","enable"]: "info" picks the handler here,
		// and that handler reads args[1] itself, which is why fewer than two arguments are
		// rejected above.
		return sbCmd.onCommand(commandSender, command, args);
	}


	public SubCommand getCommand(String cmdName) {
		// Returns null for a name with no handler, and the match is case-sensitive.
		return subCommandsMap.get(cmdName);
	}


	@Override
	public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {
		List<String> completion = new ArrayList<>();
		
		if(args.length == 1) {
			completion.add("reload");
			completion.add("info");
		}
		else if(args.length == 2) {
			// Second-word suggestions depend on the first word, and any other first word gets an
			// empty list.
			if(args[0].equals("reload")) {
				completion.add("config");
				completion.add("tags");
			}
			else if(args[0].equals("info")) {
				completion.add("enable");
				completion.add("disable");
			}
		}
			
		return completion;
	}
	
}
