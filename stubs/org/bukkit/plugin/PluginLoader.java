// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {
    // onDisable runs and the plugin is no longer enabled
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
