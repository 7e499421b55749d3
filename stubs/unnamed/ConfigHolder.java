// Stand-in for an unidentified library's defaults holder and its entry (DefaultSettings' value).
package unnamed;

public final class ConfigHolder {
    public final ConfigEntry entry;
    public final byte mode;

    public ConfigHolder(ConfigEntry entry, byte mode) {
        this.entry = entry;
        this.mode = mode;
    }
}
