// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.command;

public class Command {
    private final String name;
    private final String permission;
    private final String usage;

    public Command(String name, String permission, String usage) {
        this.name = name;
        this.permission = permission;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getUsage() {
        return usage;
    }
}
