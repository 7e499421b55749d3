package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** Precondition checks: Kotlin's requireNotNull failure, media3's Assertions, Guava's Preconditions and the serialization plugin's missing-field throw. */
public final class Checks {
	/** requireNotNull's failure: an IllegalArgumentException with the message. */
	public static void fail(String message) {
		throw new IllegalArgumentException(message);
	}

	/** Kotlin's Int.coerceIn: the value kept between minimum and maximum. */
	public static int coerceIn(int value, int minimum, int maximum) {
		return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
	}

	public static void check(boolean condition) {
		checkState(condition);
	}

	public static void checkState(boolean condition) {
		if (!condition) {
			throw new IllegalStateException();
		}
	}

	public static void checkArgument(String message, boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	public static int checkIndex(int index, int size) {
		return java.util.Objects.checkIndex(index, size);
	}

	public static void checkRange(int from, int to, int size) {
		java.util.Objects.checkFromToIndex(from, to, size);
	}

	public static void throwMissingField(int seen, int required, SerialDescriptor descriptor) {
		PluginExceptionsKt.throwMissingFieldException(seen, required, descriptor);
	}

	/** check()'s failure: an IllegalStateException with the message. */
	public static void failState(String message) {
		throw new IllegalStateException(message);
	}

	/** require()'s failure: an IllegalArgumentException with the message. */
	public static void failArgument(String message) {
		throw new IllegalArgumentException(message);
	}
}
