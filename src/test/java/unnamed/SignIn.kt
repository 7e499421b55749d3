package unnamed

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.jellyfin.server.MediaServer
import org.koin.core.context.GlobalContext
import com.android.internal.view.menu.MenuBuilder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** Signs [user] in on [server] through the sign-in model, as the sign-in screen does. */
fun signIn(server: MediaServer, user: String = "alice") = runBlocking {
	LoginViewModel(GlobalContext.get().get()).apply { this.server = Server("s", "S", server.address) }.login(user, "$user-pass")
}

/** Runs the main looper, its clock in step with the real one, until [done] or for at most [ms] milliseconds. */
fun settle(ms: Long = 8000, done: () -> Boolean) {
	val end = System.currentTimeMillis() + ms
	while (!done() && System.currentTimeMillis() < end) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
		Thread.sleep(20)
	}
}

/** Picks the item titled [title] of the popup menu on show and runs it, as Android does: menu ids may repeat. */
fun choose(title: String) {
	val menu = ShadowPopupMenu.getLatestPopupMenu().menu as MenuBuilder
	menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }, 0)
}
