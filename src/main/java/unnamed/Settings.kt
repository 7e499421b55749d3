package unnamed

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.MutableStateFlow
import org.jellyfin.androidtv.tailcat.R
import org.jellyfin.sdk.model.api.BaseItemDto
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import org.koin.core.context.GlobalContext

/*
 * The settings: the app's navigator over its routes (ComposableSwitchLambda kind 2 shows the current
 * entry), the menu of SettingsRouteContent rows, the playback entries, the option pickers of
 * TimerOptionContent, the row they all share, and the screen that holds them.
 */

/** A back stack entry: the route (a template) and the arguments that fill it. */
class NavEntry(@JvmField val route: String, @JvmField val arguments: Map<String, String>)

/** The settings navigator: the routes' screens, and a back stack whose last entry shows. */
class Navigator(@JvmField val start: String) : RouteBuilder {
	@JvmField val routeMap: MutableMap<String, TriFunction> = LinkedHashMap()
	private val stack = mutableStateListOf(NavEntry(start, emptyMap()))

	val current: NavEntry get() = stack.last()

	fun navigate(route: String) {
		stack += NavEntry(route, emptyMap())
	}

	override fun route(template: String, params: Map<String, String>) {
		stack += NavEntry(template, params)
	}

	companion object {
		/** The start destination: the settings menu. */
		const val MENU = "/"
	}

	/** Back to the entry before; false at the start. */
	fun back(): Boolean = (stack.size > 1).also { if (it) stack.removeAt(stack.lastIndex) }
}

/** Opens a route of the settings: NavigatorAction's codes. */
class NavigatorAction(private val navigator: Navigator, private val kind: Byte) : NoArgAction {
	override fun invoke(): Any {
		navigator.navigate(when (kind.toInt()) {
			1 -> "/developer"
			2 -> "/licenses"
			3, 15 -> "/about"
			6 -> "/libraries"
			11 -> "/home"
			14 -> "/telemetry"
			16 -> "/customization"
			17 -> "/customization/screensaver"
			18 -> "/playback"
			19 -> "/authentication"
			22 -> "/playback/max-bitrate"
			23 -> "/playback/codec"
			else -> "/playback/hdr-overrides"
		})
		return Unit
	}
}

/** Opens a playback or customization sub-route: NavigatorSubAction's codes. */
class NavigatorSubAction(private val navigator: Navigator, private val kind: Byte) : NoArgAction {
	override fun invoke(): Any {
		navigator.navigate(when (kind.toInt()) {
			1 -> "/playback/prerolls"
			2 -> "/playback/media-segments"
			3 -> "/playback/next-up"
			7 -> "/customization/subtitles"
			8 -> "/playback/photo-player"
			else -> "/playback/advanced"
		})
		return Unit
	}
}

/** Opens the player choice (kind 4). */
class NavigatorCallback(private val navigator: Navigator, @Suppress("unused") private val kind: Byte) : NoArgAction {
	override fun invoke(): Any {
		navigator.navigate("/playback/player")
		return Unit
	}
}

/** The context whose strings the settings show. */
val LocalSettingsContext = staticCompositionLocalOf<Context> { error("No settings context") }

private fun title(@StringRes id: Int): @Composable () -> Unit = { Text(LocalSettingsContext.current.getString(id)) }

/** A placeholder icon: one solid rounded square of [color]. */
private fun icon(color: Long): @Composable () -> Unit = { Box(Modifier.size(24.dp).background(Color(color), RoundedCornerShape(6.dp))) }

object SettingsSlots {
	@JvmField val licensesTitle = title(R.string.settings_licenses)
	@JvmField val licensesIcon = icon(0xFF8D6E63)
	@JvmField val developerTitle = title(R.string.settings_developer)
	@JvmField val developerIcon = icon(0xFF78909C)
	@JvmField val authenticationTitle = title(R.string.settings_authentication)
	@JvmField val authenticationIcon = icon(0xFFEF5350)
	@JvmField val customizationTitle = title(R.string.settings_customization)
	@JvmField val customizationIcon = icon(0xFFAB47BC)
	@JvmField val screensaverTitle = title(R.string.settings_screensaver)
	@JvmField val screensaverIcon = icon(0xFF5C6BC0)
	@JvmField val playbackTitle = title(R.string.settings_playback)
	@JvmField val playbackIcon = icon(0xFF42A5F5)
	@JvmField val telemetryTitle = title(R.string.settings_telemetry)
	@JvmField val telemetryIcon = icon(0xFFFFA726)
	@JvmField val aboutTitle = title(R.string.settings_about)
	@JvmField val aboutIcon = icon(0xFF26A69A)
}

