package unnamed;

import java.util.ArrayList;

public final class ColonStarFormats {
    public static final MatchRule colonFormat;
    public static final MatchRule starFormat;
    public int adValue;
    public final ArrayList arrayList = new ArrayList();
    public byte bitField = 0;

    static {
        // Both rules are built once when the class loads and are shared; each matches one literal
        // character.
        CharMatcher colonMatcher = new CharMatcher(':', (byte) 0);
        colonFormat = new MatchRule(new MatcherNode(colonMatcher));
        CharMatcher starMatcher = new CharMatcher('*', (byte) 0);
        starFormat = new MatchRule(new MatcherNode(starMatcher));
    }
}
