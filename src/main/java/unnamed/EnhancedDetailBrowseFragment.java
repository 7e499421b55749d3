/*
 * Shows a library folder as a stack of browsable rows. onCreate decodes the folder passed in the
 * arguments, picks a collection kind from its collection type and builds the row adapter through
 * setRows. onCreateView checks that the layout's required views exist and attaches a child rows
 * fragment that shares rowsAdapter. onViewCreated wires click and selection listeners, and
 * onDestroyView clears them. currentRow and currentItem describe the focused card: onResume uses
 * them to drop a removed item and refresh that card, and onKey passes the item to the injected key
 * handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import org.jellyfin.androidtv.tailcat.R;
import org.jellyfin.androidtv.ui.ClockUserView;
import org.jellyfin.androidtv.ui.NowPlayingView;
import org.jellyfin.sdk.model.api.BaseItemDto;
import org.jellyfin.sdk.model.api.BaseItemKind;
import org.koin.java.KoinJavaComponent;

public class EnhancedDetailBrowseFragment extends BaseFragment implements RowsReceiver, View.OnKeyListener {

    public boolean showViewsRow = true;
    public BaseItemDto folderItem;
    public BaseItemKind collectionKind;

    public ItemRowsFragment rowsFragment;
    public RowsAdapter rowsAdapter;
    public CardPresenter cardPresenter;

    public boolean isFirstResume = true;
    /**
     * The focused row and card. Both must be non-null before onResume removes an item or
     * updateCurrentRow runs; onKey passes currentItem even when it is null.
     */
    public RowEntry currentRow;
    public RowItem currentItem;

    public final ListenerGroup headerListeners = new ListenerGroup();
    public final SelectionListener rowSelectionListeners = new SelectionListener();

    /** The card whose selection refreshes the rows after 5 s, the handler that posts it and the refresh. */
    public CardItem refreshItem;
    public final Handler handler = new Handler(android.os.Looper.getMainLooper());
    public final Runnable refreshRunnable = new DelayedAction(this, (byte) 6);

    public TextView titleView;
    public TextView summaryView;
    public LinearLayout infoRow;

    /**
     * Each dependency is resolved lazily through Koin, so the instance is looked up on the first
     * getValue() call rather than at construction.
     */
    public final Lazy apiSessionProvider = KoinJavaComponent.inject(UserRepository.class);
    public final Lazy userPreferencesProvider = KoinJavaComponent.inject(UserPreferences.class);
    public final Lazy refreshEventsProvider = KoinJavaComponent.inject(RefreshEvents.class);
    public final Lazy navigationRepositoryProvider = KoinJavaComponent.inject(NavigationRepository.class);
    public final Lazy itemRepositoryProvider = KoinJavaComponent.inject(ItemRepository.class);
    public final Lazy mediaManagerProvider = KoinJavaComponent.inject(QueueState.class);
    public final Lazy keyHandlerProvider = KoinJavaComponent.inject(KeyHandler.class);
    public final Lazy playbackLauncherProvider = KoinJavaComponent.inject(PlaybackLauncher.class);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // This adapter does not last: startRowsLoad below reaches setRows, which builds and stores
        // a new one.
        rowsAdapter = new RowsAdapter(new BrowseRowPresenter(null));

        // Without a folder argument, showViewsRow stays true but collectionKind stays null, so
        // addViewsRow still adds nothing.
        if (arguments.containsKey("folder")) {
            folderItem = (BaseItemDto) JsonCodec.DEFAULT.decode(BaseItemDto.Companion.serializer(), arguments.getString("folder"));
            if (folderItem != null) {
                if (folderItem.getCollectionType() != null) {
                    // Only movie, TV and music collections get a kind, and the kind picks the
                    // button set in addViewsRow. Folders, any other type and a missing type turn
                    // the views row off.
                    switch (folderItem.getCollectionType()) {
                        case MOVIES:
                            collectionKind = BaseItemKind.MOVIE;
                            break;
                        case TVSHOWS:
                            collectionKind = BaseItemKind.SERIES;
                            break;
                        case MUSIC:
                            collectionKind = BaseItemKind.MUSIC_ALBUM;
                            break;
                        case FOLDERS:
                            showViewsRow = false;
                            break;
                        default:
                            showViewsRow = false;
                            break;
                    }
                } else {
                    showViewsRow = false;
                }
            }
        }

        // Must run after the folder is parsed, because setRows ends in addViewsRow, which reads
        // showViewsRow and collectionKind.
        startRowsLoad(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.enhanced_detail_browse, container, false);

        // Tracks the required view being looked up, for the error message
        int missingId = R.id.clock;
        // Each successful lookup moves missingId on to the next view. For example, if the summary
        // view is absent, missingId is R.id.summary when control falls through to the failure
        // below.
        if ((ClockUserView) ViewLookup.findChildViewById(view, R.id.clock) != null) {
            missingId = R.id.infoRow;
            LinearLayout infoRowView = (LinearLayout) ViewLookup.findChildViewById(view, R.id.infoRow);
            if (infoRowView != null) {
                missingId = R.id.npBug;
                if ((NowPlayingView) ViewLookup.findChildViewById(view, R.id.npBug) != null) {
                    missingId = R.id.rowsFragment;
                    if ((FrameLayout) ViewLookup.findChildViewById(view, R.id.rowsFragment) != null) {
                        missingId = R.id.summary;
                        TextView summary = (TextView) ViewLookup.findChildViewById(view, R.id.summary);
                        if (summary != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) ViewLookup.findChildViewById(view, R.id.title);
                            if (title != null) {
                                final RelativeLayout root = (RelativeLayout) view;

                                titleView = title;
                                infoRow = infoRowView;
                                summaryView = summary;

                                // Reuses a rows fragment already registered in the container, so a
                                // second one is not stacked over it. Only a newly created fragment
                                // goes through a replace transaction.
                                if (getChildRegistry().findById(R.id.rowsFragment) == null) {
                                    rowsFragment = new DetailRowsFragment();
                                    FragmentRegistry fm = getChildRegistry();
                                    fm.getClass();
                                    PendingTransaction ft = new PendingTransaction(fm);
                                    ft.replace(R.id.rowsFragment, rowsFragment, null);
                                    ft.commit();
                                } else {
                                    rowsFragment = (ItemRowsFragment) getChildRegistry().findById(R.id.rowsFragment);
                                }

                                // The adapter is handed over here because setRows ran in onCreate,
                                // while rowsFragment was still null.
                                rowsFragment.setAdapter(rowsAdapter);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries that view's resource name.
        Failures.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        called = true;

        // onViewCreated appends to these final groups each time a view is created, so clearing
        // them here stops listeners from piling up across view recreations.
        headerListeners.listeners.clear();
        rowSelectionListeners.listeners.clear();
    }

    @Override
    public final void onResume() {
        called = true;

        RemovalTracker queue = (RemovalTracker) KoinJavaComponent.get(RemovalTracker.class);

        // If the current item is marked for removal, remove it from its row
        if (currentRow != null && currentItem != null && currentItem.getItemId() != null && currentItem.getItemId().equals(queue.pendingItemId)) {
            ((ItemRowAdapter) currentRow.adapter).remove(currentItem);
            // Cleared so the same id cannot remove a card again on a later resume.
            queue.pendingItemId = null;
        }

        // The first resume follows creation, when the rows were just built. Only later returns
        // refresh the focused card and post the delayed action 1.5 s later.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (rowsAdapter != null) {
                updateCurrentRow();

                // new Handler() binds to the calling thread's looper, which is the main thread for
                // onResume.
                new Handler().postDelayed(new DelayedAction(this, (byte) 6), 1500L);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Relies on onCreateView having set rowsFragment first.
        rowsFragment.setHeaderListener(headerListeners);
        // The first header listener is always installed; the second only when the views row is
        // enabled.
        headerListeners.listeners.add(new ItemClickHandler(this, (byte) 0));

        if (showViewsRow) {
            headerListeners.listeners.add(new ItemClickHandler(this, (byte) 1));
        }

        rowsFragment.setSelectionListener(rowSelectionListeners);
        rowSelectionListeners.listeners.add(new SelectionListener(this, (byte) 2));
        rowSelectionListeners.listeners.add(new PlayerCallbackHandler(this, (byte) 1));

        ImageUtils.launchCollect(viewLifecycleOwner, (RefreshEvents) refreshEventsProvider.getValue(), new EventCollector(this, (byte) 1));
    }

    public void addViewsRow(RowsAdapter rowsAdapter) {
        // Needs both the flag and a kind. onCreate sets a kind only for movie, TV and music
        // collections, so other folders get no views row.
        if (showViewsRow && collectionKind != null) {
            String label;
            String rowLabel;
            final ObjectListAdapter libraryOptions;
            LibraryOption option;

            rowsAdapter.items.size();
            rowLabel = getString(R.string.lbl_views);
            RowHeader header = new RowHeader(rowLabel, 0);
            ButtonPresenter presenter;
            presenter = new ButtonPresenter(0);
            libraryOptions = new ObjectListAdapter(presenter);

            // A movie library ends up with five buttons in this order: Suggested, All items, By
            // letter, Genres, Random. TV shows drop Suggested and get four. Music gets its own
            // list of six.
            switch (collectionKind) {
                case MOVIE:
                    label = getString(R.string.lbl_suggested);
                    option = new LibraryOption(label, 4);
                    libraryOptions.add(option);
                    addBrowseOptions(libraryOptions);
                    label = getString(R.string.random);
                    option = new LibraryOption(label, 2);
                    libraryOptions.add(option);
                    break;
                case SERIES:
                    addBrowseOptions(libraryOptions);
                    label = getString(R.string.random);
                    option = new LibraryOption(label, 2);
                    libraryOptions.add(option);
                    break;
                case MUSIC_ALBUM:
                    label = getString(R.string.lbl_albums);
                    option = new LibraryOption(label, 7);
                    libraryOptions.add(option);
                    label = getString(R.string.lbl_album_artists);
                    option = new LibraryOption(label, 12);
                    libraryOptions.add(option);
                    label = getString(R.string.lbl_artists);
                    option = new LibraryOption(label, 8);
                    libraryOptions.add(option);
                    label = getString(R.string.lbl_genres);
                    option = new LibraryOption(label, 1);
                    libraryOptions.add(option);
                    label = getString(R.string.random);
                    option = new LibraryOption(label, 2);
                    libraryOptions.add(option);
                    label = getString(R.string.lbl_shuffle_all);
                    option = new LibraryOption(label, 13);
                    libraryOptions.add(option);
                    break;
                default:
                    addBrowseOptions(libraryOptions);
                    break;
            }

            // Added after all the query rows, so the views row appears last.
            rowsAdapter.add(new RowEntry(header, libraryOptions));
        }
    }

    /**
     * Shared by the movie, series and default cases, so each of those lists contains these three
     * entries in the same order.
     */
    public final void addBrowseOptions(ObjectListAdapter lbo) {
        String label;
        LibraryOption option;
        label = getString(R.string.lbl_all_items);
        option = new LibraryOption(label, 6);
        lbo.add(option);
        label = getString(R.string.lbl_by_letter);
        option = new LibraryOption(label, 0);
        lbo.add(option);
        label = getString(R.string.lbl_genres);
        option = new LibraryOption(label, 1);
        lbo.add(option);
    }

    /**
     * Does nothing until both a row and an item have been recorded.
     */
    public final void updateCurrentRow() {
        if (currentRow != null && currentItem != null) {
            ImageUtils.launchItemAction(
                    (ItemRowAdapter) currentRow.adapter,
                    (ItemRepository) itemRepositoryProvider.getValue(),
                    this,
                    currentItem,
                    new SimpleCallback((byte) 20)
            );
        }
    }

    /**
     * Initialised with the object, before onCreate runs, so startRowsLoad never sees null. While
     * the list is empty, setRows builds no query rows and only the views row, if any, is added.
     */
    public final ArrayList pendingRows = new ArrayList<>();

    /**
     * Takes the target fragment as a parameter; onCreate passes itself, so the rows go to this
     * same instance.
     */
    public void startRowsLoad(EnhancedDetailBrowseFragment enhancedDetailBrowseFragment) {
        enhancedDetailBrowseFragment.setRows(this.pendingRows);
    }

    @Override
    public final void setRows(final List rows) {
        // Each call builds a fresh adapter, so rows from an earlier call are replaced rather than
        // merged.
        final BrowseRowPresenter rowPresenter = new BrowseRowPresenter(null);
        rowsAdapter = new RowsAdapter(rowPresenter);

        cardPresenter = new CardPresenter(140, false);

        // This mixed presenter maps grid options to buttons and row items to cards. Only the
        // default case uses it; the other cases use cardPresenter, except thumb rows.
        PresenterMap rowCardPresenter = new PresenterMap();
        rowCardPresenter.addPresenter(GridOption.class, new ButtonPresenter(155, 140));
        rowCardPresenter.addPresenter(RowItem.class, cardPresenter);

        // Rows are added in list order, and each one starts loading as soon as it is added.
        for (final RowConfig custRow : (List<RowConfig>) rows) {
            ItemRowAdapter row;

            String label = custRow.headerText;
            RowHeader header = new RowHeader(label, 0);

            // Rows are built according to the ordinal of their query type
            switch (custRow.queryType.ordinal()) {
                case 1:
                    row = new ItemRowAdapter(requireContext(), custRow.nextUpRequest, true, cardPresenter, rowsAdapter);
                    break;
                case 2:
                    row = new ItemRowAdapter(requireContext(), cardPresenter, rowsAdapter, 0);
                    break;
                case 5:
                    row = new ItemRowAdapter(requireContext(), custRow.similarRequest, QueryType.SimilarSeries, cardPresenter, rowsAdapter);
                    break;
                case 6:
                    row = new ItemRowAdapter(requireContext(), custRow.similarRequest, QueryType.SimilarMovies, cardPresenter, rowsAdapter);
                    break;
                case 10:
                    // Thumb rows get a separate presenter built with ImageKind.THUMB instead of
                    // the shared cardPresenter.
                    row = new ItemRowAdapter(requireContext(), custRow.thumbQuery, new CardPresenter(true, ImageKind.THUMB, 150, false), rowsAdapter);
                    break;
                case 13:
                    row = new ItemRowAdapter(requireContext(), custRow.channelsRequest, cardPresenter, rowsAdapter);
                    break;
                case 14:
                    row = new ItemRowAdapter(requireContext(), custRow.recommendedRequest, cardPresenter, rowsAdapter);
                    break;
                case 15:
                    row = new ItemRowAdapter(requireContext(), custRow.recordingsRequest, custRow.chunkSize, cardPresenter, rowsAdapter);
                    break;
                case 20:
                    row = new ItemRowAdapter(requireContext(), custRow.latestRequest, true, cardPresenter, rowsAdapter);
                    break;
                case 21:
                    row = new ItemRowAdapter(requireContext(), cardPresenter, rowsAdapter);
                    break;
                case 22:
                    row = new ItemRowAdapter(requireContext(), custRow.itemsRequest, custRow.chunkSize, custRow.staticHeight, cardPresenter, rowsAdapter, custRow.queryType);
                    break;
                default:
                    row = new ItemRowAdapter(requireContext(), custRow.itemsRequest, custRow.chunkSize, custRow.staticHeight, rowCardPresenter, rowsAdapter, custRow.queryType);
                    break;
            }
            row.reloadTriggers = custRow.reloadTriggers;

            RowEntry rowEntry = new RowEntry(header, row);
            rowsAdapter.add(rowEntry);
            // The entry is added and linked as parentRow before retrieve() starts the row's load.
            row.parentRow = rowEntry;
            row.retrieve();
        }

        addViewsRow(rowsAdapter);

        // This is null when the call comes from onCreate, before onCreateView has made the child
        // fragment; onCreateView then installs rowsAdapter itself.
        if (rowsFragment != null) {
            rowsFragment.setAdapter(rowsAdapter);
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key releases are handled. Returning false for the press lets the down event reach
        // other handlers.
        if (event.getAction() != KeyEvent.ACTION_UP) return false;

        return ((KeyHandler) keyHandlerProvider.getValue()).handleKey(keyCode, currentItem, requireHostActivity());
    }

    /** Runs an action item that was selected. */
    public void handleAction(ActionItem action) {
        action.run(this);
    }
}
