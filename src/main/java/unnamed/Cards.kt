package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jellyfin.sdk.model.api.BaseItemDto

/** Content that a ComposableBlock composes with the composer it is given. */
interface ComposableContent {
	fun render(changed: Int, composer: Composer) {
		invoke(null, composer, changed)
	}

	/** The same content as a lazy item's body: its scope, the composer and the change flags. */
	fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
		render(changed as Int, composer as Composer)
		return Unit
	}
}

/** The image that a card shows of its item. */
enum class ImageKind { PRIMARY, THUMB, BANNER }

/** Makes the browse rows' item cards: a ComposeView of [height] px, drawn by ComposeViewHolder. */
class CardPresenter(@JvmField val height: Int, @JvmField val showInfo: Boolean, @JvmField val imageKind: ImageKind) : Presenter() {
	constructor(height: Int, showInfo: Boolean) : this(height, showInfo, ImageKind.PRIMARY)
	constructor(showInfo: Boolean, imageKind: ImageKind, height: Int, staticHeight: Boolean) : this(height, showInfo, imageKind)

	override fun createView(parent: ViewGroup): View {
		val view = ComposeView(parent.context)
		val width = if (imageKind == ImageKind.THUMB) height * 16 / 9 else height * 2 / 3
		view.layoutParams = ViewGroup.MarginLayoutParams(width, height).apply { setMargins(8, 8, 8, 8) }
		view.tag = ComposeViewHolder(this, view)
		return view
	}

	override fun bind(view: View, item: Any?) {
		(view.tag as ComposeViewHolder).content.update(null, item)
	}
}

/** Mode 8: a card of the item that its holder shows, lit while it has the focus; it asks a row item for its image. */
class ContentBlock(val holder: ComposeViewHolder, val presenter: CardPresenter, val mode: Byte) : ComposableContent, ImageRequestScope {
	@Suppress("UNCHECKED_CAST")
	override fun render(changed: Int, composer: Composer) {
		(card as (Composer, Int) -> Unit)(composer, 1)
	}

	private val card: @Composable () -> Unit = {
		val entry by holder.content.flow.collectAsState()
		val focused by holder.focusState.flow.collectAsState()
		val item = (entry as? ContentRowItem)?.item
		val timer = entry as? ItemWrapper
		Box(Modifier.fillMaxSize().background(if (focused == true) Color(0xFF3D6FB6) else Color(0xFF2B2B2B)).padding(6.dp)) {
			Column {
				(timer?.getImage(this@ContentBlock) as? DrawableRef)?.let { Image(PainterLoader.loadPainter(it.id, currentComposer), null, Modifier.size(24.dp)) }
				Text(item?.name ?: timer?.getTitle(holder.view.context) ?: (entry as? GridOption)?.label.orEmpty(), color = Color.White, fontSize = 13.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
				timer?.getSubtitle(holder.view.context)?.let { Text(it, color = Color(0xFFBBBBBB), fontSize = 11.sp) }
				timer?.let { Text(it.getSummary(holder.view.context).orEmpty(), color = Color(0xFFBBBBBB), fontSize = 10.sp, lineHeight = 12.sp) }
				item?.let(::subtitle)?.takeIf { it.isNotEmpty() }?.let { Text(it, color = Color(0xFFBBBBBB), fontSize = 11.sp, maxLines = 2) }
			}
		}
	}

	private fun subtitle(item: BaseItemDto) = listOfNotNull(item.seriesName, item.albumArtist, item.channelNumber, item.productionYear?.toString()).joinToString(" · ")
}

/** Mode 2: keeps the holder's focus state in step with its view. */
class FocusWatcher(val holder: ComposeViewHolder, val mode: Byte) : View.OnFocusChangeListener {
	override fun onFocusChange(view: View, hasFocus: Boolean) {
		holder.focusState.update(null, hasFocus)
	}
}

/** Makes the views row's option buttons, [width] by [height] px (wrapping their label when 0). */
class ButtonPresenter @JvmOverloads constructor(@JvmField val width: Int, @JvmField val height: Int = 0) : Presenter() {
	override fun createView(parent: ViewGroup): View = Button(parent.context).apply {
		layoutParams = ViewGroup.MarginLayoutParams(if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT, if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT)
			.apply { setMargins(8, 8, 8, 8) }
	}

	override fun bind(view: View, item: Any?) {
		(view as Button).text = (item as GridOption).label
	}
}
