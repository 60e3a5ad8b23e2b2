// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public class CommandSender {
    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    // An operator has every permission, any other sender none
    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean hasPermission(Permission permission) {
        return hasPermission(permission.getName());
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
