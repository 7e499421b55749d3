/*
 * Lifecycle callbacks for create, start, resume, pause, stop and destroy, each given the
 * LifecycleOwner involved.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleObserver extends androidx.lifecycle.LifecycleObserver {
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
