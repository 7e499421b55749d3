package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jellyfin.androidtv.tailcat.R
import org.jellyfin.sdk.api.client.exception.ApiClientException
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.ItemFields
import org.jellyfin.sdk.model.api.ItemFilter
import org.jellyfin.sdk.model.api.ItemSortBy
import org.jellyfin.sdk.model.api.UserDto
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import org.jellyfin.sdk.model.api.request.GetLatestMediaRequest
import org.jellyfin.sdk.model.api.request.GetLiveTvChannelsRequest
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.UUID
import kotlin.coroutines.Continuation

/** Takes the rows that a browse screen is to show. */
interface RowsReceiver {
	fun setRows(rows: List<*>)
}

/** Passes a click on a row item to each of its listeners. */
class ListenerGroup : ItemClickedListener {
	@JvmField val listeners = ArrayList<ItemClickedListener>()

	override fun onItemClicked(item: Any?, row: RowEntry?) = listeners.toList().forEach { it.onItemClicked(item, row) }
}

/** With no fragment, passes a selection to each of its listeners; mode 2 keeps the browse screen's current item (the card's screen) and pages its row. */
class SelectionListener(private val fragment: EnhancedDetailBrowseFragment?, private val mode: Byte) : ItemSelectedListener {
	@JvmField val listeners = ArrayList<ItemSelectedListener>()

	constructor() : this(null, 0)

	override fun onItemSelected(itemViewHolder: ItemViewHolder?, item: Any?, rowViewHolder: RowViewHolder?, row: Any?) {
		val fragment = fragment ?: return listeners.toList().forEach { it.onItemSelected(itemViewHolder, item, rowViewHolder, row) }
		fragment.currentItem = item as? RowItem
		fragment.currentItem?.screen = fragment
		fragment.currentRow = row as? RowEntry
		val adapter = (row as? RowEntry)?.adapter as? ItemRowAdapter ?: return
		adapter.loadMoreItemsIfNeeded(adapter.items.indexOf(item))
	}
}

/** Mode 0 opens a clicked item's details, or the favourite songs of the library as its item list; mode 1 opens a views row option's destination. */
class ItemClickHandler(private val fragment: EnhancedDetailBrowseFragment, private val mode: Byte) : ItemClickedListener {
	override fun onItemClicked(item: Any?, row: RowEntry?) {
		val navigation = GlobalContext.get().get<NavigationRepository>()
		when {
			mode.toInt() == 0 && item is ContentRowItem -> item.item?.let {
				// Back from the item, selecting its card again refreshes the rows that playback changes.
				fragment.refreshItem = item
				navigation.navigate(Destination.ItemDetails(it.id))
			}
			mode.toInt() == 0 && item is FavoriteSongsItem -> fragment.folderItem?.let { navigation.navigate(Destination.ItemList(it.id)) }
			mode.toInt() == 1 && item is GridOption -> navigation.navigate(Destination.LibraryOption(fragment.folderItem?.id, item.id, fragment.collectionKind))
		}
	}
}

/** What reloads rows: the last refresh event, with what caused it. */
class RefreshEvents {
	@JvmField val state = MutableStateFlow<Any?>(null)

	fun post(trigger: RefreshTrigger) {
		state.value = null
		state.value = trigger
	}
}

/** Mode 1: reloads the browse screen's rows that the refresh event's trigger names. */
class EventCollector(private val fragment: EnhancedDetailBrowseFragment, private val mode: Byte) : (Any?) -> Any? {
	override fun invoke(event: Any?): Any {
		val trigger = event as? RefreshTrigger ?: return Unit
		fragment.itemRows().forEach { if (it.reloadTriggers?.contains(trigger) == true) it.retrieve() }
		return Unit
	}
}

/** The browse screen's rows that load items. */
private fun EnhancedDetailBrowseFragment.itemRows() = rowsAdapter?.items.orEmpty().mapNotNull { (it as RowEntry).adapter as? ItemRowAdapter }

/** Mode 6, after a return to the browse screen: reloads the rows that playback changes, and those loaded before the user's item data last changed. */
class DelayedAction(private val fragment: EnhancedDetailBrowseFragment, private val mode: Byte) : Runnable {
	override fun run() {
		listOf(RefreshTrigger.MoviePlayback, RefreshTrigger.TvPlayback, RefreshTrigger.MusicPlayback)
			.forEach { EventCollector(fragment, 1).invoke(it) }
		val changed = GlobalContext.get().get<ItemCache>().lastUserDataChange ?: return
		fragment.itemRows().forEach { if (it.loadedAt < changed) it.retrieve() }
	}
}

