/*
 * Builds a list screen with a header row (favorites title, icon and summary), play-all and
 * shuffle-all buttons, and an item list inside a scroll view. onResume registers the playback
 * listener with the injected QueueState, pushes the current play state into it at once, and starts
 * a coroutine through the playback helper to load items for the ParentId argument. onPause removes
 * that listener, so the two calls must stay paired. On key-up, keys either drive the playback
 * queue or open a popup context menu for the focused item, whose entries dispatch through
 * MenuItemAction.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.jellyfin.androidtv.tailcat.R;
import org.jellyfin.androidtv.ui.DetailRowView;
import org.jellyfin.androidtv.ui.ItemListView;
import org.jellyfin.sdk.model.api.BaseItemKind;
import org.jellyfin.sdk.model.serializer.UUIDSerializerKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

public class ItemDetailFragment extends BaseFragment implements View.OnKeyListener {
	public LinearLayout buttonContainer;
	public DisplayMetrics displayMetrics;
	public ItemListView itemList;
	public int maxRowHeight;
	public ScrollView scrollView;
	/**
	 * Item under focus in the list; a null value makes key handling skip the menu when nothing is
	 * playing.
	 */
	public PositionCallback focusedItem;
	public PositionCallback lastFocusedItem;
	public ArrayList rows = new ArrayList<>();
	/**
	 * Koin-injected dependencies, resolved on the first getValue call and reused afterwards.
	 */
	public final Lazy playbackManager = KoinJavaComponent.inject(QueueState.class);
	public final Lazy itemHelper = KoinJavaComponent.inject(ItemHelper.class);
	public final Lazy playQueueManager = KoinJavaComponent.inject(PlayQueueManager.class);
	public final Lazy playbackLauncher = KoinJavaComponent.inject(PlaybackLauncher.class);
	public final PlaybackEventHandler playbackStateListener = new PlaybackEventHandler(this, (byte) 2);
	public final PlaybackHelper playbackHelper = new PlaybackHelper(this, (byte) 29);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		// The binding's four slots are used as root layout, detail row, scroll view and item list,
		// in that order below.
		ItemListBinding serverAddBinding = ItemListBinding.inflate(inflater, group);
		DetailRowView detailRowView = (DetailRowView) serverAddBinding.second;
		DetailRowBinding binding = detailRowView.getBinding();
		binding.title.setText(getString(R.string.lbl_favorites));
		binding.icon.setImageResource(R.drawable.favorites);
		binding.summary.setText(getString(R.string.desc_automatic_fav_songs));
		this.buttonContainer = binding.container;
		this.itemList = (ItemListView) serverAddBinding.fourth;
		this.scrollView = (ScrollView) serverAddBinding.third;
		this.displayMetrics = new DisplayMetrics();
		// Fills displayMetrics from the default display so row height can follow the real screen
		// size.
		requireHostActivity().getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		int heightPixels = this.displayMetrics.heightPixels;
		// Caps a row at 60% of screen height, e.g. 1080 px gives (int)(648.0) = 648.
		this.maxRowHeight = (int) (heightPixels * 0.6d);
		// Selection and click use separate RowListener instances of the same class, both bound to
		// this fragment.
		this.itemList.setRowSelectedListener(new RowListener(this));
		this.itemList.setRowClickedListener(new RowListener(this));
		Context context = requireContext();
		// Button size is 35 scaled for the current context; padding is a fixed 2.
		Integer buttonSize = Dimensions.scaledSize(requireContext(), 35);
		Integer buttonPadding = 2;
		View playButton = ButtonFactory.create(context, R.drawable.ic_play, buttonSize, buttonPadding, 
				getString(R.string.lbl_play_all), new ButtonClickListener(this, (byte) 0));
		playButton.setOnFocusChangeListener(new ButtonFocusListener(this, (byte) 0));
		this.buttonContainer.addView(playButton);
		// Gives initial focus to play-all, since it is the first button added to the container.
		playButton.requestFocus();
		View shuffleButton = ButtonFactory.create(requireContext(), R.drawable.ic_shuffle, Dimensions.scaledSize(requireContext(), 35), 
				buttonPadding, getString(R.string.lbl_shuffle_all),
				new ButtonClickListener(this, (byte) 1));
		this.buttonContainer.addView(shuffleButton);
		shuffleButton.setOnFocusChangeListener(new ButtonFocusListener(this, (byte) 1));
		// The root layout is the view the fragment hands back to the system.
		return (RelativeLayout) serverAddBinding.first;
	}

	@Override
	public final void onPause() {
		called = true;
		((QueueState) this.playbackManager.getValue()).removeListener(this.playbackStateListener);
	}

	@Override
	public final void onResume() {
		called = true;
		((QueueState) this.playbackManager.getValue()).addListener(this.playbackStateListener);
		PlaybackEventHandler playbackEventHandler = this.playbackStateListener;
		// Only IDLE or PLAYING is reported, chosen from isPlaying alone.
		PlaybackStatus playbackStatus = PlaybackStatus.IDLE;
		if (((QueueState) this.playbackManager.getValue()).isPlaying()) {
			playbackStatus = PlaybackStatus.PLAYING;
		}
		// Pushes the current state and item immediately, so the listener is up to date without
		// waiting for the next playback event.
		playbackEventHandler.onPlaybackStateChanged(playbackStatus, ((QueueState) this.playbackManager.getValue()).currentItem());
		// parentId may be null when the argument is missing or not a UUID; it is passed on to the
		// coroutine unchanged.
		UUID parentId = UUIDSerializerKt.toUUIDOrNull(arguments.getString("ParentId"));
		PlaybackHelper helper = this.playbackHelper;
		// getClass acts as a null check on the helper before it is captured.
		helper.getClass();
		ValueInitializer initializer = new ValueInitializer(this, (byte) 6);
		LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
		// The SYNCHRONIZED lazy runs its initializer at most once, on first access from any
		// thread.
		Lazy lazy = LazyKt.lazy(mode, initializer);
		// Runs on the lifecycle scope, so the load is tied to the fragment's lifecycle owner.
		CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(lifecycleOwner), null, null, new CoroutineBlock(helper, parentId, lazy, null, (byte) 11), 3);
	}

	/**
	 * Logs the list size, index and shuffle flag, then forwards the items, index i and shuffle
	 * flag to the launcher with fixed 0 and false arguments.
	 */
	public final void playItems(int i, List items, boolean shuffled) {
		Object[] args = new Object[] {
				Integer.valueOf(items.size()),
				Integer.valueOf(i),
				Boolean.valueOf(shuffled)
		};
		Timber.d("play items: %d, ndx: %d, shuffle: %b", args);
		((PlaybackLauncher) this.playbackLauncher.getValue()).launch(requireContext(), items, 0, false, i, shuffled);
	}

	public final void showContextMenu(final PositionCallback positionCallback, boolean isSingle) {
		// A null callback anchors the menu at the current focus.
		PopupMenu popupMenu = new PopupMenu(requireContext(), positionCallback != null ? positionCallback : requireHostActivity().getCurrentFocus(), Gravity.END);
		// Running order counter: each added entry takes the next position, so entries stay in
		// insertion order.
		int i = 0;
		if (isSingle) {
			// Open appears only for single-item menus, which pushes later entries down by one.
			// With isSingle and an audio item the orders are Open 0, Play from here 1, Play 2, Add
			// to queue 3, Instant mix 4; without isSingle they start at Play from here 0.
			popupMenu.getMenu().add(0, 0, 0, R.string.lbl_open).setOnMenuItemClickListener(new MenuItemAction(this, positionCallback, (byte) 1));
			i = 1;
		}
		int i2 = i + 1;
		popupMenu.getMenu().add(0, 0, i, R.string.lbl_play_from_here).setOnMenuItemClickListener(new MenuItemAction(this, positionCallback, (byte) 2));
		int i3 = i2 + 1;
		popupMenu.getMenu().add(0, 1, i2, R.string.lbl_play).setOnMenuItemClickListener(new MenuItemAction(this, positionCallback, (byte) 3));
		// Queue and instant-mix entries need a non-null callback whose item is AUDIO; a menu
		// anchored at the current focus never gets them.
		if (positionCallback != null && positionCallback.getItem().getType() == BaseItemKind.AUDIO) {
			int i4 = i3 + 1;
			popupMenu.getMenu().add(0, 2, i3, R.string.lbl_add_to_queue).setOnMenuItemClickListener(new MenuItemAction(this, positionCallback, (byte) 4));
			popupMenu.getMenu().add(0, 1, i4, R.string.lbl_instant_mix).setOnMenuItemClickListener(new MenuItemAction(this, positionCallback, (byte) 0));
		}
		popupMenu.show();
	}

	/**
	 * Both key paths pass isSingle false, so a menu opened here never shows Open.
	 */
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Only key-up events are handled. Key-down is never consumed.
		if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		// While playing, MENU opens the menu even with no focused item, anchoring it at the
		// current focus. Play/pause and pause keys toggle playback, and next or fast-forward and
		// previous or rewind step the queue. Any other key is left unconsumed.
		if (((QueueState) this.playbackManager.getValue()).isPlaying()) {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				showContextMenu(this.focusedItem, false);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
				((QueueState) this.playbackManager.getValue()).togglePlayPause();
				return true;
			}
			switch (keyCode) {
				case KeyEvent.KEYCODE_MEDIA_NEXT:
				case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
					((QueueState) this.playbackManager.getValue()).next();
					return true;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				case KeyEvent.KEYCODE_MEDIA_REWIND:
					((QueueState) this.playbackManager.getValue()).previous();
					return true;
				default:
					return false;
			}
		} else if (this.focusedItem == null || (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY)) {
			return false;
		} else {
			showContextMenu(this.focusedItem, false);
			return true;
		}
	}
}