object AboutCodecSlots {
	@JvmField val aboutTitle = SettingsSlots.aboutTitle
	@JvmField val aboutIcon = SettingsSlots.aboutIcon
	@JvmField val hdrOverridesTitle = title(R.string.settings_hdr_overrides)
	@JvmField val hdrOverridesSubtitle = title(R.string.settings_hdr_overrides_summary)
	@JvmField val codecTitle = title(R.string.settings_codec)
	@JvmField val codecSubtitle = title(R.string.settings_codec_summary)
}

object LibrariesHomeSlots {
	@JvmField val librariesTitle = title(R.string.settings_libraries)
	@JvmField val librariesIcon = icon(0xFF66BB6A)
	@JvmField val homeTitle = title(R.string.settings_home)
	@JvmField val homeIcon = icon(0xFF9CCC65)
}

object PlaybackSlots {
	@JvmField val photoPlayerTitle = title(R.string.settings_photo_player)
	@JvmField val photoPlayerIcon = icon(0xFFEC407A)
	@JvmField val nextUpTitle = title(R.string.settings_next_up)
	@JvmField val nextUpIcon = icon(0xFF29B6F6)
	@JvmField val prerollsTitle = title(R.string.settings_prerolls)
	@JvmField val prerollsIcon = icon(0xFFFFCA28)
	@JvmField val subtitlesTitle = title(R.string.settings_subtitles)
	@JvmField val subtitlesIcon = icon(0xFFD4E157)
	@JvmField val mediaSegmentsTitle = title(R.string.settings_media_segments)
	@JvmField val mediaSegmentsIcon = icon(0xFF7E57C2)
	@JvmField val advancedTitle = title(R.string.settings_advanced)
	@JvmField val advancedIcon = icon(0xFFBDBDBD)
}

object SettingsTexts {
	@JvmField val bitrateTitle = title(R.string.settings_max_bitrate)
}

object PlayerPreferenceParts {
	@JvmField val title = title(R.string.settings_video_player)
	@JvmField val trailing = icon(0xFF42A5F5)
}

/** The route-keyed modifier of a settings row: its focus requester, which takes the focus when [focused]. */
object RouteModifiers {
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun forRoute(modifier: Modifier, key: String, focused: Boolean, composer: Composer, changed: Int): Modifier {
		var result = modifier
		composeWith(composer) {
			val requester = remember(key) { FocusRequester() }
			if (focused) LaunchedEffect(key) { requester.requestFocus() }
			result = modifier.focusRequester(requester)
		}
		return result
	}
}

@Composable
@Suppress("UNCHECKED_CAST")
private fun Slot(content: Any?) {
	if (content != null) (content as @Composable () -> Unit)()
}

/** The settings list item: icon, title and subtitle, trailing content; focus shows, a click or Enter runs [onClick]. */
object SettingsItem {
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun render(onClick: Function0<*>, title: Any?, modifier: Modifier, enabled: Boolean, leading: Any?, subtitle: Any?, icon: Any?,
		trailing: Any?, composer: Composer, changed: Int, defaults: Int) = composeWith(composer) {
		var focused by remember { mutableStateOf(false) }
		Row(modifier.fillMaxWidth().onFocusChanged { focused = it.isFocused }.clickable { onClick() }
			.background(if (focused) Color(0xFF3F51B5) else Color(0xFF1E1E1E), RoundedCornerShape(6.dp)).padding(12.dp, 8.dp),
			verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
			Slot(icon)
			Column(Modifier.weight(1f)) {
				ProvideTextStyle(TextStyle(color = Color.White, fontSize = 16.sp)) { Slot(title) }
				ProvideTextStyle(TextStyle(color = Color(0xFFBBBBBB), fontSize = 13.sp)) { Slot(subtitle) }
			}
			ProvideTextStyle(TextStyle(color = Color(0xFFBBBBBB), fontSize = 14.sp)) { Slot(trailing) }
		}
	}
}

/** The app's maximum bitrate table: the stored value (Mbit/s) and its label, highest first. */
object BitrateOptions {
	@JvmStatic
	fun build(context: Context): LinkedHashMap<String, String> =
		listOf(120, 100, 80, 60, 40, 20, 15, 10, 8, 6, 4, 3, 2, 1).associateTo(LinkedHashMap()) { it.toString() to context.getString(R.string.bitrate_mbits, it) }
}

