// Stand-in for an unidentified library's empty format (CodecProvider's getFormat default).
package unnamed;

public final class EmptyFormat {
    public static final EmptyFormat INSTANCE = new EmptyFormat();
}
