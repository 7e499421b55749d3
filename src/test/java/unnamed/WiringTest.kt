/*
 * Exercises the Koin graph built by the application's wiring against a media server that is
 * started for each test and signed in before the test runs. Each test fetches services through the
 * global Koin context. Where playback time matters, the test advances the Robolectric main
 * looper's clock, because the playback backend and the session reset progress on that looper.
 * Preferences are checked both through their typed keys and in the raw shared-preferences file
 * behind them.
 */
package unnamed

import android.content.Context
import android.os.Looper
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.server.MediaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The services that the Application's wiring creates, signed in to the media server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WiringTest {
	/**
	 * A fresh server is started in signIn and stopped in stop, so no test sees another test's
	 * server state.
	 */
	private lateinit var server: MediaServer
	/**
	 * The getter reads the global context on each access, so modules loaded during a test are
	 * visible to later lookups.
	 */
	private val koin get() = GlobalContext.get()

	@Before
	fun signIn() {
		server = MediaServer.start()
		signIn(server)
	}

	@After
	fun stop() = server.stop()

	private fun movies() = koin.get<ItemRepository>().getItems(null, listOf(BaseItemKind.MOVIE), recursive = true).items
	/**
	 * Runs the main looper's tasks that fall due within ms milliseconds of its clock; the playback
	 * position moves only through this call.
	 */
	private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

	@Test
	fun theWiringCreatesEveryService() {
		listOf(ItemRepositoryClient::class, PlaybackSettings::class, QueueState::class, PlaybackLauncher::class, ApiClientWrapper::class,
			PlaybackEngine::class, ChannelLoader::class, RemotePreferenceStore::class, RepositoryAccessor::class, UserPreferences::class,
			SystemPreferences::class, TelemetryPreferences::class, ServiceRegistry::class, SessionManager::class)
			.forEach { assertNotNull(it.simpleName, koin.get<Any>(it)) }
		// Before any launch the playback settings report position −1.
		assertEquals(-1, koin.get<PlaybackSettings>().position)
	}

	@Test
	fun userPreferencesKeepTheirDefaultsInTheStore() {
		val preferences = koin.get<UserPreferences>()
		val file = RuntimeEnvironment.getApplication().getSharedPreferences("org.jellyfin.androidtv.tailcat_preferences", Context.MODE_PRIVATE)
		// The file holds false although the read default passed here is true, so the wiring must
		// have written the preference defaults into the store.
		assertFalse(file.getBoolean("audio_night_mode", true))
		assertEquals("100", file.getString("max_bitrate", null))
		preferences[UserPreferences.maxBitrate] = "20"
		assertEquals("20", preferences[UserPreferences.maxBitrate])
	}

	@Test
	fun theStorePicksTheAccessorByType() {
		val store = SharedPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))
		// Each key's default is returned before any put, and the put value reads back. This covers
		// Int, Long, Float, Boolean, String and an enum.
		listOf(7, 7L, 0.5f, true, "text", PlayState.PAUSED).forEachIndexed { i, value ->
			val key = PreferenceKey("key$i", value)
			assertEquals(value, store[key])
			store.putValue(key, value)
			assertEquals(value, store[key])
		}
		assertEquals(PlayState.IDLE, store[PreferenceKey("missing", PlayState.IDLE)])
		// A Double has no accessor, so putting one fails and the message names its class.
		assertEquals("java.lang.Double type is not supported",
			assertThrows(IllegalArgumentException::class.java) { store.putValue(PreferenceKey("d", 1.0), 1.0) }.message)
	}

	@Test
	fun aLaunchedStreamPlaysPausesAndMovesOn() {
		val queue = koin.get<QueueState>()
		val movies = movies()
		koin.get<PlaybackLauncher>().launch(RuntimeEnvironment.getApplication(), movies, 0, false, 0, false)
		assertTrue(queue.isPlaying())
		assertTrue((queue.engine.backend as ClockPlayerBackend).url!!.contains("/Videos/${movies[0].id}/stream?container=mkv&static=true"))
		// Five seconds of looper time move the position to 5000 ms; while paused, a further five
		// seconds leave it unchanged.
		advance(5000)
		assertEquals(5000, queue.engine.backend.positionMs)
		queue.togglePlayPause()
		advance(5000)
		assertEquals(5000, queue.engine.backend.positionMs)
		queue.togglePlayPause()
		// The first movie's run time in ticks, divided by 10,000, is advanced as milliseconds;
		// once it ends, the queue must be on the second movie.
		advance(movies[0].runTimeTicks!! / 10_000)
		assertEquals(movies[1], queue.currentItem())
	}

	@Test
	fun nightModeFollowsTheUserPreference() {
		// The global effect is cleared first, so each assertion below sees only what that launch
		// set.
		PlatformApi.nightModeEffect = null
		koin.get<PlaybackLauncher>().launch(RuntimeEnvironment.getApplication(), movies(), 0, false, 0, false)
		assertNull(PlatformApi.nightModeEffect)
		koin.get<UserPreferences>()[UserPreferences.audioNightMode] = true
		koin.get<PlaybackLauncher>().launch(RuntimeEnvironment.getApplication(), movies(), 0, false, 0, false)
		assertNotNull(PlatformApi.nightModeEffect)
	}

	@Test
	fun theLaunchPlaysOnlyPlayableItemsFromTheChosenOne() {
		val queue = koin.get<QueueState>()
		val library = koin.get<ItemRepository>().getItems(null, listOf(BaseItemKind.COLLECTION_FOLDER)).items.first()
		val movies = movies()
		// Start index 2 in the combined list is movies[1]. The folder at index 0 is not playable
		// and is left out of the queue.
		koin.get<PlaybackLauncher>().launch(RuntimeEnvironment.getApplication(), listOf(library) + movies, 0, false, 2, false)
		assertEquals(movies, queue.items)
		assertEquals(movies[1], queue.currentItem())
		queue.previous()
		// The first previous reaches movies[0]; a second one finds nothing before it and returns
		// false.
		assertFalse(queue.previous())
		assertEquals(movies[0], queue.currentItem())
	}

	@Test
	fun theEngineNeedsExactlyOneBackend() {
		loadKoinModules(module { single(named("second")) { PlaybackPlugin { it.provide(ClockPlayerBackend()) } } })
		// With a second plugin providing another backend, engine creation fails on a requirement,
		// and Koin wraps that failure as the cause.
		assertEquals("Failed requirement.", assertThrows(Exception::class.java) { koin.get<PlaybackEngine>() }.cause?.message)
	}

	@Test
	fun theSessionResetRestartsTheSession() {
		val queue = koin.get<QueueState>()
		val session = koin.get<SessionManager>()
		koin.get<PlaybackLauncher>().launch(RuntimeEnvironment.getApplication(), movies(), 0, false, 0, false)
		session.resetOffered.update(null, true)
		ResetSessionAction(session.resetOffered, session, 0).invoke()
		assertEquals(false, session.resetOffered.flow.value)
		assertTrue(SessionFlags.resetPending)
		val end = System.currentTimeMillis() + 5000
		// The reset finishes on the looper, so the looper is advanced in 50 ms steps until the
		// flag clears, for at most five seconds of wall time.
		while (SessionFlags.resetPending && System.currentTimeMillis() < end) advance(50)
		assertFalse(SessionFlags.resetPending)
		assertTrue(queue.items.isEmpty())
		assertEquals(PlayState.IDLE, queue.engine.backend.state)
		// The reset clears the queue and idles the backend but keeps the same user signed in.
		assertEquals("alice", koin.get<UserRepository>().currentUser.value?.name)
	}
}
