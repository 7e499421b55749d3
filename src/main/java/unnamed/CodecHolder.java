/*
 * Builds two codecs and two factories once, when the class is initialized, each around its own
 * SerializerLookup or FactoryProvider. CodecConfig.useShared is read a single time, so all four
 * fields consistently pick SharedCodec or the other wrapper, and a later change to the flag does
 * not affect these final fields.
 */
package unnamed;

public abstract class CodecHolder {

    public static final Codec primaryCodec;
    public static final Codec secondaryCodec;
    public static final CodecFactory primaryFactory;
    public static final CodecFactory secondaryFactory;

    static {
        SerializerLookup primaryCodecProvider = new SerializerLookup((byte) 7);  // byte value 7
        // Copied into a local so that every branch below sees the same value, even if the flag
        // changes while initialization runs.
        boolean useShared = CodecConfig.useShared;
        primaryCodec = useShared
            ? new SharedCodec(primaryCodecProvider)
            : new DefaultCodec(primaryCodecProvider);

        SerializerLookup secondaryCodecProvider = new SerializerLookup((byte) 8);  // byte value 8
        secondaryCodec = useShared
            ? new SharedCodec(secondaryCodecProvider)
            : new DefaultCodec(secondaryCodecProvider);

        FactoryProvider primaryFactoryProvider = new FactoryProvider((byte) 22);  // byte value 22
        // When shared, the factories are SharedCodec instances too; otherwise a ParametrizedMapCache wraps
        // the factory provider.
        primaryFactory = useShared
            ? new SharedCodec(primaryFactoryProvider)
            : new ParametrizedMapCache(primaryFactoryProvider);

        FactoryProvider secondaryFactoryProvider = new FactoryProvider((byte) 23);  // byte value 23
        secondaryFactory = useShared
            ? new SharedCodec(secondaryFactoryProvider)
            : new ParametrizedMapCache(secondaryFactoryProvider);
    }
}
