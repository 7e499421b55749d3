/*
 * Indexed, read-only access to a list of locales, plus its underlying raw object.
 */
package unnamed;

import java.util.Locale;

public interface LocaleList {

    Object getRaw();

    Locale get(int position);

    boolean isEmpty();

    int size();
}
