/*
 * Runs playback selection against a local MediaServer, which is started and signed in before each
 * test and stopped after it, with services taken from the Koin global context. The first two tests
 * go through the launcher or the server's playback info answer. The rest feed hand-made
 * PlaybackInfoResponse values to SharedUtils.buildPlaybackInfo with a fixed ApiClient, so the URLs
 * it builds can be compared exactly.
 */
package unnamed

import android.os.Looper
import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.DeviceProfile
import org.jellyfin.sdk.model.api.DirectPlayProfile
import org.jellyfin.sdk.model.api.MediaSourceInfo
import org.jellyfin.sdk.model.api.PlayMethod
import org.jellyfin.sdk.model.api.PlaybackInfoDto
import org.jellyfin.sdk.model.api.PlaybackInfoResponse
import org.jellyfin.server.MediaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** The playback info path: the server's answer, buildPlaybackInfo's choice, and the stream that the backend opens. */
@RunWith(RobolectricTestRunner::class)
class PlaybackInfoTest {
	private lateinit var server: MediaServer
	private val koin get() = GlobalContext.get()
	/**
	 * Fixed client whose base URL and token appear verbatim in the expected URLs; it is not the
	 * running server's client.
	 */
	private val api = ApiClient("http://127.0.0.1:8196", "token")
	private val id = UUID.fromString("2f7b83e9-db2e-425f-a125-c59683304cbf")

	@Before
	fun signIn() {
		server = MediaServer.start()
		signIn(server)
	}

	@After
	fun stop() = server.stop()

	/**
	 * Finds the named item of the given kind among the user's items and launches it alone from
	 * index 0. It returns the queue engine's backend, cast to the clock backend that exposes what
	 * the player opened.
	 */
	private fun play(name: String, type: BaseItemKind): ClockPlayerBackend {
		val item = koin.get<ItemRepository>().getItems(null, listOf(type), recursive = true).items.first { it.name == name }
		koin.get<PlaybackLauncher>().launch(RuntimeEnvironment.getApplication(), listOf(item), 0, false, 0, false)
		return koin.get<QueueState>().engine.backend as ClockPlayerBackend
	}

	@Test
	fun theLauncherPlaysTheStreamThatThePlaybackInfoGives() {
		val token = koin.get<UserRepository>().accessToken
		val movie = play("The Quiet Harbor", BaseItemKind.MOVIE)
		// Direct play uses the static stream, with the media source id written without dashes and
		// the signed-in user's token as api_key.
		assertEquals("${server.address}/Videos/$id/stream?container=mkv&static=true&mediaSourceId=${id.toString().replace("-", "")}&api_key=$token", movie.url)
		assertEquals("video/x-matroska", movie.contentType)
		// The content length is the bitrate times the runtime, in bytes: 8,000,000 bit/s × 6,120 s
		// / 8 = 6,120,000,000.
		assertEquals(8_000_000L * 6120 / 8, movie.contentLength)
		assertEquals(6_120_000, movie.durationMs)
		// The backend's position follows the main looper's clock, so idling for 3 s moves it to
		// 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
		assertEquals(3000, movie.positionMs)

		assertTrue(play("Undertow", BaseItemKind.AUDIO).url!!.contains("/stream?container=flac&static=true"))
		// movie still refers to the queue's backend, which now reports the audio stream, so the
		// same backend instance serves both launches.
		assertEquals("audio/flac", movie.contentType)

		// A max bitrate of 4 becomes MaxStreamingBitrate=4000000, and the movie is then transcoded
		// to an MPEG-TS stream with h264 and aac.
		koin.get<UserPreferences>()[UserPreferences.maxBitrate] = "4"
		val limited = play("The Quiet Harbor", BaseItemKind.MOVIE)
		assertTrue(limited.url!!, limited.url!!.contains("/Videos/${id.toString().replace("-", "")}/stream.ts?"))
		assertTrue(limited.url!!.contains("VideoCodec=h264&AudioCodec=aac&MaxStreamingBitrate=4000000"))
		assertEquals("video/mp2t", limited.contentType)
		// The transcoded length follows the capped bitrate: 4,000,000 × 6,120 / 8 = 3,060,000,000
		// bytes.
		assertEquals(4_000_000L * 6120 / 8, limited.contentLength)
	}

