/*
 * Registry of named property files: each new store registers itself by name, and lookup finds it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigStore {
    private static final Map<String, ConfigStore> stores = new ConcurrentHashMap<>();

    private final File file;

    public ConfigStore(String name, File file) {
        this.file = file;
        // Replaces any earlier store under the same name; a null name throws, because
        // ConcurrentHashMap rejects null keys.
        stores.put(name, this);
    }

    public static ConfigStore lookup(String name) {
        ConfigStore store = stores.get(name);
        if (store == null) {
            throw new IllegalStateException("No config store named " + name);
        }
        return store;
    }

    /**
     * Rereads the file on every call; a missing file raises FileNotFoundException.
     */
    public Properties load() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        return properties;
    }
}
