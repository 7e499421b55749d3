package unnamed;

import kotlin.KotlinNothingValueException;

/** What Kotlin throws where a function returning Nothing returned. */
public final class Unreachable {
	public static void fail() {
		throw new KotlinNothingValueException();
	}
}
