/*
 * Drives the favourite-songs item list of the music library against a MediaServer that is started
 * before each test and stopped after it. music signs a user in through LoginViewModel, launches
 * StartActivity, opens the "Music" library and waits for the Playlists row. favorites then clicks
 * the row's first card and waits for the list to hold the expected number of songs. Tests act
 * through button clicks, MenuItemAction, the MENU key and media keys. They check QueueState's
 * items and which rows are activated. screen() reads the root container's fragment afresh each
 * time, because navigation replaces it.
 */
package unnamed

import android.view.KeyEvent
import kotlinx.coroutines.runBlocking
import org.jellyfin.androidtv.StartActivity
import org.jellyfin.server.MediaServer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import java.util.UUID

/** The item list screen (J8), the favourite songs of the music library, against the media server stand-in: its songs, play all, shuffle, its menu and media keys. */
@RunWith(RobolectricTestRunner::class)
class ItemListTest {
	private lateinit var server: MediaServer
	private lateinit var controller: ActivityController<StartActivity>
	private val koin get() = GlobalContext.get()
	/**
	 * Resolved from Koin on each access, so it is always the instance the app uses.
	 */
	private val queue get() = koin.get<QueueState>()

	@Before
	fun startServer() {
		server = MediaServer.start()
	}

	@After
	fun stop() {
		// The queue is stopped before the server so that no playback carries over into the next
		// test.
		queue.stop()
		server.stop()
	}

	/** Signs [user] in and opens the music library's screen. */
	private fun music(user: String): HomeRowsFragment {
		// The password is the user name plus "-pass", so "alice" signs in with "alice-pass".
		runBlocking { LoginViewModel(koin.get()).apply { server = Server("s", "S", this@ItemListTest.server.address) }.login(user, "$user-pass") }
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		settle { screen() is HomeRowsFragment }
		controller.get().showLibrary("Music")
		// Waits for both the Music folder and a non-empty Playlists row, because favorites clicks
		// that row's first card.
		settle { (screen() as? HomeRowsFragment)?.folderItem?.name == "Music" && playlists()?.adapter?.items?.isNotEmpty() == true }
		return screen() as HomeRowsFragment
	}

	/**
	 * Gives null until the home rows have loaded or while another screen is shown.
	 */
	private fun playlists() = (screen() as? HomeRowsFragment)?.rowsAdapter?.items?.map { it as RowEntry }?.firstOrNull { it.header.name == "Playlists" }

	/** Opens the item list of [user]'s favourite songs, as a click on the first card of the playlists row does. */
	private fun favorites(user: String = "alice", songs: Int = 3): ItemDetailFragment {
		val home = music(user)
		home.headerListeners.onItemClicked(playlists()!!.adapter.items[0], playlists())
		// alice has 3 favourite songs and bob has none, so the wait matches on the row count
		// passed in.
		settle { (screen() as? ItemDetailFragment)?.itemList?.childCount == songs }
		return screen() as ItemDetailFragment
	}

	private fun names(fragment: ItemDetailFragment) = fragment.rows.map { (it as org.jellyfin.sdk.model.api.BaseItemDto).name }

	private fun screen() = controller.get().fragments.findById(controller.get().fragments.root.id)
	private fun row(fragment: ItemDetailFragment, index: Int) = fragment.itemList.getChildAt(index) as PositionCallback
	/**
	 * Indexes of the activated rows, such as [0] while the first song plays or [] once playback
	 * stops.
	 */
	private fun lit(fragment: ItemDetailFragment) = (0 until fragment.itemList.childCount).filter { row(fragment, it).isActivated }

	/** Clicks play all (0) or shuffle (1), which opens the queue/player screen, then goes back to the list. */
	private fun play(fragment: ItemDetailFragment, button: Int) {
		// Child 0 of the button container is play all and child 1 is shuffle.
		fragment.buttonContainer.getChildAt(button).performClick()
		settle { screen() is QueueFragment && queue.isPlaying() }
		controller.get().onBackPressed()
		// Returning requires the very same fragment instance, three rows and a lit row, so it
		// assumes alice's three songs.
		settle { screen() === fragment && fragment.itemList.childCount == 3 && lit(fragment).isNotEmpty() }
	}

