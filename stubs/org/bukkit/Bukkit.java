// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static ServicesManager getServicesManager() {
        return server.getServicesManager();
    }
}