/** The user's maximum bitrate as a flow that the playback screen shows. */
class SettingsModel(private val preferences: UserPreferences) {
	@JvmField val maxBitrate = MutableStateFlow(preferences[UserPreferences.maxBitrate])

	fun setMaxBitrate(value: String) {
		preferences[UserPreferences.maxBitrate] = value
		maxBitrate.value = value
	}

	companion object {
		@JvmField val FALLBACK: Any = UserPreferences.maxBitrate.defaultValue
	}
}

object StateCollectors {
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun collect(model: SettingsModel, initial: Any, composer: Composer): State<*> {
		var state: State<*>? = null
		composeWith(composer) { state = model.maxBitrate.collectAsState() }
		return state!!
	}
}

/** The maximum bitrate entry's subtitle: the label of the current value. */
class BitrateOptionLambda(private val options: Map<*, *>, private val state: State<*>, @Suppress("unused") private val kind: Byte) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { Text((options[state.value] ?: state.value).toString()) }
}

/** The players that can play videos. */
enum class PlayerChoice(@StringRes val label: Int) { BUILT_IN(R.string.settings_player_built_in), EXTERNAL(R.string.settings_player_external) }

/** The user's player choice. */
class PlayerConfig(private val preferences: UserPreferences) {
	val choice: PlayerChoice get() = preferences[UserPreferences.videoPlayer]
}

/** The player entry's trailing text: the chosen player. */
class PlayerOptionLambda(private val context: Context, private val config: PlayerConfig, @Suppress("unused") private val kind: Byte) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { Text(context.getString(config.choice.label)) }
}

/** A picker row's click: selects [value] and hands it to [onSelect] (kind 0 the cutoff, 1 the age rating). */
class OptionClickAction(private val value: Int, private val onSelect: Function1<Any?, Any?>, private val selected: StateHolder, @Suppress("unused") private val kind: Byte) : NoArgAction {
	override fun invoke(): Any? {
		selected.value = value
		return onSelect(value)
	}
}

/** A timeout row's click: selects the duration's whole value and hands it to [onSelect]. */
class TimeoutClickAction(private val rawValue: Long, private val onSelect: Function1<Any?, Any?>, private val selected: StateHolder) : NoArgAction {
	override fun invoke(): Any? {
		val value = DurationValue.wholeValue(rawValue)
		selected.value = value
		return onSelect(value)
	}
}

/** A picker row's label. */
class OptionLabel(private val label: String, @Suppress("unused") private val kind: Byte) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { Text(label) }
}

/** A picker row's radio mark, set while [value] is the selection. */
class OptionIndicator(private val value: Int, private val selected: StateHolder, @Suppress("unused") private val kind: Byte) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { RadioButton((selected.value as Number).toInt() == value, null) }
}

class TimeoutIndicator(private val rawValue: Long, private val selected: StateHolder) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) =
		composeWith(composer) { RadioButton((selected.value as Number).toLong() == DurationValue.wholeValue(rawValue), null) }
}

/** ComposableSwitchLambda's text bodies: kind 5 a row's content in its box, kind 6 the selected item's name. */
class ContentLambdaSwitch(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Byte) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		if (kind.toInt() == 5) (second as ComposableLambda).invoke(third, composer, 0)
		else composeWith(composer) { Text((first as BaseItemDto).name.orEmpty()) }
	}
}

/** Calls a first-commit body that takes (argument, composer, changed) inside the current composition. */
@Composable
@Suppress("UNCHECKED_CAST")
private fun Body(body: Any, argument: Any?) {
	if (body is ComposableContent) body.invoke(argument, currentComposer, 0)
	else (body as Function3<Any?, Any?, Any?, Any?>).invoke(argument, currentComposer, 0)
}

private fun screen(content: @Composable (NavEntry) -> Unit) = object : TriFunction {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) = (content as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
}

@Composable
private fun Page(@StringRes title: Int, content: @Composable () -> Unit) {
	Column(Modifier.fillMaxSize().background(Color(0xFF101010)).padding(24.dp, 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
		Text(LocalSettingsContext.current.getString(title), color = Color.White, fontSize = 22.sp)
		content()
	}
}

/** A single-choice picker: TimerOptionContent's rows of [options], [kind] 0 cutoff, 1 age rating, 2 timeout. */
@Composable
@Suppress("UNCHECKED_CAST")
private fun Picker(@StringRes title: Int, options: List<Pair<Any, String>>, selected: StateHolder, kind: Byte, onSelect: (Any?) -> Any?) = Page(title) {
	val rows = remember { TimerOptionContent(options, selected, onSelect, kind) as @Composable LazyItemScope.(Int) -> Unit }
	LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) { items(options.size, itemContent = rows) }
}

