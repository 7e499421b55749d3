// Stand-in for androidx.savedstate's SavedStateRegistry: providers by key, and the state they save.
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateProviderRegistry {
	private final Map<String, StateProvider> providers = new LinkedHashMap<>();

	public void register(String key, StateProvider provider) {
		if (providers.putIfAbsent(key, provider) != null) {
			throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
		}
	}

	/**
	 * Unlike SavedStateRegistry's save, this keeps no restored state and nests no bundle.
	 */
	public Bundle saveState() {
		Bundle state = new Bundle();
		for (Map.Entry<String, StateProvider> entry : providers.entrySet()) {
			state.putBundle(entry.getKey(), entry.getValue().saveState());
		}
		return state;
	}
}
