package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jellyfin.androidtv.tailcat.R
import org.jellyfin.androidtv.ui.DetailRowView
import org.jellyfin.androidtv.ui.ItemListView
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.ItemFilter
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import java.util.UUID
import kotlin.coroutines.Continuation
import org.koin.core.context.GlobalContext

/** A row of an item list: its number, name and time; while its item plays, lit with the elapsed time. */
class PositionCallback(context: Context, val item: BaseItemDto, index: Int) : LinearLayout(context) {
	private val time = TextView(context)
	private val total = item.runTimeTicks?.let { TimeFormatter.format(it / 10_000) }.orEmpty()

	init {
		isFocusable = true
		isClickable = true
		setBackgroundResource(R.drawable.row_background)
		setPadding(16, 8, 16, 8)
		addView(TextView(context).apply { text = "${index + 1}. ${item.name}"; setTextColor(context.getColor(R.color.text)) }, LayoutParams(0, -2, 1f))
		addView(time.apply { text = total; setTextColor(context.getColor(R.color.text_secondary)) })
	}

	/** Shows the playing position [positionMs]; -1 when the item no longer plays. */
	fun update(positionMs: Long) {
		isActivated = positionMs >= 0
		time.text = if (positionMs >= 0) "${TimeFormatter.format(positionMs)} / $total" else total
	}
}

/** View binding of view_detail_row. */
class DetailRowBinding(@JvmField val title: TextView, @JvmField val icon: ImageView, @JvmField val summary: TextView, @JvmField val container: LinearLayout)

/** View binding of fragment_item_list: root (first), header (second), scroll view (third) and list (fourth). */
class ItemListBinding(@JvmField val first: RelativeLayout, @JvmField val second: DetailRowView, @JvmField val third: ScrollView, @JvmField val fourth: ItemListView) {
	companion object {
		@JvmStatic
		fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemListBinding {
			val root = inflater.inflate(R.layout.fragment_item_list, parent, false) as RelativeLayout
			return ItemListBinding(root, root.requireViewById(R.id.detail_row), root.requireViewById(R.id.scroll_view), root.requireViewById(R.id.item_list))
		}
	}
}

/** The item list's rows: a focused row is the one that the keys act on, a clicked row opens its menu. */
class RowListener(private val fragment: ItemDetailFragment) : ItemListView.RowSelectedListener, ItemListView.RowClickedListener {
	override fun onRowSelected(row: PositionCallback) {
		fragment.focusedItem = row
	}

	override fun onRowClicked(row: PositionCallback) = fragment.showContextMenu(row, true)
}

object ButtonFactory {
	/** A button with [label] under its icon [drawable] of [size] px. */
	@JvmStatic
	fun create(context: Context, drawable: Int, size: Int?, padding: Int?, label: String, listener: View.OnClickListener): View = Button(context).apply {
		text = label
		setBackgroundResource(R.drawable.button_background)
		setTextColor(context.getColor(R.color.text))
		context.getDrawable(drawable)?.let { icon -> size?.let { icon.setBounds(0, 0, it, it) }; setCompoundDrawables(null, icon, null, null) }
		compoundDrawablePadding = padding ?: 0
		setOnClickListener(listener)
	}
}

/** Mode 0 plays the list's items, mode 1 shuffles them; the queue/player screen opens. */
class ButtonClickListener(private val fragment: ItemDetailFragment, private val mode: Byte) : View.OnClickListener {
	override fun onClick(view: View) {
		fragment.playItems(0, fragment.rows, mode.toInt() == 1)
		openPlayer(fragment)
	}
}

/** Opens the queue/player screen, which plays its items from the first: those of the queue from the one it plays now. */
private fun openPlayer(fragment: ItemDetailFragment) {
	val queue = fragment.playbackManager.value as QueueState
	GlobalContext.get().get<NavigationRepository>().navigate(Destination.NowPlaying(queue.items.drop(queue.engine.index)))
}

