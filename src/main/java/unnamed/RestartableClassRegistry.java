package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Saves, under the restarter key, the class names that must be restored.
 */
public final class RestartableClassRegistry implements StateProvider {
    public final LinkedHashSet<String> restoredClasses = new LinkedHashSet<>();

    public RestartableClassRegistry(StateProviderRegistry registry) {
        registry.register("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = UiHelpers.bundleOf((KeyValuePair[]) Arrays.copyOf(new KeyValuePair[0], 0));
        // The LinkedHashSet keeps insertion order, so names are saved in the order they were
        // added.
        bundle.putStringArrayList("classes_to_restore", ListUtils.toArrayList(DequeOps.toList(this.restoredClasses)));
        return bundle;
    }
}
