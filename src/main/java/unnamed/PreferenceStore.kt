package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

/** A typed preference: its key and its default, whose class is the preference's type. */
class PreferenceKey<T : Any>(val key: String, val defaultValue: T) {
	val type: Class<out T> get() = defaultValue.javaClass
}

fun Class<*>.typeName(): String = typeName

/**
 * The app's preference stores: ComposeHelpers' store, which puts and gets a value by its type, read and
 * written by key, with the migrations a store has had. A store starts no activity for a result.
 */
abstract class PreferenceStore : ComposeHelpers() {
	@Suppress("UNCHECKED_CAST")
	operator fun <T : Any> get(preference: PreferenceKey<T>): T =
		(if (preference.defaultValue is Enum<*>) getEnumValue(preference) else getValue(preference)) as T

	operator fun <T : Any> set(preference: PreferenceKey<T>, value: T) = putValue(preference, value)

	/** Runs [migration] on a store that has not had it yet, and stamps the store with its version. */
	fun configure(migration: Configurator) {
		if (getInt(VERSION_KEY, 0) >= migration.version) return
		migration.migrate(this)
		putInt(VERSION_KEY, migration.version)
	}

	override fun createIntent(context: Context, input: Any?): Intent = throw UnsupportedOperationException("A preference store starts no activity")

	override fun parseActivityResult(intent: Intent?, resultCode: Int): Any? = throw UnsupportedOperationException("A preference store starts no activity")

	private companion object {
		const val VERSION_KEY = "preferences_version"
	}
}

/** A preference store kept in a SharedPreferences file; enums are stored by name. */
open class SharedPreferenceStore(private val preferences: SharedPreferences) : PreferenceStore() {
	override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
	override fun putLong(value: Long, key: String) = preferences.edit().putLong(key, value).apply()
	override fun putFloat(value: Float, key: String) = preferences.edit().putFloat(key, value).apply()
	override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
	override fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
	override fun putEnum(preference: PreferenceKey<*>, value: Enum<*>) = putString(preference.key, value.name)
	override fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)
	override fun getLong(defaultValue: Long, key: String) = preferences.getLong(key, defaultValue)
	override fun getFloat(defaultValue: Float, key: String) = preferences.getFloat(key, defaultValue)
	override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)
	override fun getString(key: String, defaultValue: String) = preferences.getString(key, defaultValue) ?: defaultValue

	override fun readEnumSpec(preference: PreferenceKey<*>): Enum<*> {
		val default = preference.defaultValue as Enum<*>
		val name = preferences.getString(preference.key, null) ?: return default
		return default.declaringJavaClass.enumConstants.firstOrNull { it.name == name } ?: default
	}
}

/** The user's settings. */
class UserPreferences(preferences: SharedPreferences) : SharedPreferenceStore(preferences) {
	companion object {
		/** Limits loud passages of the audio while playing. */
		@JvmField val audioNightMode = PreferenceKey("audio_night_mode", false)

		/** The highest stream bitrate, in Mbit/s. */
		@JvmField val maxBitrate = PreferenceKey("max_bitrate", "100")

		/** The player that plays videos. */
		@JvmField val videoPlayer = PreferenceKey("video_player", PlayerChoice.BUILT_IN)

		/** The highest age rating of the items the screensaver shows; -1 for any. */
		@JvmField val screensaverAgeRating = PreferenceKey("screensaver_age_rating", -1)

		/** How long the app waits idle before the screensaver starts, in milliseconds. */
		@JvmField val screensaverTimeout = PreferenceKey("screensaver_timeout", 300_000L)

		@JvmField val all = listOf(audioNightMode, maxBitrate, screensaverAgeRating, screensaverTimeout)
	}
}

/** The app's own settings, kept apart from the user's. */
class SystemPreferences(preferences: SharedPreferences) : SharedPreferenceStore(preferences)

/** The crash and usage reporting settings. */
class TelemetryPreferences(preferences: SharedPreferences) : SharedPreferenceStore(preferences)

/** A store's migration: mode 16 writes the user preferences' defaults into a store that lacks them. */
class Configurator(private val mode: Byte) {
	val version = 1

	fun migrate(store: PreferenceStore) {
		when (mode.toInt()) {
			16 -> UserPreferences.all.forEach { if (store.getValue(it) == it.defaultValue) store.putValue(it, it.defaultValue) }
		}
	}
}
