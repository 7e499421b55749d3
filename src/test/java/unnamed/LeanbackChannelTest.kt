/*
 * Tests home-screen channel support and several TvHelper lookups. leanbackFeature turns the
 * leanback feature on in the shadow package manager. tvProvider registers a TvHomeProvider under
 * TvContract's authority, so channel and program writes land in its tables. The scheduling tests
 * sign alice in against a MediaServer, start StartActivity twice and inspect WorkManager's unique
 * work. The worker test runs that work and compares the stored programs with next-up and latest
 * items fetched from the API. The remaining tests call TvHelper directly for feature detection,
 * section names and list preference summaries.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.media.tv.TvContract
import android.os.Looper
import androidx.preference.ListPreference
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.jellyfin.androidtv.StartActivity
import org.jellyfin.androidtv.integration.LeanbackChannelWorker
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.request.GetLatestMediaRequest
import org.jellyfin.sdk.model.api.request.GetNextUpRequest
import org.jellyfin.server.MediaServer
import org.jellyfin.server.str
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
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Home-screen channels, home sections and list summaries (TvHelper). */
@RunWith(RobolectricTestRunner::class)
class LeanbackChannelTest {
	private lateinit var server: MediaServer
	private val app get() = RuntimeEnvironment.getApplication()
	/**
	 * Looked up for the current application on each access.
	 */
	private val work get() = WorkManager.getInstance(app)

	@Before
	fun startServer() {
		server = MediaServer.start()
	}

	@After
	fun stop() = server.stop()

	private fun leanbackFeature() = shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)

	private fun tvProvider(): TvHomeProvider {
		// The registration and the created provider share the same info, so TvContract URIs
		// resolve to this instance.
		val info = ProviderInfo().apply { authority = TvContract.AUTHORITY; packageName = app.packageName; name = TvHomeProvider::class.java.name }
		shadowOf(app.packageManager).addOrUpdateProvider(info)
		return Robolectric.buildContentProvider(TvHomeProvider::class.java).create(info).get()
	}

	/** Signs alice in and starts the program twice, as a user coming back would. */
	private fun signInAndStart() {
		runBlocking { LoginViewModel(GlobalContext.get().get()).apply { server = Server("s", "S", this@LeanbackChannelTest.server.address) }.login("alice", "alice-pass") }
		// Two starts with one unique work afterwards show that starting again does not add another
		// request.
		repeat(2) {
			Robolectric.buildActivity(StartActivity::class.java).setup()
			// Runs the main looper for 100 ms so that start-up work is handled before the next
			// step.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
		}
	}

	@Test
	fun signingInOnAChannelDeviceEnqueuesTheHourlyUpdateOnce() {
		leanbackFeature()
		tvProvider()
		signInAndStart()
		// getValue throws if no work has this name.
		val request = work.uniqueWork.getValue("LeanbackChannelPeriodicUpdateRequest")
		assertEquals(1, work.uniqueWork.size)
		assertEquals(LeanbackChannelWorker::class.java.name, request.workSpec.workerClassName)
		// One hour in milliseconds, which is 3,600,000.
		assertEquals(TimeUnit.HOURS.toMillis(1), request.workSpec.intervalDuration)
		assertEquals(mapOf(request.id.toString() to WorkState.ENQUEUED), work.workDatabase.workSpecDao().states)
	}

	@Test
	fun withoutTheLeanbackFeatureNothingIsEnqueued() {
		tvProvider()
		signInAndStart()
		assertTrue(work.uniqueWork.isEmpty())
	}

	@Test
	fun theWorkerWritesTheNextUpAndLatestItemsAsTheChannelsPrograms() {
		leanbackFeature()
		val provider = tvProvider()
		signInAndStart()
		// Changes alice's data before the worker runs. The expected list below is fetched
		// afterwards, so both read the same state.
		server.data(server.users.first { it.str("Name") == "alice" }, server.items.first { it.str("Name") == "First Light" }.str("Id"))["Played"] = true
		// After the second run there is still one channel and each program id appears once, so
		// repeated runs do not duplicate anything.
		assertEquals(ListenableWorker.Result.success(), work.runUniqueWork("LeanbackChannelPeriodicUpdateRequest"))
		work.runUniqueWork("LeanbackChannelPeriodicUpdateRequest")
		val channels = provider.tables.getValue("channel").values
		assertEquals(listOf("TV client"), channels.map { it.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME) })
		val programs = provider.tables.getValue("preview_program").values
		val api = GlobalContext.get().get<ItemRepository>().api
		// Next-up items come first and the latest movies and episodes follow, at most 10 of each.
		val expected = api.nextUp(GetNextUpRequest(limit = 10)).items + api.latest(GetLatestMediaRequest(includeItemTypes = listOf(BaseItemKind.MOVIE, BaseItemKind.EPISODE), groupItems = true, limit = 10))
		assertEquals("The Fog Bell", programs.first().getAsString(TvContract.PreviewPrograms.COLUMN_EPISODE_TITLE))
		// distinct() means an item found in both lists appears once, where it first occurs.
		assertEquals(expected.map { it.id.toString() }.distinct(), programs.map { it.getAsString(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID) })
		// Every program refers to the single channel's row id.
		assertTrue(programs.all { it.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) == channels.single().getAsLong("_id") })
	}

	@Test
	fun channelSupportNeedsTheLeanbackFeatureAndTheTvProvider() {
		// Both the leanback feature and the registered TV provider are needed, and turning the
		// feature off again makes it false.
		assertFalse(TvHelper.isLeanbackTv(app))
		leanbackFeature()
		assertFalse(TvHelper.isLeanbackTv(app))
		tvProvider()
		assertTrue(TvHelper.isLeanbackTv(app))
		shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
		assertFalse(TvHelper.isLeanbackTv(app))
	}

	@Test
	fun homeSectionNamesMapToTheirRowsAndAnUnknownNameToLastPlayed() {
		assertEquals(HomeSection.NEXT_UP, TvHelper.fromName("NextUp"))
		// Matching ignores case, so "latestmedia" still finds LATEST_MEDIA.
		assertEquals(HomeSection.LATEST_MEDIA, TvHelper.fromName("latestmedia"))
		// An unknown name falls back to LAST_PLAYED rather than failing.
		assertEquals(HomeSection.LAST_PLAYED, TvHelper.fromName("no such row"))
	}

	@Test
	fun aListPreferenceShowsItsChosenEntry() {
		val preference = ListPreference(app)
		// With no entry chosen, the summary is "Not set".
		assertEquals("Not set", TvHelper(0).getSummary(preference))
		preference.entry = "4 Mbit/s"
		assertEquals("4 Mbit/s", TvHelper(0).getSummary(preference))
	}
}
