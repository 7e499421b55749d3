package unnamed;

import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;

/** The composition-local map builder's map, which Compose keeps module-internal. */
final class LocalMaps {
	static void setMap(PersistentCompositionLocalHashMap.Builder builder, PersistentCompositionLocalHashMap map) {
		builder.setMap$androidx_compose_runtime_runtime(map);
	}
}
