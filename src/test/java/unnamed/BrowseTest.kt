/*
 * Drives the app under Robolectric against a MediaServer that is started before each test and
 * stopped after it, and checks the browse screens a signed-in user reaches. Each test starts with
 * home, which signs a user in, builds StartActivity and waits until the chosen library's rows have
 * loaded. After that, screen, rows and texts read back what the current fragment shows. Several
 * tests first change the server's per-user data so the rows reflect it. The queue, navigation and
 * item repository come from the global Koin context the app fills.
 */
package unnamed

import org.jellyfin.androidtv.StartActivity
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import org.jellyfin.sdk.model.api.BaseItemKind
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
import org.robolectric.android.controller.ActivityController

/** The browse screens after sign-in, against the media server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
	/**
	 * A new server for each test, so changes one test makes to users' data never reach another.
	 */
	private lateinit var server: MediaServer
	/**
	 * Assigned by home; a test that calls home twice pauses, stops and destroys the first activity
	 * before building the second.
	 */
	private lateinit var controller: ActivityController<StartActivity>
	/**
	 * Reads the global Koin context on every access instead of keeping one.
	 */
	private val koin get() = GlobalContext.get()

	@Before
	fun startServer() {
		server = MediaServer.start()
	}

	@After
	fun stop() = server.stop()

	/** Signs [user] in and starts the program, which shows the first library (Movies), then switches to [library]. */
	private fun home(user: String, library: String): HomeRowsFragment {
		// Sign-in comes before the activity is built, and the wait below relies on this to find
		// the home rows rather than a sign-in screen.
		signIn(server, user)
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		settle { screen() is HomeRowsFragment }
		// Movies is the library shown first, so only the other libraries need showLibrary.
		if (library != "Movies") controller.get().showLibrary(library)
		// Waits until the fragment shows the requested library and every row has entries. Rows
		// with the listed titles are exempt, since they may rightly be empty; for example,
		// Continue watching has nothing until an item has a saved position.
		settle { (screen() as? HomeRowsFragment)?.folderItem?.name == library && rows().isNotEmpty() && rows().all { it.second.isNotEmpty() || it.first == "Continue watching" || it.first == "Next up" || it.first == "Last played" || it.first.startsWith("Favorite") || it.first == "Collections" } }
		return screen() as HomeRowsFragment
	}

	/**
	 * The fragment the manager holds for the root container's id, which each screen change
	 * replaces.
	 */
	private fun screen() = controller.get().fragments.findById(controller.get().fragments.root.id)

	/** Each row's title and the names of its entries. */
	private fun rows(): List<Pair<String, List<String>>> = (screen() as? EnhancedDetailBrowseFragment)?.rowsAdapter?.items.orEmpty().map { row ->
		row as RowEntry
		// A card is named by its content item, an option tile by its label, and any other entry
		// must be an ItemWrapper, whose null title becomes empty. On a screen that is not an
		// EnhancedDetailBrowseFragment the whole list is empty, which the waits treat as not
		// loaded.
		row.header.name to row.adapter.items.map { (it as? ContentRowItem)?.item?.name ?: (it as? GridOption)?.label ?: (it as ItemWrapper).getTitle(controller.get()).orEmpty() }
	}

	@Test
	fun eachLibraryTypeShowsItsRows() {
		home("alice", "Movies")
		assertEquals(listOf("Continue watching", "Latest", "Favorites", "Collections", "Views"), rows().map { it.first })
		// Index 1 is Latest. Its order differs from the alphabetical order of the All items row.
		assertEquals(listOf("Copper Canyon Run", "Paper Lanterns", "Orbit of Glass", "The Quiet Harbor"), rows()[1].second)
		assertEquals(listOf("Suggested", "All items", "By letter", "Genres", "Random"), rows()[4].second)
		controller.get().showLibrary("Music")
		// The wait names the rows asserted below: the first row, and the fourth, Playlists, with
		// both of its entries.
		settle { rows().firstOrNull()?.second?.isNotEmpty() == true && rows().getOrNull(3)?.second?.size == 2 }
		assertEquals(listOf("Latest", "Last played", "Favorites", "Playlists", "Views"), rows().map { it.first })
		assertEquals(listOf("Favorites", "Road Trip"), rows()[3].second)
	}

	@Test
	fun onlyAUserWhoManagesRecordingsGetsScheduleAndSeries() {
		home("alice", "Live TV")
		assertEquals(listOf("On now", "Coming up", "Favorite channels", "Other channels", "Views"), rows().map { it.first })
		assertEquals(listOf("Guide", "Recordings", "Schedule", "Series"), rows().last().second)
		// Sorted before comparing, so the check does not depend on the order the programmes arrive
		// in.
		assertEquals(listOf("City Desk", "Coral Cities", "The Silent Clock"), rows()[0].second.sorted())
		assertEquals(listOf("Matinee Classics", "Metro News", "Wild Earth"), rows()[3].second)
		// Ends alice's activity so home can build a fresh one for bob.
		controller.pause().stop().destroy()
		home("bob", "Live TV")
		// For bob, the views row stops after Recordings.
		assertEquals(listOf("Guide", "Recordings"), rows().last().second)
	}

	@Test
	fun aRowLoadsItsNextPageWhenTheSelectionNearsItsEnd() {
		val home = home("alice", "Movies")
		val rows = RowsAdapter(BrowseRowPresenter(null))
		// Asks for the movies in the Movies library's folder; the other arguments are passed by
		// position in the constructor's order.
		val request = GetItemsRequest(home.folderItem.id, true, listOf(BaseItemKind.MOVIE), null, null, null, null, null, null, null, null, null, null)
		// The 2 means the first retrieve loads only two of the four movies, so the row starts out
		// incomplete.
		val row = ItemRowAdapter(RuntimeEnvironment.getApplication(), request, 2, false, CardPresenter(140, false), rows, QueryType.Items)
		row.retrieve()
		settle { row.loadedCount == 2 }
		// The first two movies by name.
		assertEquals(listOf("Copper Canyon Run", "Orbit of Glass"), row.items.map { (it as ContentRowItem).item!!.name })
		assertFalse(row.isComplete)
		// The selected entry, index 1, is the last one loaded; with the listener's 2, that is near
		// enough to the end to fetch the next page, which brings the remaining two movies.
		SelectionListener(home, 2).onItemSelected(null, row.items[1], null, RowEntry(RowHeader("Movies", 0), row))
		settle { row.isComplete }
		assertEquals(listOf("Copper Canyon Run", "Orbit of Glass", "Paper Lanterns", "The Quiet Harbor"), row.items.map { (it as ContentRowItem).item!!.name })
	}

	@Test
	fun aCardOpensTheItemsDetailsAndBackReturns() {
		val home = home("alice", "Movies")
		// Index 1 is the Latest row, as the order checked in eachLibraryTypeShowsItsRows shows.
		val latest = home.rowsAdapter.items[1] as RowEntry
		home.headerListeners.onItemClicked(latest.adapter.items[0], latest)
		// The details load after the screen appears, so the wait is for the overview text and not
		// just the fragment.
		settle { screen() is ComposeScreenFragment && texts().any { it.contains("A retired courier") } }
		assertTrue(texts().toString(), texts().containsAll(listOf("Copper Canyon Run", "2012", "A retired courier takes one last ride across the canyon.", "Play")))
		controller.get().fragments.popBackStack()
		assertTrue(screen() is HomeRowsFragment)
	}

	@Test
	fun selectingACardBindsItAndTheRefreshCardRefreshesLater() {
		val home = home("alice", "Movies")
		val latest = home.rowsAdapter.items[1] as RowEntry
		// Index 2 of Latest is Orbit of Glass.
		val card = latest.adapter.items[2] as ContentRowItem
		val view = android.view.View(controller.get())
		// Selecting a card fills the title and summary views and marks the card's view selected.
		home.rowSelectionListeners.onItemSelected(ItemViewHolder(view), card, null, latest)
		assertEquals("Orbit of Glass", home.titleView.text.toString())
		assertEquals(card.item?.overview.orEmpty(), home.summaryView.text.toString())
		assertTrue(view.isSelected)
		// A first selection posts no refresh.
		assertFalse(home.handler.hasCallbacks(home.refreshRunnable))
		home.headerListeners.onItemClicked(card, latest)
		settle { screen() is ComposeScreenFragment }
		controller.get().fragments.popBackStack()
		settle { screen() is HomeRowsFragment }
		// After a trip to details and back, the same selection posts refreshRunnable on the
		// fragment's handler, so the refresh runs later and not at once.
		home.rowSelectionListeners.onItemSelected(ItemViewHolder(view), card, null, latest)
		assertTrue(home.handler.hasCallbacks(home.refreshRunnable))
	}

	@Test
	fun thePlayKeyPlaysTheSelectedCard() {
		val home = home("alice", "Movies")
		val latest = home.rowsAdapter.items[1] as RowEntry
		// Selects Paper Lanterns, index 1 of Latest.
		home.rowSelectionListeners.onItemSelected(ItemViewHolder(android.view.View(controller.get())), latest.adapter.items[1], null, latest)
		controller.get().dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MEDIA_PLAY))
		// Key down alone starts nothing; playback follows only when the key comes up.
		assertTrue(koin.get<QueueState>().currentItem() == null)
		controller.get().dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_MEDIA_PLAY))
		settle { koin.get<QueueState>().isPlaying() }
		assertEquals("Paper Lanterns", koin.get<QueueState>().currentItem()?.name)
	}

	@Test
	fun anItemTheServerLacksShowsItsErrorWithReload() {
		home("alice", "Movies")
		// A random id matches no server item, so the details screen gets an error.
		koin.get<NavigationRepository>().navigate(Destination.ItemDetails(java.util.UUID.randomUUID()))
		settle { texts().contains("Reload") }
		assertTrue(texts().toString(), texts().containsAll(listOf("OK", "Reload")))
	}

	@Test
	fun theDetailsMarkAnItemPlayedAndFavouriteAndTheRowsFollow() {
		val alice = server.users.first { it.str("Name") == "alice" }
		val movie = server.items.first { it.str("Name") == "Orbit of Glass" }
		// A saved position makes Orbit of Glass the only entry in Continue watching.
		server.data(alice, movie.str("Id"))["PlaybackPositionTicks"] = 9_000_000_000L
		val home = home("alice", "Movies")
		settle { rows()[0].second.isNotEmpty() }
		assertEquals(listOf("Orbit of Glass"), rows()[0].second)
		// Favorites, at index 2, starts empty for alice.
		assertEquals(emptyList<String>(), rows()[2].second)
		val resume = home.rowsAdapter.items[0] as RowEntry
		home.headerListeners.onItemClicked(resume.adapter.items[0], resume)
		settle { "Mark played" in texts() }
		// clickText reports whether it found the text; each click is followed by a wait for its
		// label to flip.
		assertTrue((screen()!!.view as androidx.compose.ui.platform.ComposeView).clickText("Mark played"))
		settle { "Mark unplayed" in texts() }
		assertTrue((screen()!!.view as androidx.compose.ui.platform.ComposeView).clickText("Add favorite"))
		settle { "Remove favorite" in texts() }
		assertEquals(true, server.data(alice, movie.str("Id"))["Played"])
		// Back on the browse screen, the rows loaded before the change load again.
		controller.get().fragments.popBackStack()
		// Pausing and resuming the activity is what triggers that reload.
		controller.pause().resume()
		// Now played, Orbit of Glass leaves Continue watching, and as a favourite it appears in
		// Favorites.
		settle { rows()[0].second.isEmpty() && rows()[2].second.isNotEmpty() }
		assertEquals(emptyList<String>(), rows()[0].second)
		assertEquals(listOf("Orbit of Glass"), rows()[2].second)
		// And undone.
		home.headerListeners.onItemClicked((home.rowsAdapter.items[2] as RowEntry).adapter.items[0], home.rowsAdapter.items[2] as RowEntry)
		settle { "Remove favorite" in texts() }
		assertTrue((screen()!!.view as androidx.compose.ui.platform.ComposeView).clickText("Remove favorite"))
		settle { "Add favorite" in texts() }
		assertTrue((screen()!!.view as androidx.compose.ui.platform.ComposeView).clickText("Mark unplayed"))
		settle { "Add favorite" in texts() && "Mark played" in texts() }
		// Both flags end as false on the server, not absent.
		assertEquals(listOf(false, false), listOf("Played", "IsFavorite").map { server.data(alice, movie.str("Id"))[it] })
	}

	/** Clicks the views row's [label] and waits for what it opens: its rows loaded, or another screen. */
	private fun option(label: String) {
		val home = screen() as HomeRowsFragment
		val views = home.rowsAdapter.items.last() as RowEntry
		// first throws if no entry has that label, and the cast fails on any entry that is not a
		// GridOption.
		home.headerListeners.onItemClicked(views.adapter.items.first { (it as GridOption).label == label }, views)
		// Done once the screen is no longer this home fragment. Another browse screen also needs
		// entries in each of its rows, while any other screen counts as opened at once.
		settle { screen() !== home && (screen() !is EnhancedDetailBrowseFragment || rows().isNotEmpty() && rows().all { it.second.isNotEmpty() }) }
	}

	private fun back() {
		controller.get().onBackPressed()
		// Back must reach the home rows with no wait.
		assertTrue(screen() is HomeRowsFragment)
	}

	@Test
	fun aLibrarysOptionsShowTheirRowsOrAnItem() {
		val alice = server.users.first { it.str("Name") == "alice" }
		// A played movie gives Suggested a title to build its row from.
		server.data(alice, server.items.first { it.str("Name") == "Orbit of Glass" }.str("Id"))["Played"] = true
		home("alice", "Movies")
		option("All items")
		assertEquals(listOf("All items" to listOf("Copper Canyon Run", "Orbit of Glass", "Paper Lanterns", "The Quiet Harbor")), rows())
		back()
		option("By letter")
		// Grouped by first letter: the four movies give C, O, P and T, with Orbit of Glass alone
		// under O.
		assertEquals(listOf("C", "O", "P", "T"), rows().map { it.first })
		assertEquals(listOf("Orbit of Glass"), rows()[1].second)
		back()
		option("Genres")
		// toMap keys the rows by title, so only the Thriller row is checked.
		assertEquals(listOf("Orbit of Glass", "The Quiet Harbor"), rows().toMap()["Thriller"])
		back()
		// A row for each movie played last, of the movies that share a genre with it.
		option("Suggested")
		assertEquals(listOf("Orbit of Glass" to listOf("The Quiet Harbor", "Paper Lanterns")), rows())
		back()
		option("Random")
		// Random opens a single item instead of rows, so only the screen type is checked.
		assertTrue(screen() is ComposeScreenFragment)
	}

	@Test
	fun theMusicOptionsShowAlbumsArtistsAndGenresAndShuffleAllPlays() {
		home("alice", "Music")
		for ((label, names) in listOf("Albums" to listOf("Desert Bloom", "Low Tide"), "Album artists" to listOf("Mara Velez", "The Tidewaters"),
				"Artists" to listOf("Mara Velez", "Sol Rivera", "The Tidewaters"))) {
			option(label)
			assertEquals(listOf(label to names), rows())
			back()
		}
		option("Genres")
		// Each genre row holds the one album in that genre.
		assertEquals(listOf("Folk" to listOf("Desert Bloom"), "Indie Rock" to listOf("Low Tide")), rows())
		back()
		option("Shuffle all")
		assertTrue(screen() is QueueFragment)
		// The queue holds five distinct items, and the playback setting is left at SHUFFLED.
		assertEquals(5, koin.get<QueueState>().items.distinct().size)
		assertEquals(SettingDefaults.SHUFFLED, koin.get<PlaybackSettings>().value)
	}

	@Test
	fun theLiveTvButtonsShowTheGuideRecordingsAndSchedule() {
		home("alice", "Live TV")
		option("Guide")
		assertEquals(listOf("Guide", "Matinee Classics", "Metro News", "Wild Earth"), rows().map { it.first })
		// Index 2 is the Metro News channel, with its programmes in order.
		assertEquals(listOf("Morning Report", "City Desk", "Evening News"), rows()[2].second)
		back()
		option("Recordings")
		assertEquals(listOf("Recordings" to listOf("The Silent Clock", "Coral Cities: Reef at Dawn", "Harbour Lights Festival")), rows())
		back()
		val program = server.items.first { it.str("Name") == "Migrations" }
		// Schedules a recording through the API for a program found by name, using its own channel
		// id.
		koin.get<ItemRepository>().api.timerApi.submitTimer(org.jellyfin.sdk.model.api.TimerInfoDto(name = "Migrations", channelId = program.str("ChannelId"), programId = program.str("Id")))
		option("Schedule")
		assertEquals(listOf("Schedule" to listOf("Migrations")), rows())
		val scheduled = ((screen() as EnhancedDetailBrowseFragment).rowsAdapter.items[0] as RowEntry).adapter.items[0] as TimerItem
		// The scheduled entry's subtitle is Wild Earth.
		assertEquals("Wild Earth", scheduled.getSubtitle(controller.get()))
	}

	/**
	 * Empty when the screen has no ComposeView, so the waits on texts keep waiting instead of
	 * throwing.
	 */
	private fun texts() = (screen()?.view as? androidx.compose.ui.platform.ComposeView)?.semanticsTexts().orEmpty()
}
