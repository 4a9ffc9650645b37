// Stand-in for the Bukkit server API: a YAML config whose missing keys read their defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    private FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values == null ? new LinkedHashMap<>() : values;
        this.defaults = defaults;
    }

    public static FileConfiguration load(File file, InputStream defaults) {
        try (InputStream in = defaults) {
            Map<String, Object> values = null;
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath())) {
                    values = new Yaml().load(reader);
                }
            }
            return new FileConfiguration(values, new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns the configuration itself, unlike Bukkit, where options() gives a separate
     * FileConfigurationOptions object.
     */
    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean copyDefaults) { //save() then writes the missing defaults too
        this.copyDefaults = copyDefaults;
        return this;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object section, String path) { //"A.B" is key B in section A
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
        }
        return section;
    }

    /**
     * Write failures become UncheckedIOException, unlike Bukkit's save(File), which declares
     * IOException.
     */
    public void save(File file) {
        if (copyDefaults) {
            merge(defaults, values);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> into) { //adds what into lacks, keeps what it has
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = into.get(entry.getKey());
            if (value == null) {
                into.put(entry.getKey(), entry.getValue());
            } else if (value instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
            }
        }
    }
}
