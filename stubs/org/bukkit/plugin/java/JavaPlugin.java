// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin implements Plugin {
    private final PluginLoader loader = new PluginLoader();
    private Server server;
    private String name;
    private File configFile;
    private FileConfiguration config;
    private boolean enabled;

    // The server hands in what plugin.yml gives before it enables the plugin
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final Server getServer() {
        return server;
    }

    public final String getName() {
        return name;
    }

    public final PluginLoader getPluginLoader() {
        return loader;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if(this.enabled == enabled) return;
        this.enabled = enabled;
        if(enabled) onEnable();
        else onDisable();
    }

    // Copies the config.yml of the plugin's jar to its data folder when there is none
    public void saveDefaultConfig() {
        if(configFile.exists()) return;
        try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if(config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        if(configFile.exists()) config.load(configFile);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
