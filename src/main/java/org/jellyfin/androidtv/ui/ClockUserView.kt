/*
 * Shows the time prefixed by the signed-in user's name, read once when the view is built, so a
 * later sign-in does not change it.
 */
package org.jellyfin.androidtv.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextClock
import org.koin.core.context.GlobalContext
import unnamed.UserRepository

/** The time of day, after the signed-in user's name. */
class ClockUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextClock(context, attrs) {
	init {
		val user = GlobalContext.getOrNull()?.getOrNull<UserRepository>()?.currentUser?.value?.name
		// Quoting the name makes TextClock print it literally rather than read its letters as time
		// pattern symbols.
		format24Hour = if (user == null) "HH:mm" else "'$user' · HH:mm"
		format12Hour = if (user == null) "h:mm a" else "'$user' · h:mm a"
	}
}
