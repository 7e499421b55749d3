package unnamed

import android.view.KeyEvent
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
import org.robolectric.shadows.ShadowPopupMenu
import java.util.UUID

/** The item list screen (J8) against the media server stand-in: its songs, play all, shuffle, its menu and media keys. */
@RunWith(RobolectricTestRunner::class)
class ItemListTest {
	private lateinit var server: MediaServer
	private lateinit var controller: ActivityController<StartActivity>
	private val koin get() = GlobalContext.get()
	private val queue get() = koin.get<QueueState>()

	@Before
	fun startServer() {
		server = MediaServer.start()
	}

	@After
	fun stop() {
		queue.stop()
		server.stop()
	}

	/** Signs alice in and opens the item list of the album Low Tide, as a click on its card does. */
	private fun album(): ItemDetailFragment {
		runBlocking { LoginViewModel(koin.get()).apply { server = Server("s", "S", this@ItemListTest.server.address) }.login("alice", "alice-pass") }
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		settle { screen() is HomeRowsFragment }
		val album = koin.get<ItemRepository>().getItem(UUID.fromString("2d84e73f-17f1-4e36-a106-e66377d76330"))
		ItemClickHandler(screen() as HomeRowsFragment, 0).onItemClicked(ContentRowItem(album), null)
		settle { (screen() as? ItemDetailFragment)?.itemList?.childCount == 3 }
		return screen() as ItemDetailFragment
	}

	private fun screen() = controller.get().fragments.findById(controller.get().fragments.root.id)
	private fun row(fragment: ItemDetailFragment, index: Int) = fragment.itemList.getChildAt(index) as PositionCallback
	private fun lit(fragment: ItemDetailFragment) = (0 until fragment.itemList.childCount).filter { row(fragment, it).isActivated }

	/** Clicks play all (0) or shuffle (1), which opens the queue/player screen, then goes back to the list. */
	private fun play(fragment: ItemDetailFragment, button: Int) {
		fragment.buttonContainer.getChildAt(button).performClick()
		settle { screen() is QueueFragment && queue.isPlaying() }
		controller.get().onBackPressed()
		settle { screen() === fragment && fragment.itemList.childCount == 3 && lit(fragment).isNotEmpty() }
	}

	private fun key(code: Int) = controller.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))

	@Test
	fun playAllPlaysTheSongsAndLightsThePlayingRow() {
		val fragment = album()
		assertEquals(listOf("Harbor Lights", "Salt Lines", "Undertow"), fragment.rows.map { (it as org.jellyfin.sdk.model.api.BaseItemDto).name })
		play(fragment, 0)
		assertEquals(fragment.rows, queue.items)
		assertEquals(listOf(0), lit(fragment))
	}

	@Test
	fun shuffleAndAddToQueue() {
		val fragment = album()
		play(fragment, 1)
		assertEquals(fragment.rows.toSet(), queue.items.toSet())
		queue.stop()
		val entry = android.widget.PopupMenu(fragment.requireContext(), fragment.itemList).menu.add("entry")
		MenuItemAction(fragment, row(fragment, 0), 3).onMenuItemClick(entry)
		settle { screen() is QueueFragment && queue.isPlaying() }
		assertTrue(screen() is QueueFragment)
		assertEquals(1, queue.items.size)
		MenuItemAction(fragment, row(fragment, 2), 4).onMenuItemClick(entry)
		assertEquals(listOf("Harbor Lights", "Undertow"), queue.items.map { it.name })
	}

	@Test
	fun mediaKeysMoveThroughTheQueueAndStoppingClearsTheLight() {
		val fragment = album()
		fragment.focusedItem = row(fragment, 1)
		key(KeyEvent.KEYCODE_MENU)
		val menu = ShadowPopupMenu.getLatestPopupMenu().menu
		assertEquals(listOf("Play from here", "Play", "Add to queue", "Instant mix"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
		play(fragment, 0)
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
		queue.togglePlayPause()
		settle { lit(fragment) == listOf(0) }
		assertEquals(listOf(0), lit(fragment))
		queue.stop()
		settle { lit(fragment).isEmpty() }
		assertEquals(emptyList<Int>(), lit(fragment))
	}
}