	@Test
	fun theServerRemuxesWhenTheDeviceDecodesTheCodecsButNotTheContainer() {
		val episode = UUID.fromString("386c3592-34db-461f-9678-3c1b73ac397e")
		val api = koin.get<ItemRepository>().api
		val profile = DeviceProfile(listOf(DirectPlayProfile("mkv", videoCodec = "hevc", audioCodec = "aac")))
		// The device profile is sent to the server, and buildPlaybackInfo turns its answer into a
		// direct stream URL that copies both codecs into a ts container.
		val selection = SharedUtils.buildPlaybackInfo(api, PlaybackRequest(episode), api.playbackInfo(episode, PlaybackInfoDto(profile)))!!
		assertEquals(PlayMethod.DIRECT_STREAM, selection.playMethod)
		assertTrue(selection.url!!, selection.url!!.startsWith("${server.address}/Videos/${episode.toString().replace("-", "")}/stream.ts?"))
		assertTrue(selection.url!!.contains("VideoCodec=copy&AudioCodec=copy"))
	}

	/**
	 * Every source built here supports transcoding to ts and has a runtime of 100 ticks. Its path
	 * and transcoding URL both carry its id, so each selection can be told apart by its URL.
	 */
	private fun source(id: String, direct: Boolean, stream: Boolean, remote: Boolean = false) = MediaSourceInfo(
		id = id, container = "mkv", runTimeTicks = 100, isRemote = remote, path = "http://cdn/$id.mkv", supportsDirectPlay = direct,
		supportsDirectStream = stream, supportsTranscoding = true, transcodingContainer = "ts", transcodingUrl = "/Videos/$id/stream.ts?x=$id",
	)

	private fun choose(request: PlaybackRequest, vararg sources: MediaSourceInfo) =
		SharedUtils.buildPlaybackInfo(api, request, PlaybackInfoResponse(sources.toList(), "session"))!!

	@Test
	fun directPlayGivesTheStaticStreamOrTheRemotePath() {
		val selection = choose(PlaybackRequest(id), source("a", direct = true, stream = true))
		assertEquals(PlayMethod.DIRECT_PLAY, selection.playMethod)
		assertEquals("http://127.0.0.1:8196/Videos/$id/stream?container=mkv&static=true&mediaSourceId=a&api_key=token", selection.url)
		assertEquals(100L, selection.runTimeTicks)
		assertEquals("session", selection.playSessionId)
		// A remote source that can be played directly is opened at its own path instead of through
		// the server.
		assertEquals("http://cdn/b.mkv", choose(PlaybackRequest(id), source("b", direct = true, stream = true, remote = true)).url)
	}

	@Test
	fun directStreamAndTranscodeGiveTheServersUrl() {
		val streamed = choose(PlaybackRequest(id), source("a", direct = false, stream = true))
		assertEquals(PlayMethod.DIRECT_STREAM, streamed.playMethod)
		assertEquals("ts", streamed.container)
		// Direct stream and transcode both put the source's transcoding URL under the client's
		// base, append the token, and report the transcoding container.
		assertEquals("http://127.0.0.1:8196/Videos/a/stream.ts?x=a&api_key=token", streamed.url)
		val transcoded = choose(PlaybackRequest(id), source("a", direct = false, stream = false))
		assertEquals(PlayMethod.TRANSCODE, transcoded.playMethod)
		assertEquals("http://127.0.0.1:8196/Videos/a/stream.ts?x=a&api_key=token", transcoded.url)
		// A request that forbids both direct modes transcodes even a source that supports them.
		assertEquals(PlayMethod.TRANSCODE, choose(PlaybackRequest(id, allowDirectPlay = false, allowDirectStream = false), source("a", direct = true, stream = true)).playMethod)
	}

	@Test
	fun theRequestedSourceIsChosenElseTheFirst() {
		val sources = arrayOf(source("a", direct = true, stream = true), source("b", direct = true, stream = true))
		assertEquals("b", choose(PlaybackRequest(id, "b"), *sources).mediaSource!!.id)
		// An unknown source id, like no id at all, falls back to the first source.
		assertEquals("a", choose(PlaybackRequest(id, "c"), *sources).mediaSource!!.id)
		assertEquals("a", choose(PlaybackRequest(id), *sources).mediaSource!!.id)
	}
}
