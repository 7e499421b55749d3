/*
 * Starts a local MediaServer and signs in before each test. After each test it stops the queue and
 * then the server, so every test begins with no playback running. The tests wait with settle for
 * conditions that come about asynchronously: a seek landing, the external player's activity
 * finishing, and the monitor logging a route change.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import org.jellyfin.androidtv.ui.playback.ExternalPlayerActivity
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.server.MediaServer
import org.jellyfin.tailcat.jftcmobile.Tunnel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.util.Collections

/** The player callbacks' jobs: the pending seek, the external player's report, the tunnel monitor and the queue collector. */
@RunWith(RobolectricTestRunner::class)
class PlayerCallbacksTest {
	private lateinit var server: MediaServer
	private val koin get() = GlobalContext.get()
	private val queue get() = koin.get<QueueState>()

	@Before
	fun start() {
		server = MediaServer.start()
		signIn(server)
	}

	@After
	fun stop() {
		queue.stop()
		server.stop()
	}

	/**
	 * Looks up a movie by name among the user's movies, searched recursively; first throws if none
	 * matches.
	 */
	private fun movie(name: String) = koin.get<ItemRepository>().getItems(null, listOf(BaseItemKind.MOVIE), true).items.first { it.name == name }

	@Test
	fun aStartPositionLandsOncePaused() {
		// The launch asks for a start position of 600,000 ms, and pausing before the seek lands
		// must still apply it.
		koin.get<PlaybackLauncher>().launch(RuntimeEnvironment.getApplication(), listOf(movie("Orbit of Glass")), 600_000, false, 0, false)
		queue.togglePlayPause()
		settle { queue.engine.backend.positionMs == 600_000L }
		assertEquals(PlayState.PAUSED, queue.engine.backend.state)
		assertEquals(600_000L, queue.engine.backend.positionMs)
		// Once the seek has landed, the controller's pending position is back to 0, so it is not
		// applied again.
		assertEquals(0L, koin.get<PlaybackController>().pendingSeekPosition)
	}

	/** Plays [name] in the external player and gives back its result; the server's user data of the item afterwards. */
	private fun playExternally(name: String, resultCode: Int, data: Intent): org.jellyfin.sdk.model.api.UserItemDataDto? {
		val movie = movie(name)
		// The activity is started with the item's id as its only extra and set up, by which point
		// it has launched the external player.
		val external = Robolectric.buildActivity(ExternalPlayerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ExternalPlayerActivity::class.java)
			.putExtra(ExternalPlayerActivity.EXTRA_ITEM_ID, movie.id.toString())).setup()
		// The started intent is a view intent on the item's stream URL. The test hands its own
		// result back as if the external player had returned it.
		val view = shadowOf(external.get()).nextStartedActivityForResult.intent
		assertEquals(Intent.ACTION_VIEW, view.action)
		assertTrue(view.data.toString().contains("/Videos/${movie.id}/stream"))
		shadowOf(external.get()).receiveResult(view, resultCode, data)
		settle { external.get().isFinishing }
		assertTrue(external.get().isFinishing)
		// The item is fetched again from the server, so its user data reflects the reported stop.
		return koin.get<ItemRepository>().getItem(movie.id).userData
	}

	@Test
	fun theExternalPlayersResultIsReportedAsTheStop() {
		val stopped = playExternally("The Quiet Harbor", Activity.RESULT_OK, Intent().putExtra("position", 1_500_000))
		// A position of 1,500,000 ms becomes 1,500,000 × 10,000 = 15,000,000,000 ticks, and
		// stopping partway does not mark the item played.
		assertEquals(15_000_000_000L, stopped?.playbackPositionTicks)
		assertFalse(stopped!!.played)
		// Ended well with no position: played through.
		assertTrue(playExternally("Orbit of Glass", Activity.RESULT_OK, Intent())!!.played)
		// Cancelled with no position: the stop is reported without one, and nothing is played.
		assertFalse(playExternally("Paper Lanterns", Activity.RESULT_CANCELED, Intent())!!.played)
	}

	@Test
	fun theTunnelMonitorLogsEachRouteChange() {
		val logs = Collections.synchronizedList(ArrayList<String>())
		val tree = object : Timber.Tree() {
			override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
				logs += message
			}
		}
		Timber.plant(tree)
		// The relay property is set to the local server's address, and polling drops to 100 ms so
		// each path change is logged within the wait.
		System.setProperty("tailcat.relay", server.address)
		TailcatConnection.pollMs = 100
		try {
			val monitor = TailcatConnection.activate(Tunnel(server.address))
			settle { "Tailcat path is now direct" in logs }
			server.relayed = true
			settle { "Tailcat path is now relayed" in logs }
			// Exactly one line is logged per change, even though the monitor polls many times
			// between changes.
			assertEquals(listOf("Tailcat path is now direct", "Tailcat path is now relayed"), logs.filter { it.startsWith("Tailcat") })
			assertTrue(TailcatConnection.relayed)
			// Another tunnel becoming active ends this one's monitor.
			TailcatConnection.activeTunnel = null
			monitor.join(2000)
			assertFalse(monitor.isAlive)
		} finally {
			Timber.uproot(tree)
			System.clearProperty("tailcat.relay")
			// The logging tree, the property and the poll interval are global, so they are
			// restored even when the test fails.
			TailcatConnection.pollMs = 30000
		}
	}

	@Test
	fun aNewQueuesEntriesReachTheQueueController() {
		val movies = listOf(movie("Paper Lanterns"), movie("Orbit of Glass"))
		val controller = koin.get<PlaybackController>().queueController
		controller.setQueue(ItemQueue(koin.get(), movies, false))
		assertEquals(listOf("Paper Lanterns", "Orbit of Glass"), controller.queued.map { it.title })
		// Durations turn ticks into milliseconds by dividing by 10,000, and a missing runtime
		// counts as 0.
		assertEquals(movies.map { (it.runTimeTicks ?: 0) / 10_000 }, controller.queued.map { it.durationMs })
	}
}
