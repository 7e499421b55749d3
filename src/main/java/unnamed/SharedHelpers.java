package unnamed;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Outlined helpers: the bodies of remember { MutableInteractionSource() } and of Koin's
 * koinInject (a scope lookup that is remembered), and two string concatenations.
 */
public final class SharedHelpers {
	public static MutableInteractionSource rememberInteractionSource(Composer composer) {
		MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
		composer.updateRememberedValue(source);
		return source;
	}

	public static <T> T inject(Class<T> type, Scope scope, Qualifier qualifier, Function0 parameters, Composer composer) {
		T value = (T) scope.get(JvmClassMappingKt.getKotlinClass(type), qualifier, parameters);
		composer.updateRememberedValue(value);
		return value;
	}

	public static String joinPair(int first, int second, String prefix, String middle) {
		return prefix + first + middle + second;
	}

	public static String concatNumber(String prefix, int number) {
		return prefix + number;
	}
}
