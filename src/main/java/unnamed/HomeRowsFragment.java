/*
 * Builds the browse rows for a library folder according to its collection type: movie, TV, music
 * and live TV row sets, or a series-recordings view. startRowsLoad appends one RowConfig per row
 * to pendingRows, pairing a header string with a server request and the refresh triggers attached
 * to it, then hands the list to the given fragment's setRows. The live TV branch instead sets
 * liveTvEnabled and showViewsRow and starts a coroutine load. While liveTvEnabled is true,
 * addViewsRow replaces the superclass row with a row of live TV buttons.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.jellyfin.androidtv.tailcat.R;
import org.jellyfin.sdk.model.api.BaseItemKind;
import org.jellyfin.sdk.model.api.CollectionType;
import org.jellyfin.sdk.model.api.ItemFilter;
import org.jellyfin.sdk.model.api.ItemSortBy;
import org.jellyfin.sdk.model.api.SortOrder;
import org.jellyfin.sdk.model.api.UserDto;
import org.jellyfin.sdk.model.api.request.GetItemsRequest;
import org.jellyfin.sdk.model.api.request.GetLatestMediaRequest;
import org.jellyfin.sdk.model.api.request.GetLiveTvChannelsRequest;
import org.jellyfin.sdk.model.api.request.GetNextUpRequest;
import org.jellyfin.sdk.model.api.request.GetRecommendedProgramsRequest;

public class HomeRowsFragment extends EnhancedDetailBrowseFragment {
    /**
     * Set to true by the live TV branch of startRowsLoad; while false, addViewsRow defers to the
     * superclass.
     */
    public boolean liveTvEnabled;

    /**
     * The live TV row is added to the rowsAdapter field, and the rows argument is passed on only
     * on the superclass path; its buttons carry the ids 1000 and 2000, plus 4000 and 5000 for
     * users who may manage recordings.
     */
    @Override
    public final void addViewsRow(RowsAdapter rows) {
        if (liveTvEnabled) {
            rowsAdapter.items.size();
            String location = getString(R.string.lbl_views);
            RowHeader headerItem = new RowHeader(location, 0);
            ButtonPresenter presenter = new ButtonPresenter(0);
            ItemListAdapter adapter = new ItemListAdapter(presenter);
            String livetvString1 = getString(R.string.lbl_live_tv_guide);
            adapter.add(new GridButton(livetvString1, 1000));
            String livetvString2 = getString(R.string.lbl_recorded_tv);
            adapter.add(new GridButton(livetvString2, 2000));
            // Reads the current user from the injected UserRepository at call time; the cast
            // expects its value to be a UserDto.
            UserDto currentUser = (UserDto) ((UserRepository) AppHelpers.inject(UserRepository.class)).currentUser.getValue();
            // The schedule and series buttons appear only when UserPolicy allows recording
            // management, so the row has either two or four buttons.
            if (UserPolicy.canManageRecordings(currentUser)) {
                String livetvString3 = getString(R.string.lbl_schedule);
                adapter.add(new GridButton(livetvString3, 4000));
                String livetvString4 = getString(R.string.lbl_series);
                adapter.add(new GridButton(livetvString4, 5000));
            }
            rowsAdapter.add(new RowEntry(headerItem, adapter));
        } else {
            super.addViewsRow(rows);
        }
    }

    /**
     * Chooses the rows from the folder's collection type and, for the movie, TV and music cases,
     * calls setRows on the given fragment before returning.
     */
    @Override
    public final void startRowsLoad(EnhancedDetailBrowseFragment fragment) {
        // rowLimit goes to the next-up and last-played requests, programLimit to both
        // recommended-program requests, and imageTypeLimit to every request constructed directly
        // in this method.
        Integer rowLimit = 50;
        Integer programLimit = 150;
        Integer imageTypeLimit = 1;

        // A missing folder, or one with no collection type, falls back to UNKNOWN; the movie, TV
        // and music branches call folderItem.getId() directly, so they expect a non-null folder.
        CollectionType collectionType = folderItem != null && folderItem.getCollectionType() != null
                ? folderItem.getCollectionType()
                : CollectionType.UNKNOWN;

        RefreshTrigger favoriteUpdate = RefreshTrigger.FavoriteUpdate;
        RefreshTrigger libraryUpdated = RefreshTrigger.LibraryUpdated;

        // The switch is on the ordinal, so each case number is tied to CollectionType's
        // declaration order rather than to a constant name.
        switch (collectionType.ordinal()) {
            // Movie rows: resume, latest, favorites and box-set collections, all scoped to this
            // folder.
            case 1: {
                BaseItemKind rowKind = BaseItemKind.MOVIE;
                // Records the row kind on the fragment; the TV branch stores SERIES, and the music
                // and live TV branches leave collectionKind untouched.
                collectionKind = rowKind;

                String resumeString = getString(R.string.lbl_continue_watching);
                GetItemsRequest resumeRequest = AppHelpers.resumeRequest(folderItem.getId(), rowKind);
                RefreshTrigger playback = RefreshTrigger.MoviePlayback;
                // The resume row listens only to movie playback, latest also to library updates,
                // and favorites to library and favorite changes.
                pendingRows.add(new RowConfig(resumeString, resumeRequest, 0, false, new RefreshTrigger[]{playback}));

                String latestString = getString(R.string.lbl_latest);
                UUID folderId = folderItem.getId();
                // Latest movies pass null for both the kind and the flag, whereas the TV and music
                // branches pass a kind and Boolean.TRUE.
                GetLatestMediaRequest latestRequest = AppHelpers.latestRequest(folderId, null, null);
                pendingRows.add(new RowConfig(latestString, latestRequest, new RefreshTrigger[]{playback, libraryUpdated}));

                String favoritesString = getString(R.string.lbl_favorites);
                GetItemsRequest favoritesRequest = AppHelpers.favoritesRequest(folderItem.getId(), rowKind);
                pendingRows.add(new RowConfig(favoritesString, favoritesRequest, 60, false,
                        new RefreshTrigger[]{libraryUpdated, favoriteUpdate}));

                String collectionsString = getString(R.string.lbl_collections);
                UUID collectionsFolderId = folderItem.getId();
                Set defaultFields = DefaultFieldSet.VALUE;
                Set includeTypes = TimeFormatter.setOf(BaseItemKind.BOX_SET);
                Set sortBy = TimeFormatter.setOf(ItemSortBy.SORT_NAME);
                // Built directly rather than through a helper: BOX_SET items under this folder,
                // with TRUE in the second slot, sorted by SORT_NAME.
                GetItemsRequest collectionsRequest = new GetItemsRequest(collectionsFolderId, Boolean.TRUE, includeTypes, defaultFields, sortBy, null, null, null, null, null, imageTypeLimit, null, null);
                pendingRows.add(new RowConfig(collectionsString, collectionsRequest, 60, false,
                        new RefreshTrigger[]{libraryUpdated}));

                fragment.setRows(pendingRows);
                break;
            }
            // TV rows: resume and latest request EPISODE items, next up is built directly, and
            // favorites request SERIES, the kind stored in collectionKind.
            case 2: {
                BaseItemKind rowKind = collectionKind = BaseItemKind.SERIES;

                String resumeStringTv = getString(R.string.lbl_continue_watching);
                UUID folderId = folderItem.getId();
                BaseItemKind episodeKind = BaseItemKind.EPISODE;
                GetItemsRequest resumeRequestTv = AppHelpers.resumeRequest(folderId, episodeKind);
                RefreshTrigger playback = RefreshTrigger.TvPlayback;
                pendingRows.add(new RowConfig(resumeStringTv, resumeRequestTv, 0, false, new RefreshTrigger[]{playback}));

                UUID nextUpFolderId = folderItem.getId();
                Set defaultFields = DefaultFieldSet.VALUE;
                // Next up gets this folder's id, rowLimit, the default field set and
                // imageTypeLimit.
                GetNextUpRequest nextupRequest = new GetNextUpRequest(nextUpFolderId, rowLimit, defaultFields, imageTypeLimit, null);
                String nextUpString = getString(R.string.lbl_next_up);
                // Next up shares the TvPlayback trigger with the resume row, so both reload after
                // TV playback, while latest listens only to library updates.
                pendingRows.add(new RowConfig(nextUpString, nextupRequest, new RefreshTrigger[]{playback}));

                String latestStringTv = getString(R.string.lbl_latest);
                GetLatestMediaRequest latestRequestTv = AppHelpers.latestRequest(folderItem.getId(),
                        episodeKind, Boolean.TRUE);
                pendingRows.add(new RowConfig(latestStringTv, latestRequestTv, new RefreshTrigger[]{libraryUpdated}));

                String favoritesStringTv = getString(R.string.lbl_favorites);
                GetItemsRequest favoritesRequestTv = AppHelpers.favoritesRequest(folderItem.getId(), rowKind);
                pendingRows.add(new RowConfig(favoritesStringTv, favoritesRequestTv, 60, false,
                        new RefreshTrigger[]{libraryUpdated, favoriteUpdate}));
                fragment.setRows(pendingRows);
                break;
            }
            // Music rows: latest audio, last played, favorite albums and playlists.
            case 3: {
                String latestStringMusic = getString(R.string.lbl_latest);
                UUID folderId = folderItem.getId();
                BaseItemKind rowKind = BaseItemKind.AUDIO;
                Boolean trueValue = Boolean.TRUE;
                GetLatestMediaRequest latestRequestMusic = AppHelpers.latestRequest(folderId, rowKind, trueValue);
                pendingRows.add(new RowConfig(latestStringMusic, latestRequestMusic, new RefreshTrigger[]{libraryUpdated}));

                String lastplayedString = getString(R.string.lbl_last_played);
                UUID lastPlayedFolderId = folderItem.getId();
                Set defaultFields = DefaultFieldSet.VALUE;
                Set includeTypes = TimeFormatter.setOf(rowKind);
                // Last played keeps only played AUDIO items, sorted by DATE_PLAYED descending,
                // with rowLimit passed in.
                Set filters = TimeFormatter.setOf(ItemFilter.IS_PLAYED);
                Set sortBy = TimeFormatter.setOf(ItemSortBy.DATE_PLAYED);
                SortOrder descending = SortOrder.DESCENDING;
                Set sortOrder = TimeFormatter.setOf(descending);
                Boolean trueFlag;
                Integer limitOne;
                Collection fieldsCollection;
                GetItemsRequest lastplayedRequest;
                // The inline assignments capture trueFlag, fieldsCollection and limitOne here so
                // the playlists request can reuse them; Java's definite-assignment rule means that
                // request must stay after this statement.
                lastplayedRequest = new GetItemsRequest(lastPlayedFolderId, trueFlag = trueValue, includeTypes, fieldsCollection = defaultFields,
                        sortBy, sortOrder, filters, null, rowLimit, null, limitOne = imageTypeLimit, Boolean.FALSE, null);
                pendingRows.add(new RowConfig(lastplayedString, lastplayedRequest, 0, true,
                        new RefreshTrigger[]{RefreshTrigger.MusicPlayback, libraryUpdated}));

                String favoritesStringMusic = getString(R.string.lbl_favorites);
                // Favorites ask for MUSIC_ALBUM items rather than the AUDIO kind used by the other
                // music rows.
                GetItemsRequest favoritesRequestMusic = AppHelpers.favoritesRequest(folderItem.getId(),
                        BaseItemKind.MUSIC_ALBUM);
                pendingRows.add(new RowConfig(favoritesStringMusic, favoritesRequestMusic, 60, true,
                        new RefreshTrigger[]{libraryUpdated, favoriteUpdate}));

                String playlistsString = getString(R.string.lbl_playlists);
                Set playlistTypes = TimeFormatter.setOf(BaseItemKind.PLAYLIST);
                Set playlistSortBy = TimeFormatter.setOf(ItemSortBy.DATE_CREATED);
                Set playlistSortOrder = TimeFormatter.setOf(descending);
                // Passes null where the other requests pass the folder id and sorts by
                // DATE_CREATED descending; the AudioPlaylists query type is attached to its row.
                GetItemsRequest playlistsRequest = new GetItemsRequest(null, trueFlag, playlistTypes, fieldsCollection, playlistSortBy,
                        playlistSortOrder, null, null, null, null, limitOne, null, null);
                pendingRows.add(new RowConfig(playlistsString, playlistsRequest, 60, true,
                        new RefreshTrigger[]{libraryUpdated}, QueryType.AudioPlaylists));

                fragment.setRows(pendingRows);
                break;
            }
            // Live TV queues on-now, coming-up, favorite-channel and other-channel rows, but does
            // not call setRows here; it starts a coroutine load in the lifecycle scope instead.
            case 10: {
                liveTvEnabled = true;
                showViewsRow = true;

                String livetvNowString = getString(R.string.lbl_on_now);
                Set defaultFields = DefaultFieldSet.VALUE;
                Collection fieldsCollection;
                Boolean falseValue;
                // On-now passes TRUE in the second slot, while coming-up passes FALSE there and in
                // the third; both reuse the inline-assigned falseValue and fieldsCollection.
                GetRecommendedProgramsRequest livetvNowRequest = new GetRecommendedProgramsRequest(programLimit, Boolean.TRUE, null, imageTypeLimit,
                        fieldsCollection = defaultFields, falseValue = Boolean.FALSE);
                pendingRows.add(new RowConfig(livetvNowString, livetvNowRequest));

                String livetvUpcomingString = getString(R.string.lbl_coming_up);
                GetRecommendedProgramsRequest livetvUpcomingRequest = new GetRecommendedProgramsRequest(programLimit, falseValue, falseValue, imageTypeLimit,
                        fieldsCollection, falseValue);
                pendingRows.add(new RowConfig(livetvUpcomingString, livetvUpcomingRequest));

                String livetvFavoriteString = getString(R.string.lbl_favorite_channels);
                // The boolean argument is the only difference between the favorite-channel and
                // other-channel requests.
                GetLiveTvChannelsRequest livetvFavoriteRequest = AppHelpers.channelsRequest(true);
                pendingRows.add(new RowConfig(livetvFavoriteString, livetvFavoriteRequest));

                String livetvChannelsString = getString(R.string.lbl_other_channels);
                GetLiveTvChannelsRequest livetvChannelsRequest = AppHelpers.channelsRequest(false);
                pendingRows.add(new RowConfig(livetvChannelsString, livetvChannelsRequest));
                BrowseCallback lambda = new BrowseCallback(this, fragment, (byte) 5);
                SimpleAction lambda2 = new SimpleAction((byte) 5);
                FragmentAction doOnSuccess = new FragmentAction(this, (byte) 1);
                // SYNCHRONIZED mode means concurrent first reads build the lazy value only once;
                // it is handed to the LoadTask together with the two callbacks.
                Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, doOnSuccess);
                CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(lifecycleOwner), null, null,
                        new LoadTask(lazyValue, lambda, lambda2, null, (byte) 0), 3);
                break;
            }
            default:
                // Any other collection type queues a row only when the arguments carry
                // is_livetv_series_recordings; otherwise nothing is queued and setRows is not
                // called.
                if (arguments.getBoolean("is_livetv_series_recordings", false)) {
                    String treecordsString = getString(R.string.lbl_series_recordings);
                    // Built field by field with no request: chunkSize 0, staticHeight true and the
                    // SeriesTimer query type.
                    RowConfig tvConfig = new RowConfig();
                    tvConfig.chunkSize = 0;
                    tvConfig.headerText = treecordsString;
                    tvConfig.staticHeight = true;
                    tvConfig.queryType = QueryType.SeriesTimer;
                    pendingRows.add(tvConfig);
                    fragment.setRows(pendingRows);
                }
                break;
        }
    }
}
