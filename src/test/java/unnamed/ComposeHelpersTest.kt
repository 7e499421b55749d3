/*
 * Checks the app's Compose helpers under Robolectric in five ways. One test starts a MediaServer,
 * signs in, opens the Live TV library in StartActivity, clicks the "Series" option and reads every
 * ComposeView's texts from the window to find the series recording summaries. Another calls
 * describeSeriesTimer directly for each padding wording. A third mounts a ScreenFragment with a
 * JSON-encoded item and a fourth round-trips a profile entry through writeProfile and readProfile.
 * The last draws the buttons and the panel in an ImageComposeScene with the panel shown and hidden
 * and compares the encoded images.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.use
import kotlinx.serialization.json.Json
import org.jellyfin.androidtv.StartActivity
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.DayPattern
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto
import org.jellyfin.server.MediaServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** ComposeHelpers' jobs: the series recording summary, the item screen, and the app's button and panel. */
@RunWith(RobolectricTestRunner::class)
class ComposeHelpersTest {
	/**
	 * A getter, so each access returns the application of the test that is running.
	 */
	private val context get() = RuntimeEnvironment.getApplication()

	/**
	 * Walks the view tree depth first, in child order. A ComposeView gives its semantics texts and
	 * is not descended further, and it must be matched before ViewGroup because it is one too. Any
	 * other ViewGroup gives its children's texts, and a plain View gives nothing, so only Compose
	 * text is collected.
	 */
	private fun texts(view: View): List<String> = when (view) {
		is ComposeView -> view.semanticsTexts()
		is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
		else -> emptyList()
	}

	@Test
	fun theSeriesButtonOfLiveTvShowsEachRecordingWithItsRule() {
		// The server is stopped in the finally block even when an assertion fails.
		val server = MediaServer.start()
		try {
			signIn(server)
			val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
			val fragments = controller.get().fragments
			// Looks the root fragment up again on each call because navigation can replace it. It
			// gives null while the root holds anything other than a HomeRowsFragment.
			fun screen() = fragments.findById(fragments.root.id) as? HomeRowsFragment
			settle { screen() != null }
			controller.get().showLibrary("Live TV")
			// Waits for both the Live TV folder and a loaded "Views" row, because the click below
			// needs that row's adapter items.
			settle { screen()?.folderItem?.name == "Live TV" && screen()?.rowsAdapter?.items?.any { (it as RowEntry).header.name == "Views" } == true }
			val views = screen()!!.rowsAdapter!!.items.map { it as RowEntry }.first { it.header.name == "Views" }
			// Drives the header click listener directly with the "Series" grid option and the row
			// that holds it.
			screen()!!.headerListeners.onItemClicked(views.adapter.items.first { (it as GridOption).label == "Series" }, views)
			// The wait ends once no folder item is shown and some collected text starts with
			// "Record", which is how every summary begins.
			settle { screen()?.folderItem == null && texts(controller.get().window.decorView).any { it.startsWith("Record") } }
			val shown = texts(controller.get().window.decorView)
			assertTrue(shown.toString(), shown.containsAll(listOf("Evening News", "Migrations")))
			// Each summary is one string of four newline-separated lines in a fixed order: the
			// rule, the channel, the days and the padding.
			assertTrue(shown.toString(), "Record only new episodes\nOn Metro News\nWeekdays\nStarting 1 minute early and ending 2 minutes after" in shown)
			assertTrue(shown.toString(), "Record all episodes\nOn any channel\nDaily at any time\nStarting and ending on schedule" in shown)
		} finally {
			server.stop()
		}
	}

	@Test
	fun theSummaryFollowsEachPaddingBranch() {
		// 90 seconds of pre-padding and none after, so the two padding branches below can be
		// swapped in through copy.
		val timer = SeriesTimerInfoDto(channelName = "Wild Earth", dayPattern = DayPattern.WEEKENDS, prePaddingSeconds = 90, postPaddingSeconds = 0)
		// 90 is not a whole number of minutes, so it stays "90 seconds", and 0 post-padding reads
		// "ending on schedule".
		assertEquals("Record all episodes\nOn Wild Earth\nWeekends\nStarting 90 seconds early and ending on schedule", ComposeHelpers.describeSeriesTimer(timer, context))
		// Only the padding line is compared. Here 0 gives "Starting on schedule" and 300 seconds
		// becomes "5 minutes".
		assertEquals("Starting on schedule and ending 5 minutes after",
			ComposeHelpers.describeSeriesTimer(timer.copy(prePaddingSeconds = 0, postPaddingSeconds = 300), context).lines().last())
		// The singular forms: 60 seconds reads "1 minute" and 1 second reads "1 second".
		assertEquals("Starting 1 minute early and ending 1 second after",
			ComposeHelpers.describeSeriesTimer(timer.copy(prePaddingSeconds = 60, postPaddingSeconds = 1), context).lines().last())
	}

