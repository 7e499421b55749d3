package unnamed

import android.content.SharedPreferences

/** A typed preference: its key and its default, whose class is the preference's type. */
class PreferenceKey<T : Any>(val key: String, val defaultValue: T) {
	val type: Class<out T> get() = defaultValue.javaClass
}

/** The typed preference store that the app's preference stores share; the value's type picks the accessor. */
abstract class PreferenceStore {
	fun putValue(preference: PreferenceKey<*>, value: Any) {
		val key = preference.key
		when (value) {
			is Int -> putInt(key, value)
			is Long -> putLong(value, key)
			is Float -> putFloat(value, key)
			is Boolean -> putBoolean(key, value)
			is String -> putString(key, value)
			is Enum<*> -> putEnum(preference, value)
			else -> throw IllegalArgumentException(preference.type.typeName + " type is not supported")
		}
	}

	fun getEnumValue(preference: PreferenceKey<*>): Enum<*> = readEnumSpec(preference)

	fun getValue(preference: PreferenceKey<*>): Any? {
		val key = preference.key
		return when (val defaultValue = preference.defaultValue) {
			is Int -> getInt(key, defaultValue)
			is Long -> getLong(defaultValue, key)
			is Float -> getFloat(defaultValue, key)
			is Boolean -> getBoolean(key, defaultValue)
			is String -> getString(key, defaultValue)
			else -> throw IllegalArgumentException(preference.type.typeName + " type is not supported")
		}
	}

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

	abstract fun putInt(key: String, value: Int)
	abstract fun putLong(value: Long, key: String)
	abstract fun putFloat(value: Float, key: String)
	abstract fun putBoolean(key: String, value: Boolean)
	abstract fun putString(key: String, value: String)
	abstract fun putEnum(preference: PreferenceKey<*>, value: Enum<*>)
	abstract fun getInt(key: String, defaultValue: Int): Int
	abstract fun getLong(defaultValue: Long, key: String): Long
	abstract fun getFloat(defaultValue: Float, key: String): Float
	abstract fun getBoolean(key: String, defaultValue: Boolean): Boolean
	abstract fun getString(key: String, defaultValue: String): String
	abstract fun readEnumSpec(preference: PreferenceKey<*>): Enum<*>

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

		@JvmField val all = listOf(audioNightMode, maxBitrate)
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
