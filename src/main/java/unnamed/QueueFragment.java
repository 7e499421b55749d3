/*
 * Fragment that builds a playback queue from the items in its arguments, replaces the player's
 * queue with it, optionally seeks to a start position, and shows the queue through Compose. Three
 * lazy dependencies, each created under synchronization on first use, supply the argument state,
 * the player controller and the item service. Lifecycle callbacks keep the player session
 * informed: it is updated on create and destroy, and paused and resumed with the fragment.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.time.DurationUnit;
import timber.log.Timber;

public final class QueueFragment extends BaseFragment {
    public final Lazy playerViewModel;
    public final Lazy queueState;
    public final Lazy serviceProvider;

    public QueueFragment() {
        FragmentDependency dependency = new FragmentDependency(this, (byte) 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.queueState = LazyKt.lazy(mode, dependency);
        this.playerViewModel = LazyKt.lazy(mode, new FragmentDependency(this, (byte) 1));
        this.serviceProvider = LazyKt.lazy(mode, new FragmentDependency(this, (byte) 2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        List items;
        // The new queue is built from the service and the argument items before the current queue
        // is cleared, and is then installed.
        ItemQueue queue = new ItemQueue((ItemService) this.serviceProvider.getValue(), items = ((QueueArgs) this.queueState.getValue()).items, false);
        Timber.d(Strings.join(items.size(), "Created a queue with ", " items"));
        ((QueueController) PlayerExtensions.queueOf(getPlayerViewModel())).clear();
        ((QueueController) PlayerExtensions.queueOf(getPlayerViewModel())).setQueue(queue);
        BaseBundle arguments = this.arguments;
        if (arguments != null) {
            // A missing "position" key reads as 0, so the seek then goes to the start.
            int position = arguments.getInt("position");
            long offset = PlayerExtensions.toDuration(position, DurationUnit.MILLISECONDS);
            // The saved millisecond position, turned into a duration, is sought in a coroutine
            // tied to the fragment's lifecycle scope.
            CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(this.lifecycleOwner), null, null, new SeekJob(this, offset, null), 3);
        }
        getPlayerViewModel().session.update();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ComposeFragments.content(this, QueueScreens.MAIN);
    }

    @Override
    public final void onDestroy() {
        this.called = true;
        getPlayerViewModel().session.update();
    }

    @Override
    public final void onPause() {
        this.called = true;
        getPlayerViewModel().session.pause();
    }

    @Override
    public final void onResume() {
        this.called = true;
        getPlayerViewModel().session.resume();
    }

    public final PlaybackController getPlayerViewModel() {
        return (PlaybackController) this.playerViewModel.getValue();
    }
}
