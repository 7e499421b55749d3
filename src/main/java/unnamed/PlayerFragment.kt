package unnamed

import android.content.Context
import android.widget.PopupMenu
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import org.jellyfin.sdk.model.api.BaseItemDto
import org.koin.core.context.GlobalContext

/** A TextView whose text is also Compose state, so that a composable shows what a listener sets. */
class StateTextView(context: Context) : TextView(context) {
	private var shown: androidx.compose.runtime.MutableState<String>? = null
	val state get() = shown!!

	init {
		shown = mutableStateOf(text.toString())
	}

	override fun setText(text: CharSequence?, type: BufferType?) {
		super.setText(text, type)
		shown?.value = text?.toString().orEmpty()
	}
}

/** The player screen's state: the item that plays, whether it plays, and its elapsed and remaining times. */
open class PlayerFragment(context: Context) : BaseFragment() {
	@JvmField val positionText = StateTextView(context)
	@JvmField val remainingText = StateTextView(context)
	@JvmField var currentItem: BaseItemDto? = null
	@JvmField var popupMenu: PopupMenu? = null
	@JvmField val queueState: Lazy<Any?> = GlobalContext.get().inject<QueueState>()
	val title = mutableStateOf<String?>(null)
	val playing = mutableStateOf(false)

	private val queue get() = queueState.value as QueueState

	fun refreshItem() {
		currentItem = queue.currentItem()
		title.value = currentItem?.name
	}

	fun refreshControls() {
		playing.value = queue.isPlaying()
	}
}
