/*
 * Inflates the detail header layout into this vertical LinearLayout and gathers its title, icon,
 * summary and button container into one binding that callers fill.
 */
package org.jellyfin.androidtv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.jellyfin.androidtv.tailcat.R
import unnamed.DetailRowBinding

/** The header of a detail screen: icon, title, summary and a row of buttons. */
class DetailRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
	val binding: DetailRowBinding

	init {
		orientation = VERTICAL
		LayoutInflater.from(context).inflate(R.layout.view_detail_row, this)
		// requireViewById throws during construction when the layout lacks any of these ids, so
		// the binding never holds a missing view.
		binding = DetailRowBinding(requireViewById<TextView>(R.id.title), requireViewById<ImageView>(R.id.icon), requireViewById<TextView>(R.id.summary),
			requireViewById<LinearLayout>(R.id.container))
	}
}