/** Mode 20: the callback that needs nothing done. */
class SimpleCallback(private val mode: Byte) : () -> Any? {
	override fun invoke(): Any = Unit
}

/** The item that was removed elsewhere and still shows in a row. */
class RemovalTracker {
	@JvmField var pendingItemId: UUID? = null
}

/** Where the program can go. */
sealed interface Destination {
	data class ItemDetails(val itemId: UUID) : Destination
	data class LibraryOption(val folderId: UUID?, val option: Int, val kind: BaseItemKind? = null) : Destination
	data class ItemList(val itemId: UUID) : Destination
	data class NowPlaying(val items: List<BaseItemDto>, val positionMs: Int = 0) : Destination

	companion object {
		/** The kinds of item that are lists of songs, which their Play plays. */
		val LISTS = setOf(BaseItemKind.MUSIC_ALBUM, BaseItemKind.PLAYLIST)
	}
}

/** Opens the screen of a destination in the start activity, on the back stack. */
class NavigationRepository {
	var host: HostActivity? = null

	private companion object {
		/** The live TV views row's series recordings button. */
		const val SERIES_RECORDINGS = 5000
	}

	fun navigate(destination: Destination) {
		val host = host ?: return
		when (destination) {
			is Destination.ItemDetails -> push(host, ComposeScreenFragment { composer, changed ->
				ImageUtils.ItemDetailsScreen(destination.itemId, composer, changed)
			}, null)
			is Destination.ItemList -> push(host, ItemDetailFragment(), Bundle().apply { putString("ParentId", destination.itemId.toString()) })
			is Destination.NowPlaying -> {
				GlobalContext.get().get<QueueArgs>().items = destination.items
				push(host, QueueFragment(), Bundle().apply { putInt("position", destination.positionMs) })
			}
			// The series recordings screen: browse rows with no folder, holding only that row.
			is Destination.LibraryOption -> if (destination.option == SERIES_RECORDINGS) {
				push(host, HomeRowsFragment(), Bundle().apply { putBoolean("is_livetv_series_recordings", true) })
			} else CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, e -> Timber.e(e, "Unable to open %s", destination) }).launch { open(host, destination) }
			else -> Timber.i("No screen for %s", destination)
		}
	}

	/** Opens a views row option or live TV button: random shows an item's details, shuffle all plays, the others show their rows. */
	private suspend fun open(host: HostActivity, option: Destination.LibraryOption) {
		val api = GlobalContext.get().get<ItemRepository>().api
		val items = LibraryOptions.libraryItems(option)
		when (option.option) {
			LibraryOptions.RANDOM -> withContext(Dispatchers.IO) { api.items(items.copy(sortBy = listOf(ItemSortBy.RANDOM), limit = 1)).items }
				.firstOrNull()?.let { navigate(Destination.ItemDetails(it.id)) }
			LibraryOptions.SHUFFLE_ALL -> {
				val songs = withContext(Dispatchers.IO) { api.items(items.copy(includeItemTypes = listOf(BaseItemKind.AUDIO))).items }
				GlobalContext.get().get<PlaybackLauncher>().launch(host, songs, 0, false, songs.indices.randomOrNull() ?: 0, true)
				navigate(Destination.NowPlaying(GlobalContext.get().get<QueueState>().items))
			}
			else -> push(host, LibraryOptions.screen(withContext(Dispatchers.IO) { LibraryOptions.rows(host, api, option) }), Bundle())
		}
	}

	/** Shows [fragment] with [arguments] in the start activity, keeping the screen before it on the back stack. */
	private fun push(host: HostActivity, fragment: BaseFragment, arguments: Bundle?) {
		fragment.arguments = arguments
		val registry = host.fragments
		PendingTransaction(registry).replace(registry.root.id, fragment, null).addToBackStack(null).commit()
	}
}

/** A screen that is one ComposeView of its content. */
class ComposeScreenFragment(private val content: (Composer, Int) -> Unit) : BaseFragment() {
	@Suppress("UNCHECKED_CAST")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		ComposeView(inflater.context).apply { setContent(content as @androidx.compose.runtime.Composable () -> Unit) }
}

