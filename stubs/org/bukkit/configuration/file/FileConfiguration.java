// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// The top-level keys of a YAML file
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Keys are flat, with no dotted paths, and a value that is not a list throws
     * ClassCastException where Bukkit returns null.
     */
    public List<?> getList(String path) {
        return (List<?>) values.get(path);
    }

    // false for a missing key
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void load(File file) {
        try(Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> loaded = new Yaml().load(reader);
            values.clear();
            if(loaded != null) values.putAll(loaded);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.writeString(file.toPath(), new Yaml(options).dump(values));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
