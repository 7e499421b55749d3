package unnamed

import android.view.View
import android.widget.TextView

/** A card of a browse row. Selecting it binds it: the screen's title and summary show it, and its view is marked selected. */
abstract class CardItem {
	@JvmField var screen: EnhancedDetailBrowseFragment? = null
	open val cardTitle: String? get() = null
	open val cardSummary: String? get() = null

	fun bindTo(infoRow: View?, title: TextView?, summary: TextView?, view: View) {
		title?.text = cardTitle
		summary?.text = cardSummary
		infoRow?.visibility = View.VISIBLE
		view.isSelected = true
	}
}

/** A browse screen item that runs an action when selected. */
abstract class ActionItem {
	abstract fun run(screen: EnhancedDetailBrowseFragment)
}

/** An action that is attached to the screen's title before it runs. */
interface AttachableAction {
	fun attach(target: Any?)
}
