/*
 * Registers itself under the androidx.savedstate.Restarter key and, when state is saved, writes
 * the collected class names into a bundle under classes_to_restore. The LinkedHashSet keeps names
 * in insertion order without duplicates.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashSet;

public final class RestartableClassRegistry implements StateProvider {
    public final LinkedHashSet<String> restoredClasses = new LinkedHashSet<>();

    public RestartableClassRegistry(StateProviderRegistry registry) {
        registry.register("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = UiHelpers.bundleOf(new kotlin.Pair[0]);
        bundle.putStringArrayList("classes_to_restore", new java.util.ArrayList<>(DequeOps.toList(this.restoredClasses)));
        return bundle;
    }
}
