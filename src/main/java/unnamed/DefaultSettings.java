/*
 * Exposes a single shared default ConfigHolder, created once when the class loads.
 */
package unnamed;

public abstract class DefaultSettings {
    public static final ConfigHolder DEFAULT = new ConfigHolder(new ConfigEntry((byte) 12), (byte) 0);
}
