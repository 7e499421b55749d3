package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * What NavActionListener fills a lazy list with: its owner's entry, the duration options that
 * share one base timeout and one selection state, and the dividers between them.
 */

object ListItems {
	/** LazyListScope.item with its key and content type defaulted: the composable lambda composes with the item's scope. */
	@JvmStatic
	fun item(scope: LazyListScope, content: Any) = scope.item { (content as ComposableLambda).invoke(this, currentComposer, 0) }
}

/** Who a list belongs to: its title. */
class ListOwner(@JvmField val title: String)

/** Kinds 0 to 2: the owner's entry, its title. */
class OwnerItemContent(private val owner: ListOwner, private val state: StateHolder, private val kind: Byte) : (LazyItemScope, Composer, Int) -> Unit {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = (body as (Composer, Int) -> Unit)(composer, 1)

	private val body: @Composable () -> Unit = { Text(owner.title, Modifier.padding(12.dp)) }
}

/**
 * Kinds 0 to 4, 5 to 9 and 10 to 13: the options of one list, in order. The option at position i
 * of its list is i + 1 times the base timeout; it is marked while the state holds it, and a click
 * stores it there.
 */
class TimedItemContent(private val timeoutMs: Long, private val state: StateHolder, private val kind: Byte) : (LazyItemScope, Composer, Int) -> Unit {
	private val value get() = timeoutMs * (kind - (if (kind >= 10) 10 else if (kind >= 5) 5 else 0) + 1)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = (body as (Composer, Int) -> Unit)(composer, 1)

	private val body: @Composable () -> Unit = {
		Row(Modifier.fillMaxWidth().clickable { state.value = value }.padding(8.dp)) {
			RadioButton(selected = state.value == value, onClick = { state.value = value })
			Text(TimeFormatter.format(value), Modifier.padding(start = 8.dp, top = 12.dp))
		}
	}
}

/** The divider that the lists put between their parts. */
object ListDividers {
	@JvmField
	val DIVIDER: ComposableLambda = composableLambdaInstance(0x4e4c, false, { _: LazyItemScope, composer: Composer, _: Int -> (line as (Composer, Int) -> Unit)(composer, 1) })

	private val line: @Composable () -> Unit = { HorizontalDivider(Modifier.padding(vertical = 8.dp)) }
}
