package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** The start screen's notifications area: one line for each notification posted to it. */
object UiSupport {
	@JvmField
	val notifications = mutableStateListOf<String>()

	@JvmField
	val notificationsContent: @Composable () -> Unit = {
		Column {
			for (notification in notifications) Text(notification, color = Color(0xFFFFD54F), fontSize = 16.sp)
		}
	}
}
