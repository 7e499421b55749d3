package unnamed;

/** Kotlin's lambda rendering: the function type it implements, without its package. */
public final class LambdaRenderer {
	public static String render(Object lambda) {
		String type = lambda.getClass().getGenericInterfaces()[0].toString();
		return type.startsWith("kotlin.jvm.functions.") ? type.substring("kotlin.jvm.functions.".length()) : type;
	}
}
