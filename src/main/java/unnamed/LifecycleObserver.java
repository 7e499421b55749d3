package unnamed;

/**
 * Each callback receives the host whose lifecycle reached that state.
 */
public interface LifecycleObserver extends LifecycleListener {
    void onCreate(LifecycleHost owner);

    void onDestroy(LifecycleHost owner);

    void onPause(LifecycleHost owner);

    void onResume(LifecycleHost owner);

    void onStart(LifecycleHost owner);

    void onStop(LifecycleHost owner);
}
