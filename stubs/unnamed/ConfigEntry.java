// Stand-in for an unidentified library's defaults entry, made by kind (DefaultSettings' value).
package unnamed;

public final class ConfigEntry {
    public final byte kind;

    public ConfigEntry(byte kind) {
        this.kind = kind;
    }
}
