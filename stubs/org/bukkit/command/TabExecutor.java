// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
