package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.jellyfin.sdk.api.client.exception.ApiClientException
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.ItemSortBy
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import java.util.UUID
import kotlin.coroutines.Continuation

/** An item's backdrop image: its blur-hash placeholder and aspect ratio. */
data class Backdrop(val itemId: UUID, val placeholderHash: String?, val aspectRatio: Float?)

/** What the details screen shows: the item, or why it couldn't be loaded. */
data class ItemDetailsState(val item: BaseItemDto?, val backdrop: Backdrop?, val error: String?)

/** What the details screen asks of the program. */
sealed interface ItemDetailsEvent {
	data class Play(val items: List<BaseItemDto>) : ItemDetailsEvent
	data object Close : ItemDetailsEvent
}

/** The details screen's model: loads the item, turns OK into play (or close, after an error), and marks it played or favourite. */
class ItemDetailsViewModel(private val repository: ItemRepository, private val userData: UserItemDataRepository) : ViewModel() {
	@JvmField val details = MutableStateFlow<ItemDetailsState?>(null)
	@JvmField val events = MutableStateFlow<ItemDetailsEvent?>(null)
	private var itemId: UUID? = null

	suspend fun load(itemId: UUID) {
		this.itemId = itemId
		details.value = try {
			ItemDetailsState(withContext(Dispatchers.IO) { repository.getItem(itemId) }, null, null)
		} catch (e: ApiClientException) {
			ItemDetailsState(null, null, e.message)
		}
	}

	fun ok() {
		val item = details.value?.item
		if (item?.type !in Destination.LISTS) events.value = item?.let { ItemDetailsEvent.Play(listOf(it)) } ?: ItemDetailsEvent.Close
		// An album plays its songs in track order, a playlist in its own.
		else viewModelScope.launch {
			val request = GetItemsRequest(item!!.id, sortBy = listOf(ItemSortBy.INDEX_NUMBER).takeIf { item.type == BaseItemKind.MUSIC_ALBUM })
			try {
				events.value = ItemDetailsEvent.Play(withContext(Dispatchers.IO) { repository.api.items(request).items })
			} catch (e: ApiClientException) {
				Timber.e(e, "Unable to load the songs of %s", item.name)
			}
		}
	}

	fun reload() {
		details.value = null
	}

	/** Marks the item played when it isn't, unplayed when it is, and shows it again. */
	fun togglePlayed() = change { userData.refreshUserItemData(it.id, it.userData?.played != true) }

	/** Makes the item a favourite when it isn't one, and not when it is. */
	fun toggleFavorite() = change { userData.fetchUserItemData(it.id, it.userData?.isFavorite != true) }

	private fun change(block: suspend (BaseItemDto) -> Unit) {
		val item = details.value?.item ?: return
		viewModelScope.launch {
			try {
				block(item)
			} catch (e: ApiClientException) {
				Timber.e(e, "Unable to change the user data of %s", item.name)
			}
			reload()
		}
	}
}

/** Carries out the details screen's events: plays the item, or leaves the screen. */
class PlaybackStateHandler(private val launcher: PlaybackLauncher, private val navigation: NavigationRepository) {
	fun handle(event: ItemDetailsEvent?) {
		val host = navigation.host ?: return
		when (event) {
			is ItemDetailsEvent.Play -> launcher.launch(host, event.items, 0, false, 0, false)
			ItemDetailsEvent.Close -> host.fragments.popBackStack()
			null -> Unit
		}
	}
}

/** The app's background image: the backdrop of the item on screen, if it has one. */
class BackdropController {
	val current = MutableStateFlow<Backdrop?>(null)
}

/** A suspend block that Compose's effects and coroutines' launch take as a Function2. */
abstract class SuspendTask : (Any?, Any?) -> Any? {
	abstract suspend fun run(scope: CoroutineScope)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: Any?, continuation: Any?): Any? = (::run as (Any?, Any?) -> Any?)(scope, continuation)
}

/** Mode 13: loads the item into the details model (again, after reload cleared it). */
class LoadItemTask(val viewModel: ItemDetailsViewModel, val itemId: UUID, completion: Continuation<*>?, val mode: Int) : SuspendTask() {
	override suspend fun run(scope: CoroutineScope) = viewModel.details.collect { if (it == null) viewModel.load(itemId) }
}

