/*
 * Drives the settings screen inside StartActivity. SettingsFragment.open shows it at an optional
 * route, clicks go through the ComposeView's semantics texts, and UserPreferences is read from
 * Koin to see what each picker stored. The tests also cover back navigation route by route and
 * then out to server selection, routes without a screen falling back to the start destination, and
 * a Navigator whose fallback is unknown too, which fails when composed.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.ComposeView
import org.jellyfin.androidtv.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The settings (J11): the menu's rows open their routes, the playback entries show and the pickers store the user's choice. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
	private lateinit var controller: ActivityController<StartActivity>
	private val preferences get() = GlobalContext.get().get<UserPreferences>()

	@After
	fun stop() = controller.pause().stop().destroy().let { }

	private fun open(route: String? = null) {
		SettingsFragment.open(controller.get(), route)
		// The condition never holds, so this runs the looper for the full 2 s before the screen is
		// read.
		settle(2000) { false }
	}

	/**
	 * The non-null assertion fails if no fragment sits in the root container.
	 */
	private fun view() = controller.get().fragments.findById(controller.get().fragments.root.id)!!.view as ComposeView

	private fun texts() = view().semanticsTexts()

	private fun click(text: String) {
		// clickText returns false when no node shows the text, and the text becomes the failure
		// message.
		assertTrue(text, view().clickText(text))
		settle(1000) { false }
	}

	@Test
	fun chosenMaximumBitrateShowsOnThePlaybackEntryAndStays() {
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		open()
		assertTrue(texts().containsAll(listOf("Settings", "Licenses", "Playback", "Screensaver", "Advanced playback")))
		click("Playback")
		// The playback route shows exactly these texts in this order, with 100 Mbit/s as the
		// bitrate before any choice.
		assertEquals(listOf("Playback", "Maximum streaming bitrate", "100 Mbit/s", "Video player", "Built-in player"), texts())
		click("Maximum streaming bitrate")
		click("8 Mbit/s")
		// The choice is stored as the string 8, not as a number.
		assertEquals("8", preferences[UserPreferences.maxBitrate])
		assertTrue(texts().containsAll(listOf("Playback", "8 Mbit/s")))
		controller.pause().stop().destroy()
		// A new activity shows the stored choice, so it outlasts the restart.
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		open("/playback")
		assertTrue(texts().contains("8 Mbit/s"))
	}

	@Test
	fun pickersStoreTheChoice() {
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		open("/customization/screensaver/age-rating")
		click("16+")
		// The rating is stored as the Int 16, and the screen returns to the menu that lists
		// Licenses.
		assertEquals(16, preferences[UserPreferences.screensaverAgeRating])
		assertTrue(texts().contains("Licenses"))
		open("/customization/screensaver/timeout")
		click("10 min")
		// 10 min is stored as 600 000 ms, a Long.
		assertEquals(600_000L, preferences[UserPreferences.screensaverTimeout])
	}

	@Test
	fun backGoesToThePreviousRouteThenLeavesTheSettings() {
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		open("/playback")
		// The first key already acts: Enter on the first entry opens its picker.
		for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) controller.get().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
		settle(1000) { false }
		assertTrue(texts().contains("8 Mbit/s"))
		// Each back press pops one route: picker to Playback, then Playback to the menu, and
		// finally out of the settings to server selection.
		controller.get().onBackPressed()
		assertEquals("Playback", texts().first())
		controller.get().onBackPressed()
		assertEquals("Settings", texts().first())
		controller.get().onBackPressed()
		assertTrue(controller.get().fragments.findById(controller.get().fragments.root.id) is SelectServerFragment)
	}

	@Test
	fun routesWithoutAScreenShowTheStartDestination() {
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		open()
		click("Licenses")
		// Licenses has no screen, so the start destination's texts stay.
		assertTrue(texts().containsAll(listOf("Settings", "Licenses", "Playback")))
		// A settings click of ApiRouteDispatcher fills its route's template; that route has no screen either.
		val navigator = (controller.get().fragments.findById(controller.get().fragments.root.id) as SettingsFragment).navigator
		ApiRouteDispatcher(navigator, HdrFormat.HLG, 9).invoke()
		// The route keeps its template, and HLG goes into the arguments under format.
		assertEquals("/playback/hdr-overrides/{format}", navigator.current.route)
		assertEquals(mapOf("format" to "HLG"), navigator.current.arguments)
		settle(1000) { false }
		assertTrue(texts().containsAll(listOf("Settings", "Licenses")))
	}

	@Test
	fun unknownRouteWithoutAStartDestinationFails() {
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		val navigator = Navigator("/missing")
		// Composing in an offscreen ImageComposeScene is enough for SettingsHost to reject the
		// route.
		val error = assertThrows(IllegalStateException::class.java) { ImageComposeScene(100, 100) { SettingsHost(navigator) }.close() }
		assertEquals("Unknown route /missing, fallback /missing is invalid", error.message)
	}
}