/** The settings routes whose screens the program holds; any other route shows the start destination. */
fun settingsRoutes(navigator: Navigator, context: Context, preferences: UserPreferences) {
	val model = SettingsModel(preferences)
	navigator.routeMap[Navigator.MENU] = screen {
		Page(R.string.settings) {
			Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(4.dp)) {
				for (row in 0..18) Body(remember { SettingsRouteContent(navigator, row.toByte()) }, null)
			}
		}
	}
	navigator.routeMap["/playback"] = screen {
		Page(R.string.settings_playback) {
			Body(remember { ComposableSwitchLambda(model, context, navigator, 3) }, PaddingValues(0.dp))
			Body(remember { ComposableSwitchLambda(navigator, context, PlayerConfig(preferences), 4) }, PaddingValues(0.dp))
		}
	}
	navigator.routeMap["/playback/max-bitrate"] = screen {
		val options = remember { BitrateOptions.build(context).map { (value, label) -> value.toInt() to label } }
		val selected = remember { SnapshotStateHolder(model.maxBitrate.value.toDoubleOrNull()?.toInt() ?: 0) }
		Picker(R.string.settings_max_bitrate, options, selected, 0) { model.setMaxBitrate(it.toString()); navigator.back() }
	}
	navigator.routeMap["/customization/screensaver/age-rating"] = screen {
		val options = remember { listOf(-1 to context.getString(R.string.settings_age_rating_any)) + listOf(0, 6, 10, 12, 13, 14, 16, 17, 18).map { it to context.getString(R.string.age_rating_plus, it) } }
		val selected = remember { SnapshotStateHolder(preferences[UserPreferences.screensaverAgeRating]) }
		Picker(R.string.settings_age_rating, options, selected, 1) { preferences[UserPreferences.screensaverAgeRating] = it as Int; navigator.back() }
	}
	navigator.routeMap["/customization/screensaver/timeout"] = screen {
		val options = remember {
			listOf(30.seconds, 1.minutes, 5.minutes, 10.minutes, 15.minutes, 30.minutes).map {
				DurationValue(it) to if (it < 1.minutes) context.getString(R.string.timeout_seconds, it.inWholeSeconds.toInt()) else context.getString(R.string.timeout_minutes, it.inWholeMinutes.toInt())
			}
		}
		val selected = remember { SnapshotStateHolder(preferences[UserPreferences.screensaverTimeout]) }
		Picker(R.string.settings_timeout, options, selected, 2) { preferences[UserPreferences.screensaverTimeout] = it as Long; navigator.back() }
	}
}

/** The settings screen: the navigator's current entry, shown by ComposableSwitchLambda kind 2. */
@Composable
fun SettingsHost(navigator: Navigator) {
	val entry = navigator.current
	val host = remember(entry) { ComposableSwitchLambda(entry, navigator, navigator.start, 2) }
	Body(host, entry)
}

/** The settings screen in the start activity, opened at [route] (the menu when null). */
class SettingsFragment : BaseFragment(), View.OnKeyListener {
	lateinit var navigator: Navigator

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val context = inflater.context
		navigator = Navigator(Navigator.MENU)
		settingsRoutes(navigator, context, GlobalContext.get().get<UserPreferences>())
		arguments?.getString("route")?.let(navigator::navigate)
		return ComposeView(context).apply {
			setContent { CompositionLocalProvider(LocalSettingsContext provides context) { SettingsHost(navigator) } }
		}
	}

	/** The remote's keys go to the settings' content: the D-pad moves the focus, Enter clicks. */
	override fun onKey(v: View, keyCode: Int, event: KeyEvent) = v.dispatchKeyEvent(event)

	companion object {
		/** Opens the settings over the screen on show, keeping that on the back stack. */
		@JvmStatic
		fun open(host: HostActivity, route: String?) {
			val fragment = SettingsFragment()
			fragment.arguments = Bundle().apply { putString("route", route) }
			val registry = host.fragments
			PendingTransaction(registry).replace(registry.root.id, fragment, null).addToBackStack(null).commit()
		}
	}
}
