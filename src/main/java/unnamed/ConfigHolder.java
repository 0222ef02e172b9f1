/*
 * Wraps a single ConfigStore reference in an immutable field.
 */
package unnamed;

public final class ConfigHolder {
    public final ConfigStore config;

    public ConfigHolder(ConfigStore config) {
        this.config = config;
    }
}
