@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.Snapshot

/*
 * Compose runtime as ImageUtils.kt calls it: the Composer members that the compiled composables
 * call under other names or argument orders, ComposableLambdaHolder's composable singletons, the
 * slot sentinel, derivedStateOf and a snapshot's read observer.
 */

/** The compiler's ComposableLambdaImpl(key, tracked, block) of a composable singleton. */
fun ComposableLambdaHolder(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)

/** Composer.shouldExecute with the dirty flags first. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean) = shouldExecute(parametersChanged, flags)

/** endNode for a node group, endReplaceGroup otherwise. */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

fun Composer.defaultsInvalid() = defaultsInvalid

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.changedBoolean(value: Boolean) = changed(value)

fun Composer.changedLong(value: Long) = changed(value)

/** Composer.Empty, what rememberedValue returns for an empty slot. */
object ComposerSentinels {
	@JvmField
	val EMPTY: Any = Composer.Empty
}

object StateFactories {
	@JvmStatic
	fun derived(calculation: Function0<Any?>): State<Any?> = derivedStateOf(calculation)
}

fun Snapshot.readObserver(): Function1<*, *>? = SnapshotScopes.readObserverOf(this)
