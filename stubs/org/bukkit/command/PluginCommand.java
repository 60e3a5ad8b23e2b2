// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String permission, String usage) {
        super(name, permission, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    // An executor that returns false gets the usage sent to the sender
    public boolean execute(CommandSender sender, String label, String[] args) {
        if(!executor.onCommand(sender, this, label, args)) sender.sendMessage(getUsage());
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
