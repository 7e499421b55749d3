package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

/** kotlinx.serialization's primitive kinds as the callers name them: a JSON literal is a string. */
public final class SerialKind {
	public static final PrimitiveKind LITERAL = PrimitiveKind.STRING.INSTANCE;
}
