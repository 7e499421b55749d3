package unnamed;

import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;

/** VersionNumber's companion: its serializer, and a version read from its printed form. */
public final class VersionNumberCompanion {
	public KSerializer<VersionNumber> serializer() {
		return VersionNumberSerializer.INSTANCE;
	}

	/** Reads "major.minor[.patch[.build]]"; null when the text is not such a version. */
	public VersionNumber fromString(String text) {
		String[] parts = text.split("\\.");
		if (parts.length < 2 || parts.length > 4) {
			return null;
		}
		Integer[] numbers = new Integer[4];
		for (int i = 0; i < parts.length; i++) {
			numbers[i] = StringsKt.toIntOrNull(parts[i]);
			if (numbers[i] == null || numbers[i] < 0) {
				return null;
			}
		}
		return new VersionNumber(numbers[0], numbers[1], numbers[2] == null ? 0 : numbers[2], numbers[3]);
	}
}