	@Test
	fun theScreenFragmentShowsItsItem() {
		val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		// Run time is in 100-nanosecond ticks: 54,000,000,000 × 100 ns is 5,400 s, which is the
		// "90 min" expected below.
		val item = BaseItemDto(UUID.randomUUID(), "Paper Lanterns", BaseItemKind.MOVIE, productionYear = 2019, runTimeTicks = 54_000_000_000, overview = "A festival night.")
		val fragment = ScreenFragment()
		// The fragment receives its item as a JSON string under the "item" key, encoded with the
		// SDK serializer.
		fragment.arguments = Bundle().apply { putString("item", Json.encodeToString(BaseItemDto.serializer(), item)) }
		val fragments = controller.get().fragments
		PendingTransaction(fragments).replace(fragments.root.id, fragment, null).commit()
		settle { texts(controller.get().window.decorView).contains("Paper Lanterns") }
		// Only the fragment's own view is read: title first, then "year · minutes", then the
		// overview.
		assertEquals(listOf("Paper Lanterns", "2019 · 90 min", "A festival night."), texts(fragment.view!!))
	}

	@Test
	fun aProfileWrittenCompressedReadsBackItsClassesAndMethodFlags() {
		// The entry's classes are 3 and 5, its method map is 1→3 and 4→4, and its checksum is
		// 0x1234. All three are expected back after the round trip.
		val entry = DexProfileEntry("base.apk", "classes2.dex", 0x1234L, 2, 4, 10, intArrayOf(3, 5), java.util.TreeMap(mapOf(1 to 3, 4 to 4)))
		val out = java.io.ByteArrayOutputStream()
		// writeProfile reports success as a boolean.
		assertTrue(ComposeHelpers.writeProfile(out, ProfileVersions.COMPRESSED_VERSION, arrayOf(entry)))
		val file = java.io.File.createTempFile("profile", ".prof").apply { writeBytes(out.toByteArray()) }
		// Read back with the same version and apk name. single() fails unless exactly one entry
		// comes back.
		val read = java.io.FileInputStream(file).use { ComposeHelpers.readProfile(it, ProfileVersions.COMPRESSED_VERSION, "base.apk") }!!.single()
		// The dex name returns joined to the apk name with "!".
		assertEquals("base.apk!classes2.dex", read.dexName)
		assertEquals(listOf(3, 5), read.classes.toList())
		assertEquals(mapOf(1 to 3, 4 to 4), read.methods)
		assertEquals(0x1234L, read.dexChecksum)
	}

	/** The app's buttons and panel, drawn as a screen draws them; a hidden panel draws nothing of its content. */
	@Test
	fun buttonsAndPanelDrawTheirContent() {
		var clicks = 0
		// Renders a 480×240 scene at time 0 and again 2 seconds later (2,000,000,000 ns) so the
		// panel animation has settled. It returns the second frame's encoded bytes, and use closes
		// the scene.
		fun render(panelVisible: Boolean) = ImageComposeScene(480, 240) {
			// The button label lambda takes an extra first argument that it ignores, while the
			// panel content lambda below takes only the composer and an Int.
			val label = ComposableLambdaHolder(1, false, { _: Any?, composer: Composer, _: Int -> composeWith(composer) { Text("Play") } })
			val panelText = ComposableLambdaHolder(2, false, { composer: Composer, _: Int -> composeWith(composer) { Text("Now showing") } })
			Column {
				ComposeHelpers.ActionButton({ clicks++ }, Modifier, true, ButtonDefaultsRef.defaultShape, ButtonDefaultsRef.colors(0, 0, 0, 0, 0, 0, currentComposer, 63),
					ButtonDefaultsRef.defaultPadding, label, currentComposer, 0, 0x26)
				ComposeHelpers.ProgressActionButton(0.4f, { clicks++ }, Modifier, true, ButtonDefaultsRef.defaultShape, ButtonDefaultsRef.colors(0, 0, 0, 0, 0, 0, currentComposer, 63),
					ButtonDefaultsRef.defaultPadding, label, currentComposer, 0)
				ComposeHelpers.AnimatedPanel(panelVisible, panelText, Modifier, PanelColors(0, 0, 0, 0), currentComposer, 0)
			}
		}.use { scene -> scene.render(0); scene.render(2_000_000_000).encodeToData()!!.bytes }
		val shown = render(true)
		// Writes the shown rendering under target so it can be viewed.
		java.io.File("target/compose-helpers.png").writeBytes(shown)
		// Different bytes show that the visibility flag changes what the panel draws.
		assertNotEquals(render(false).toList(), shown.toList())
	}
}
