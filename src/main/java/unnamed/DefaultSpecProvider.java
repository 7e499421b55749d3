/*
 * Singleton that returns the same DampedSpec(1f, 1500f) for every index, ignoring size, so all
 * callers share one spec object.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;

public final class DefaultSpecProvider implements IndexedSpecProvider {

    public static final DefaultSpecProvider INSTANCE = new DefaultSpecProvider();

    public static final DampedSpec defaultSpec = new DampedSpec(1f, 1500f);

    @Override
    public final AnimationSpec get(int size) {
        return defaultSpec;
    }
}