/** A focused button (play all: 0, shuffle: 1) brings the list to its top, with no row focused. */
class ButtonFocusListener(private val fragment: ItemDetailFragment, private val mode: Byte) : View.OnFocusChangeListener {
	override fun onFocusChange(view: View, focused: Boolean) {
		if (!focused) return
		fragment.focusedItem = null
		fragment.scrollView.smoothScrollTo(0, 0)
	}
}

/** A context menu entry for [row]'s item: 0 instant mix, 1 open, 2 play from here, 3 play, 4 add to queue. */
class MenuItemAction(private val fragment: ItemDetailFragment, private val row: PositionCallback?, private val mode: Byte) : MenuItem.OnMenuItemClickListener {
	override fun onMenuItemClick(menuItem: MenuItem): Boolean {
		val item = row?.item ?: return true
		when (mode.toInt()) {
			0 -> LifecycleScopes.lifecycleScope(fragment.lifecycleOwner).launch {
				val mix = withContext(Dispatchers.IO) { GlobalContext.get().get<ItemRepository>().api.instantMix(item.id).items }
				fragment.playItems(0, mix, false)
			}
			1 -> GlobalContext.get().get<NavigationRepository>().navigate(Destination.ItemDetails(item.id))
			2, 3 -> {
				if (mode.toInt() == 2) fragment.playItems(fragment.rows.indexOf(item), fragment.rows, false) else fragment.playItems(0, listOf(item), false)
				// As play all does, playing from the menu opens the queue/player screen.
				openPlayer(fragment)
			}
			else -> GlobalContext.get().get<PlaybackLauncher>().launch(fragment.requireContext(), listOf(item), 0, true, 0, false)
		}
		return true
	}
}

/** Mode 29: the item list's helper that its loading runs on. */
class PlaybackHelper(@JvmField val fragment: ItemDetailFragment, private val mode: Byte)

/** Mode 6: the item repository, for the item list. */
class ValueInitializer(private val fragment: ItemDetailFragment, private val mode: Byte) : () -> Any {
	override fun invoke(): Any = GlobalContext.get().get<ItemRepository>()
}

/** Mode 11: loads the user's favourite songs under [parentId] (the music library) into the helper's list, then lights the playing row. */
class CoroutineBlock(private val helper: PlaybackHelper, private val parentId: UUID?, private val repository: Lazy<Any?>, completion: Continuation<*>?, private val mode: Byte) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val favorites = GetItemsRequest(parentId, true, listOf(BaseItemKind.AUDIO), filters = listOf(ItemFilter.IS_FAVORITE))
		val items = withContext(Dispatchers.IO) { (repository.value as ItemRepository).api.items(favorites).items }
		val fragment = helper.fragment
		@Suppress("UNCHECKED_CAST")
		(fragment.rows as ArrayList<Any?>).apply { clear(); addAll(items) }
		fragment.itemList.setItems(items)
		val queue = fragment.playbackManager.value as QueueState
		if (queue.isPlaying()) fragment.playbackStateListener.onPlaybackStateChanged(PlaybackStatus.PLAYING, queue.currentItem())
	}
}

/** Injected by the item list and not read. */
class ItemHelper

/** Injected by the item list and not read. */
class PlayQueueManager

/** The music player screen's state that its listeners reach: its scroll view, its list and the playing row. */
open class MusicPlayerModel : BaseFragment() {
	@JvmField var scrollView: ScrollView? = null
	@JvmField var positionCallback: PositionCallback? = null
	@JvmField var callbackFactory: ItemListView? = null
}

/** The playlists row's first card: the automatic playlist of the user's favourite songs, which opens as the item list. */
class FavoriteSongsItem : ItemWrapper(ItemKind.FavoriteSongs, 30) {
	override fun getItemId(): UUID? = null
	override fun getImage(scope: ImageRequestScope): ImageRef = DrawableRef(R.drawable.favorites)
	override fun getFullName(context: Context) = getTitle(context)
	override fun getTitle(context: Context): String = context.getString(R.string.lbl_favorites)
	override fun getSubtitle(context: Context): String? = null
	override fun getSummary(context: Context): String = context.getString(R.string.desc_automatic_fav_songs)
}
