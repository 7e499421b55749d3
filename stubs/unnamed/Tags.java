// Stand-in for media3's Util.normalizeLanguageCode: a language tag lower-cased with hyphens, its ISO 639-2 language as ISO 639-1.
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Tags {
	public static final Map<String, String> ISO3_TO_ISO2 = new HashMap<>();

	static {
		for (String language : Locale.getISOLanguages()) {
			ISO3_TO_ISO2.put(new Locale(language).getISO3Language(), language);
		}
	}

	public static String parse(String language) {
		String tag = language.replace('_', '-');
		if (tag.isEmpty() || tag.equals("und")) {
			tag = language;
		}
		tag = tag.toLowerCase(Locale.ROOT);
		String main = tag.split("-", 2)[0];
		String replacement = ISO3_TO_ISO2.get(main);
		return replacement == null ? tag : replacement + tag.substring(main.length());
	}
}
