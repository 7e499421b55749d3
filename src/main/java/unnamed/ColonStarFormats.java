/*
 * Holds two shared Guava splitters, one cutting at each ':' and one at each '*', plus per-instance
 * int, list and byte fields.
 */
package unnamed;


import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import java.util.ArrayList;

public final class ColonStarFormats {
    public static final Splitter colonFormat;
    public static final Splitter starFormat;
    public int adValue;
    public final ArrayList arrayList = new ArrayList();
    public byte bitField = 0;

    static {
        colonFormat = Splitter.on(CharMatcher.is(':'));
        starFormat = Splitter.on(CharMatcher.is('*'));
    }
}
