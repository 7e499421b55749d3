package unnamed;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Outlined helpers: the bodies of remember { MutableInteractionSource() } and of Koin's
 * koinInject (a scope lookup that is remembered), two string concatenations, media3's caption
 * reading and a lifecycle owner's scope.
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

	/** media3's CeaUtil.consume: the caption messages of an SEI payload, to each output. */
	public static void consumeCaptions(long timeUs, ParsableBytes sei, TrackSink[] outputs) {
		CaptionSei.consume(timeUs, sei, outputs);
	}

	/** LifecycleOwner.lifecycleScope. */
	public static CoroutineScope scopeOf(Object owner) {
		return LifecycleScopes.lifecycleScopeOf((LifecycleOwner) owner);
	}
}
