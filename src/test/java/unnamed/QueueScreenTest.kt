/*
 * Drives the now-playing screen end to end. A user signs in against a MediaServer started for each
 * test, and the activity comes up on the home rows. A library's items are then handed to
 * navigation with a 30 000 ms start position. The test reads the shared QueueState, the playback
 * session's player texts and the Compose semantics texts, and checks that the position keeps
 * moving while playing, that Play shows only while paused, and that the position freezes while the
 * activity is paused.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.jellyfin.androidtv.StartActivity
import org.jellyfin.server.MediaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.UUID

/** The queue/player screen (J10): builds the queue from its items, starts at a position, follows the screen, shows the times under the playback header, with the resume control while paused. */
@RunWith(RobolectricTestRunner::class)
class QueueScreenTest {
	/**
	 * Started before and stopped after each test, so every test gets its own server and address.
	 */
	private lateinit var server: MediaServer
	private lateinit var controller: ActivityController<StartActivity>
	private val koin get() = GlobalContext.get()
	/**
	 * A getter, not a stored value, so each access resolves QueueState from the Koin context of
	 * that moment.
	 */
	private val queue get() = koin.get<QueueState>()

	@Before
	fun startServer() {
		server = MediaServer.start()
	}

	@After
	fun stop() {
		// The queue is stopped while its server is still running.
		queue.stop()
		server.stop()
	}

	/**
	 * Reads the semantics texts of the fragment in the root container; the cast throws if that
	 * fragment's view is not a ComposeView.
	 */
	private fun texts() =
		(controller.get().fragments.findById(controller.get().fragments.root.id)?.view as androidx.compose.ui.platform.ComposeView).semanticsTexts()

	@Test
	fun playsTheItemsFromThePositionAndShowsTheTimes() {
		runBlocking { LoginViewModel(koin.get()).apply { server = Server("s", "S", this@QueueScreenTest.server.address) }.login("alice", "alice-pass") }
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		settle { controller.get().fragments.findById(controller.get().fragments.root.id) is HomeRowsFragment }
		val songs = koin.get<ItemRepository>().getItems(UUID.fromString("2d84e73f-17f1-4e36-a106-e66377d76330")).items
		koin.get<NavigationRepository>().navigate(Destination.NowPlaying(songs, 30_000))
		// Waiting for a position of at least 30 000 ms shows that the start position was applied
		// rather than starting at zero.
		settle { queue.isPlaying() && queue.engine.backend.positionMs >= 30_000 }
		assertEquals(songs, queue.items)
		val player = koin.get<PlaybackController>().session.player
		assertEquals(songs[0].name, player.title.value)
		settle { songs[0].name in texts() }
		assertTrue(songs[0].name in texts())
		assertFalse(texts().contains("Play"))
		val shown = player.positionText.state.value
		// 30 000 ms prints as 0:30, so the prefix 0:3 accepts anything from 0:30 to 0:39, leaving
		// room for a few seconds of play.
		assertTrue(shown.startsWith("0:3"))
		// The condition never holds, so this just runs the looper for the full 2500 ms while real
		// playback time passes.
		settle(2500) { false }
		assertNotEquals(shown, player.positionText.state.value)
		assertTrue(player.remainingText.state.value.startsWith("-"))
		// The header's controls overlay shows the resume control while playback is paused.
		queue.togglePlayPause()
		// The first toggle pauses playback, and the second one resumes it.
		settle { "Play" in texts() }
		assertTrue(texts().contains("Play"))
		queue.togglePlayPause()
		settle { "Play" !in texts() }
		assertFalse(texts().contains("Play"))
		// A paused activity must hold the position still for 2500 ms. After resume, it must move
		// again within 2500 ms.
		controller.pause()
		val paused = player.positionText.state.value
		settle(2500) { false }
		assertEquals(paused, player.positionText.state.value)
		controller.resume()
		settle(2500) { player.positionText.state.value != paused }
		assertNotEquals(paused, player.positionText.state.value)
	}
}