/** The remote's keys on a browse screen: play starts the selected item; menu offers to record a program, to a user who manages recordings. */
class KeyHandler {
	fun handleKey(keyCode: Int, item: RowItem?, activity: Activity): Boolean {
		val dto = (item as? ContentRowItem)?.item ?: return false
		return when (keyCode) {
			KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
				GlobalContext.get().get<PlaybackLauncher>().launch(activity, listOf(dto), 0, false, 0, false)
				true
			}
			KeyEvent.KEYCODE_MENU -> {
				val user = GlobalContext.get().get<UserRepository>().currentUser.value
				if (dto.type != BaseItemKind.PROGRAM || !UserPolicy.canManageRecordings(user)) return false
				PopupMenu(activity, activity.window.decorView).apply {
					menu.add(0, 0, 0, R.string.lbl_record_program).setOnMenuItemClickListener { record(dto, false) }
					menu.add(0, 1, 1, R.string.lbl_record_series).setOnMenuItemClickListener { record(dto, true) }
				}.show()
				true
			}
			else -> false
		}
	}

	/** Records the program, or its series, from the server's default rule for it. */
	private fun record(program: BaseItemDto, series: Boolean): Boolean {
		val client = lazy { GlobalContext.get().get<ItemRepository>().api }
		CoroutineScope(Dispatchers.IO).launch {
			try {
				SeriesTimerCoroutine(program, series, client).invoke(this)
				Timber.i("Recording %s%s", program.name, if (series) " (series)" else "")
			} catch (e: ApiClientException) {
				Timber.e(e, "Unable to record %s", program.name)
			}
		}
		return true
	}
}

/** The user's rights. */
object UserPolicy {
	@JvmStatic
	fun canManageRecordings(user: UserDto?) = user?.policy?.enableLiveTvManagement == true
}

/** The fields that browse rows ask the server for. */
object DefaultFieldSet {
	@JvmField val VALUE: Set<ItemFields> = setOf(ItemFields.OVERVIEW, ItemFields.GENRES)
}

/** Small helpers: a one-element set, and a time in milliseconds as [h:]mm:ss. */
object TimeFormatter {
	@JvmStatic
	fun <T> setOf(value: T): Set<T> = kotlin.collections.setOf(value)

	@JvmStatic
	fun format(ms: Long): String {
		val s = ms / 1000
		return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
	}
}

/** The browse rows' requests. */
object AppHelpers {
	@JvmStatic
	fun inject(type: Class<*>): Any = GlobalContext.get().get(type.kotlin)

	@JvmStatic
	fun resumeRequest(parentId: UUID, type: BaseItemKind) = GetItemsRequest(parentId = parentId, recursive = true, includeItemTypes = setOf(type),
		fields = DefaultFieldSet.VALUE, filters = setOf(ItemFilter.IS_RESUMABLE), imageTypeLimit = 1)

	@JvmStatic
	fun latestRequest(parentId: UUID, type: BaseItemKind?, groupItems: Boolean?) = GetLatestMediaRequest(parentId = parentId,
		includeItemTypes = type?.let(::setOf), groupItems = groupItems, fields = DefaultFieldSet.VALUE, imageTypeLimit = 1, limit = 50)

	@JvmStatic
	fun favoritesRequest(parentId: UUID, type: BaseItemKind) = GetItemsRequest(parentId = parentId, recursive = true, includeItemTypes = setOf(type),
		fields = DefaultFieldSet.VALUE, filters = setOf(ItemFilter.IS_FAVORITE), imageTypeLimit = 1)

	@JvmStatic
	fun channelsRequest(favorite: Boolean) = GetLiveTvChannelsRequest(isFavorite = favorite)
}

/** Mode 1: the live TV loader that the home rows wait for. */
class FragmentAction(private val fragment: HomeRowsFragment, private val mode: Byte) : () -> Any {
	override fun invoke(): Any = GlobalContext.get().get<ChannelLoader>()
}

/** Mode 5: hands the queued rows to the browse screen. */
class BrowseCallback(private val owner: HomeRowsFragment, private val fragment: EnhancedDetailBrowseFragment, private val mode: Byte) : () -> Unit {
	override fun invoke() = fragment.setRows(owner.pendingRows)
}

/** Mode 5: reports a failed live TV load. */
class SimpleAction(private val mode: Byte) : (Throwable) -> Unit {
	override fun invoke(error: Throwable) = Timber.e(error, "Unable to load the live TV data")
}

/** Mode 0: loads the live TV data, then calls [onSuccess], or [onError] with what failed. */
class LoadTask(val loader: Lazy<Any?>, val onSuccess: () -> Unit, val onError: (Throwable) -> Unit, completion: Continuation<*>?, val mode: Byte) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			withContext(Dispatchers.IO) { (loader.value as ChannelLoader).load() }
		} catch (e: Exception) {
			return onError(e)
		}
		onSuccess()
	}
}
