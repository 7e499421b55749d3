// Stand-in for androidx.preference's Preference and ListPreference: a preference's context and a list preference's chosen entry.
package androidx.preference

import android.content.Context

open class Preference(val context: Context)

class ListPreference(context: Context) : Preference(context) {
	/** The shown text of the chosen value; null when none is chosen. */
	var entry: CharSequence? = null
}
