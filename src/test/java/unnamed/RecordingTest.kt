/*
 * Checks recording from live TV. menuOnProgram signs a user in, opens the Live TV library, selects
 * a program in the On now row and presses the menu key. The tests then pick entries in the latest
 * popup menu and read the timers and series timers the MediaServer has stored, and finally the
 * series recording cards. TimerFetchCoroutine is also run on its own: it passes a loaded series
 * rule or item to a callback and drops an unknown id. So are the conversion of a series rule to a
 * one-off timer and the subtitle on the rule's card.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import org.jellyfin.androidtv.StartActivity
import org.jellyfin.sdk.model.api.DayPattern
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto
import org.jellyfin.sdk.model.api.TimerInfoDto
import org.jellyfin.sdk.model.serializer.toUUIDOrNull
import org.jellyfin.server.MediaServer
import org.jellyfin.server.str
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu

/** Recording a program or its series from a program card's menu (J13), and the series recording cards. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
	private lateinit var server: MediaServer
	private lateinit var controller: ActivityController<StartActivity>

	@Before
	fun startServer() {
		server = MediaServer.start()
	}

	@After
	fun stop() = server.stop()

	/**
	 * Null while the root fragment is not the home rows, so settle conditions can poll it without
	 * throwing while screens change.
	 */
	private fun screen() = controller.get().fragments.findById(controller.get().fragments.root.id) as? HomeRowsFragment

	/**
	 * Finds a row by its header name; it is null while the screen or its adapter is not there yet.
	 */
	private fun row(name: String) = screen()?.rowsAdapter?.items?.map { it as RowEntry }?.firstOrNull { it.header.name == name }

	/** Signs [user] in, opens Live TV, selects the program [name] on now and presses the menu key. */
	private fun menuOnProgram(user: String, name: String): Boolean {
		signIn(server, user)
		controller = Robolectric.buildActivity(StartActivity::class.java).setup()
		settle { screen() != null }
		controller.get().showLibrary("Live TV")
		// Waits both for the Live TV folder and for On now to have items, because the next step
		// picks a program out of that row.
		settle { screen()?.folderItem?.name == "Live TV" && row("On now")?.adapter?.items?.isNotEmpty() == true }
		val onNow = row("On now")!!
		// Selecting the card through the screen's selection listener makes it the item the menu
		// key acts on.
		screen()!!.rowSelectionListeners.onItemSelected(ItemViewHolder(View(controller.get())), onNow.adapter.items.first { (it as ContentRowItem).item?.name == name }, null, onNow)
		controller.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
		// Returns whether the MENU key-up was handled; the test for bob expects false.
		return controller.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
	}

	@Test
	fun aProgramCardsMenuRecordsTheProgramAndItsSeries() {
		assertTrue(menuOnProgram("alice", "Coral Cities"))
		val menu = ShadowPopupMenu.getLatestPopupMenu().menu
		assertEquals(listOf("Record program", "Record series"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
		choose("Record program")
		// Record program leaves the server at two series timers, so it adds only a one-off timer.
		settle { server.timers.isNotEmpty() }
		assertEquals(2, server.seriesTimers.size)
		val program = server.items.first { it.str("Name") == "Coral Cities" }
		// The single timer carries the program's name, channel id and program id exactly as the
		// server lists them.
		assertEquals(listOf("Coral Cities", program.str("ChannelId"), program.str("Id")), listOf("Name", "ChannelId", "ProgramId").map { server.timers.single().str(it) })
		choose("Record series")
		settle { server.seriesTimers.any { it.str("Name") == "Coral Cities" } }
		assertTrue(server.seriesTimers.any { it.str("Name") == "Coral Cities" })
		// The series recordings show the new rule.
		val views = row("Views")!!
		// Clicking the Series option in the Views row switches the screen to series recording
		// cards.
		screen()!!.headerListeners.onItemClicked(views.adapter.items.first { (it as GridOption).label == "Series" }, views)
		fun recorded() = screen()?.rowsAdapter?.items.orEmpty().flatMap { (it as RowEntry).adapter.items }.filterIsInstance<SeriesTimerItem>()
			.firstOrNull { it.seriesTimer.name == "Coral Cities" }
		// Waits up to 20 s for the series cards to load.
		settle(20_000) { recorded() != null }
		// The flattened row contents are the failure message, so a failure shows which cards were
		// present.
		assertTrue(screen()?.rowsAdapter?.items.orEmpty().flatMap { (it as RowEntry).adapter.items }.toString(), recorded() != null)
		// Made from the program's default rule: its channel, on the weekday it airs, every episode.
		assertEquals("Wild Earth", recorded()!!.getSubtitle(controller.get()))
		assertTrue(recorded()!!.getSummary(controller.get())!!.startsWith("Record all episodes\nOn Wild Earth"))
	}

	@Test
	fun aUserWhoMayNotManageRecordingsIsNotOfferedThem() {
		assertFalse(menuOnProgram("bob", "Coral Cities"))
	}

	@Test
	fun loadingByIdHandsTheRuleOrTheItemToTheCallbackAndDropsAFailure() = kotlinx.coroutines.runBlocking {
		signIn(server, "alice")
		// The ItemRepository is resolved from Koin lazily, on first use inside the coroutine,
		// after sign-in.
		val client = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { org.koin.core.context.GlobalContext.get().get<ItemRepository>() }
		val loaded = mutableListOf<String?>()
		// Keeps a series rule's name, otherwise casts to an item; any other value makes the cast
		// throw.
		val callback: (Any?) -> Any? = { loaded += (it as? SeriesTimerInfoDto)?.name ?: (it as org.jellyfin.sdk.model.api.BaseItemDto).name }
		TimerFetchCoroutine(server.seriesTimers.first().str("Id").toUUIDOrNull()!!, client, callback, 0).invoke(this)
		TimerFetchCoroutine(server.items.first { it.str("Name") == "Orbit of Glass" }.str("Id").toUUIDOrNull()!!, client, callback, 4).invoke(this)
		// A random id matches nothing. The list still holds only two names, so the failure reached
		// neither the callback nor the test as an exception.
		TimerFetchCoroutine(java.util.UUID.randomUUID(), client, callback, 0).invoke(this)
		assertEquals(listOf("Evening News", "Orbit of Glass"), loaded)
	}

	@Test
	fun aSeriesRuleBecomesAOneOffTimerAndItsCardSubtitleSkipsWhatIsMissing() {
		val rule = SeriesTimerInfoDto(id = "a1", name = "Migrations", channelId = "c", programId = "p", recordAnyChannel = false, dayPattern = DayPattern.WEEKDAYS, prePaddingSeconds = 60, postPaddingSeconds = 120)
		// The one-off timer keeps the name, channel, program and both paddings. recordAnyChannel
		// and dayPattern do not carry over.
		assertEquals(TimerInfoDto(name = "Migrations", channelId = "c", programId = "p", prePaddingSeconds = 60, postPaddingSeconds = 120), rule.toTimerInfo())
		val context = RuntimeEnvironment.getApplication()
		// A rule for one channel shows its day pattern as the subtitle, here Weekdays.
		assertEquals("Weekdays", SeriesTimerItem(rule).getSubtitle(context))
		// Any channel and no day pattern give All channels; the missing pattern adds nothing to
		// the subtitle.
		assertEquals("All channels", SeriesTimerItem(rule.copy(recordAnyChannel = true, dayPattern = null)).getSubtitle(context))
	}
}