	/**
	 * Only an ACTION_UP event is dispatched.
	 */
	private fun key(code: Int) = controller.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))

	/** Focuses the row at [index] and presses MENU: the song menu that shows. */
	private fun menu(fragment: ItemDetailFragment, index: Int): android.view.Menu {
		// Sets the focused row directly, so MENU opens the popup for that row. ShadowPopupMenu
		// then returns the most recently shown menu.
		fragment.focusedItem = row(fragment, index)
		key(KeyEvent.KEYCODE_MENU)
		return ShadowPopupMenu.getLatestPopupMenu().menu
	}

	@Test
	fun theListHoldsTheUsersFavouriteSongsOfTheLibrary() {
		val fragment = favorites()
		assertEquals(listOf("Harbor Lights", "Salt Lines", "Sand and Sage"), names(fragment))
		// A song made a favourite is in the list when it shows again.
		koin.get<ItemRepository>().api.markFavoriteItem(UUID.fromString("95e2546e-7d91-4a62-a0f0-660d59b0b48b"))
		// Pausing and resuming makes the list reload, so it goes from 3 to 4 rows with the new
		// favourite in it.
		controller.pause().resume()
		settle { fragment.itemList.childCount == 4 }
		assertEquals(listOf("Harbor Lights", "Night Cactus", "Salt Lines", "Sand and Sage"), names(fragment))
		// The first activity is torn down before bob signs in and a new one is built.
		controller.pause().stop().destroy()
		val empty = favorites("bob", 0)
		// The condition is never true, so the wait runs its full length and late rows could still
		// appear before the empty check.
		settle(2000) { false }
		assertEquals(emptyList<String>(), names(empty))
	}

	@Test
	fun anAlbumAndAPlaylistOpenTheirDetailsAndPlayTheirSongsInOrder() {
		val home = music("alice")
		// Each name is paired with its expected queue order. The album's order is its own, not
		// alphabetical.
		for ((name, songs) in listOf("Low Tide" to listOf("Undertow", "Salt Lines", "Harbor Lights"), "Road Trip" to listOf("Salt Lines", "Sand and Sage", "Harbor Lights", "Night Cactus"))) {
			val item = koin.get<ItemRepository>().getItems(null).items.first { it.name == name }
			// Opens the item as a click on a content row card would, with no row passed.
			ItemClickHandler(home, 0).onItemClicked(ContentRowItem(item), null)
			val details = { (screen()?.view as? androidx.compose.ui.platform.ComposeView)?.semanticsTexts().orEmpty() }
			settle { "Play" in details() }
			assertTrue((screen()!!.view as androidx.compose.ui.platform.ComposeView).clickText("Play"))
			// The screen, as it shows, hands its event on.
			settle { details().isNotEmpty() && queue.items.map { it.name } == songs }
			assertEquals(songs, queue.items.map { it.name })
			controller.get().onBackPressed()
		}
	}

	@Test
	fun playAllPlaysTheSongsAndLightsThePlayingRow() {
		val fragment = favorites()
		play(fragment, 0)
		// Play all queues exactly the listed rows in order and lights the first one.
		assertEquals(fragment.rows, queue.items)
		assertEquals(listOf(0), lit(fragment))
	}

	@Test
	fun shuffleAndAddToQueue() {
		val fragment = favorites()
		play(fragment, 1)
		// Shuffle order varies, so only the sets are compared.
		assertEquals(fragment.rows.toSet(), queue.items.toSet())
		queue.stop()
		// A throwaway menu item, created only to pass to onMenuItemClick.
		val entry = android.widget.PopupMenu(fragment.requireContext(), fragment.itemList).menu.add("entry")
		// Action 3 on row 0 replaces the queue with that one song and opens the queue screen, so
		// the size becomes 1.
		MenuItemAction(fragment, row(fragment, 0), 3).onMenuItemClick(entry)
		settle { screen() is QueueFragment && queue.isPlaying() }
		assertTrue(screen() is QueueFragment)
		assertEquals(1, queue.items.size)
		// Action 4 on row 2 appends "Sand and Sage" after the song already queued.
		MenuItemAction(fragment, row(fragment, 2), 4).onMenuItemClick(entry)
		assertEquals(listOf("Harbor Lights", "Sand and Sage"), queue.items.map { it.name })
	}

	@Test
	fun theSongMenusInstantMixPlaysTheServersMixForTheSongFirst() {
		val fragment = favorites()
		menu(fragment, 1)
		// Play and Instant mix share an id: the picked item itself runs.
		choose("Instant mix")
		settle { queue.items.size == 3 }
		// The mix starts with the song of row 1, "Salt Lines", followed by what the server returns
		// for it.
		assertEquals(listOf("Salt Lines", "Undertow", "Harbor Lights"), queue.items.map { it.name })
	}

	@Test
	fun mediaKeysMoveThroughTheQueueAndStoppingClearsTheLight() {
		val fragment = favorites()
		val menu = menu(fragment, 1)
		// The song menu's entries in their fixed order.
		assertEquals(listOf("Play from here", "Play", "Add to queue", "Instant mix"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
		play(fragment, 0)
		// Next lights row 1, Previous returns to row 0, and Play/Pause pauses playback and clears
		// the light.
		key(KeyEvent.KEYCODE_MEDIA_NEXT)
		settle { lit(fragment) == listOf(1) }
		assertEquals(listOf(1), lit(fragment))
		key(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
		settle { lit(fragment) == listOf(0) }
		assertEquals(listOf(0), lit(fragment))
		key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
		settle { !queue.isPlaying() }
		assertFalse(queue.isPlaying())
		assertEquals(emptyList<Int>(), lit(fragment))
		// Resuming through the queue lights row 0 again, and stopping clears it.
		queue.togglePlayPause()
		settle { lit(fragment) == listOf(0) }
		assertEquals(listOf(0), lit(fragment))
		queue.stop()
		settle { lit(fragment).isEmpty() }
		assertEquals(emptyList<Int>(), lit(fragment))
	}
}