/** Mode 0: shows the shown item's backdrop as the app's background. */
class BackdropSyncTask(val controller: BackdropController, val details: State<*>, completion: Continuation<*>?, val mode: Int) : SuspendTask() {
	override suspend fun run(scope: CoroutineScope) {
		controller.current.value = (details.value as ItemDetailsState?)?.backdrop
	}
}

/** Mode 0: hands the details model's latest event to the playback handler. */
class EventHandlingTask(val handler: PlaybackStateHandler, val event: State<*>, completion: Continuation<*>?, val mode: Int) : SuspendTask() {
	override suspend fun run(scope: CoroutineScope) = handler.handle(event.value as ItemDetailsEvent?)
}

/** Modes 4 and 5: moves the focus to the content once it is composed. */
class FocusRequestTask(val focus: FocusRequester, completion: Continuation<*>?, val mode: Int) : SuspendTask() {
	override suspend fun run(scope: CoroutineScope) {
		runCatching { focus.requestFocus() }
	}
}

/** Mode 0 is OK, mode 1 reload, on the details model. */
class DetailsActions(val viewModel: ItemDetailsViewModel, val mode: Int) : () -> Any? {
	override fun invoke(): Any {
		if (mode == 0) viewModel.ok() else viewModel.reload()
		return Unit
	}
}

/** Composes ItemDetailsScreen again (modes 0 and 1: before and after its details arrived). */
class DetailsScreenRestart(val itemId: UUID, val changed: Int, val mode: Int) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, force: Int) =
		ImageUtils.ItemDetailsScreen(itemId, composer, changed or 1)
}

/** The details body: the item's name, year and overview with Play, or the error with OK and Reload; the second form composes ErrorContent again. */
class ErrorContentLambdas private constructor(
	val modifier: Modifier?, val state: ItemDetailsState, val ok: () -> Any?, val reload: () -> Any?, val changed: Int, val restart: Boolean,
) : Function2<Composer, Int, Unit> {
	constructor(state: ItemDetailsState, ok: () -> Any?, modifier: Modifier, reload: () -> Any?) : this(modifier, state, ok, reload, 0, false)
	constructor(modifier: Modifier, state: ItemDetailsState, ok: () -> Any?, reload: () -> Any?, changed: Int) : this(modifier, state, ok, reload, changed, true)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(composer: Composer, force: Int) {
		if (restart) ImageUtils.ErrorContent(modifier!!, state, ok, reload, composer, changed or 1)
		else (body as (Composer, Int) -> Unit)(composer, force)
	}

	private val body: @Composable () -> Unit = {
		val item = state.item
		CompositionLocalProvider(LocalContentColor provides Color.White) { Column(modifier ?: Modifier) {
			Text(item?.name ?: state.error.orEmpty())
			item?.let { listOfNotNull(it.productionYear?.toString(), it.seriesName, it.albumArtist).joinToString(" · ").ifEmpty { null } }?.let { Text(it) }
			item?.overview?.let { Text(it) }
			Row {
				Button(onClick = { ok() }) { Text(if (item != null) "Play" else "OK") }
				if (item == null) {
					Spacer(Modifier.width(8.dp))
					Button(onClick = { reload() }) { Text("Reload") }
				}
				// Played and favourite change through the same model as OK.
				val viewModel = (ok as? DetailsActions)?.viewModel
				if (item != null && viewModel != null) {
					Spacer(Modifier.width(8.dp))
					Button(onClick = { viewModel.togglePlayed() }) { Text(if (item.userData?.played == true) "Mark unplayed" else "Mark played") }
					Spacer(Modifier.width(8.dp))
					Button(onClick = { viewModel.toggleFavorite() }) { Text(if (item.userData?.isFavorite == true) "Remove favorite" else "Add favorite") }
				}
			}
		} }
	}
}

/** Remote images: drawn as a plain placeholder box (nothing is fetched). */
object RemoteImages {
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun image(modifier: Modifier, url: String?, placeholderHash: String?, contentDescription: String?, aspectRatio: Float, scale: Int, filter: Any?, composer: Composer, changed: Int, defaults: Int) {
		(placeholder as (Modifier, Composer, Int) -> Unit)(modifier, composer, 1)
	}

	private val placeholder: @Composable (Modifier) -> Unit = { Box(it.background(Color(0xFF34495E))) }
}
