package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class QueueFragment extends BaseFragment {
    public final ClientLazy playerViewModel;
    public final ClientLazy queueState;
    public final ClientLazy serviceProvider;

    /**
     * Each dependency is created once, on first use, with synchronized access.
     */
    public QueueFragment() {
        FragmentDependency dependency = new FragmentDependency(this, (byte) 0);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        this.queueState = CoreUtils.lazyOf(mode, dependency);
        this.playerViewModel = CoreUtils.lazyOf(mode, new FragmentDependency(this, (byte) 1));
        this.serviceProvider = CoreUtils.lazyOf(mode, new FragmentDependency(this, (byte) 2));
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        List items;
        ItemQueue queue = new ItemQueue((ItemService) this.serviceProvider.getValue(), items = ((QueueArgs) this.queueState.getValue()).items, false);
        Log2.tree.log(TextJoin.join(items.size(), "Created a queue with ", " items"));
        ((QueueController) PlayerExtensions.queueOf(getPlayerViewModel())).clear();
        ((QueueController) PlayerExtensions.queueOf(getPlayerViewModel())).setQueue(queue);
        BaseBundle arguments = this.v;
        // Seeking happens only when arguments exist. The "position" value is in milliseconds, and
        // a missing key reads as 0, so playback seeks to the start.
        if (arguments != null) {
            int position = arguments.getInt("position");
            DurationFactory factory = Durations.INSTANCE;
            long offset = PlayerExtensions.toDuration(position, TimeUnitKind.MILLISECONDS);
            Coroutines.launch(SharedHelpers.scopeOf(this.f0), null, null, new SeekJob(this, offset, null), 3);
        }
        // The session is updated once the new queue is in place.
        getPlayerViewModel().session.update();
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ComposeFragments.content(this, QueueScreens.MAIN);
    }

    @Override
    public final void K() {
        this.U = true;
        getPlayerViewModel().session.update();
    }

    @Override
    public final void L() {
        this.U = true;
        // L pauses the session and O resumes it, so playback follows these two callbacks.
        getPlayerViewModel().session.pause();
    }

    @Override
    public final void O() {
        this.U = true;
        getPlayerViewModel().session.resume();
    }

    public final PlaybackController getPlayerViewModel() {
        return (PlaybackController) this.playerViewModel.getValue();
    }
}
