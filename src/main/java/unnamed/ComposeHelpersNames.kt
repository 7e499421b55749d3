/*
 * Adapts coroutine, Compose, Guava and serialization calls into plain functions, objects and
 * lambda classes that callers can invoke with an explicit Composer, explicit changed flags and a
 * mode byte. Composable bodies run through composeWith, which calls the lambda's (Composer, Int)
 * form with the caller's composer, so their groups land in the caller's composition. Restart
 * classes capture a composable's arguments and call the matching ComposeHelpers function again
 * with bit 1 ORed into its flags. Only RecomposeLambda and ItemScreenLambda branch on their mode
 * byte. The file-level suppressions and opt-ins let it reach members that these libraries mark
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "TYPEALIAS_EXPANSION_DEPRECATION_ERROR", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalCoroutinesApi::class, InternalComposeApi::class, InternalSerializationApi::class, org.koin.core.annotation.KoinInternalApi::class)

package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.ObserverNodeOwnerScope
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.jellyfin.sdk.model.api.BaseItemDto
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The library names that ComposeHelpers.kt calls, handed on to the served libraries: coroutines'
 * Job and its completion nodes, Compose runtime (composition locals, changed flags, node updates),
 * Compose UI (modifier nodes, focus, the snapshot observer), foundation (row policy, lazy items,
 * saveable state), animation (infinite transition, specs, enter and exit), material3 (the base
 * button, colour scheme), Guava's futures, serialization's enum descriptor, and ImageUtils'
 * profile I/O under the name the profile transcoder uses.
 */

/** Runs a composable body with the caller's explicit composer (a composable lambda is a Function2 of composer and flags). */
internal fun composeWith(composer: Composer, body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(composer, 1)

// Coroutines: the context's job and its completion handlers.

fun CompletableJobImpl(parent: Job?): CompletableJob = Job(parent)

/**
 * Function forms of Job properties, for callers that invoke getters as methods. isActive turns
 * false once the job is cancelling or complete.
 */
fun Job.isActive() = isActive

/**
 * kotlinx.coroutines throws IllegalStateException here while the job is still active. On a
 * cancelled or completed job it returns the cause as a CancellationException.
 */
fun Job.cancellationCause(): Throwable = getCancellationException()

/**
 * With onCancelling true, the handler fires as soon as cancellation starts rather than at final
 * completion. With invokeImmediately true, a job already in that state runs the handler at once on
 * the calling thread.
 */
fun Job.attachCompletionHandler(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit) =
	invokeOnCompletion(onCancelling, invokeImmediately, handler)

/**
 * Registers an already built JobNode directly through the internal entry point, so no wrapper is
 * created around a lambda.
 */
fun JobSupport.attachNode(invokeImmediately: Boolean, node: JobNode) = invokeOnCompletionInternal(invokeImmediately, node)

/**
 * Tells whether the node belongs to the cancelling phase (true) or to final completion (false).
 */
fun JobNode.isOnCancelling() = onCancelling

fun Continuation<Any?>.context() = context

/** A function reference to a completion node's invoke (mode 2). */
class FunctionReferenceAdapter(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val mode: Byte) : (Throwable?) -> Unit {
	/**
	 * The bound receiver is cast to JobNode, so binding any other type fails with
	 * ClassCastException on the first call.
	 */
	override fun invoke(cause: Throwable?) = (receiver as JobNode).invoke(cause)
}

/** The launch arguments of launchFuture (mode 3). */
class ProducerBlock(val context: CoroutineContext, val start: CoroutineStart, val block: suspend (CoroutineScope) -> Unit, val mode: Byte)

object CoroutineMarker {
	/**
	 * A suspending call returns this marker instead of a value to signal that it has suspended and
	 * will resume its continuation later.
	 */
	@JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object Blocking {
	/**
	 * Blocks the calling thread until task finishes and returns its result. Naming the argument
	 * block makes the call resolve to kotlinx.coroutines' runBlocking rather than to this
	 * function, whose own parameter is called task.
	 */
	fun runBlocking(task: suspend (CoroutineScope) -> Any?): Any? = runBlocking(block = task)
}

object ErrorHelpers {
	/**
	 * The Nothing return type lets a call end an expression or a when branch, because the compiler
	 * treats the code after it as unreachable.
	 */
	fun unsupportedOperation(): Nothing = throw UnsupportedOperationException()
	fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object NodeChecks {
	/**
	 * Throws IllegalStateException, the exception that Kotlin's check and error functions throw.
	 */
	fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object Preconditions {
	/**
	 * Throws IllegalArgumentException, the exception type that Kotlin's require throws.
	 */
	fun requirementFailed(message: String): Nothing = throw IllegalArgumentException(message)
}

object StringJoin {
	/**
	 * Appends to the builder itself and then returns its whole text. For example, a builder
	 * holding "a" with separator ", " and tail "b" returns "a, b" and now holds "a, b" as well.
	 */
	fun concat(builder: StringBuilder, separator: String, tail: String) = builder.append(separator).append(tail).toString()
}

object ArrayUtils {
	/**
	 * Takes the index first and returns null for any index outside the array, negative ones
	 * included. For example, index 3 on a three-element array gives null.
	 */
	fun getOrNull(index: Int, array: Array<*>) = array.getOrNull(index)
}

/** The static values the compiled code reads: the job key, a row's alignment and the layout node's setters. */
object StaticKeys {
	/**
	 * Job's companion object is its context key, so context[jobKey] gives the context's job, or
	 * null when it has none.
	 */
	@JvmField val jobKey: CoroutineContext.Key<Job> = Job
	@JvmField val rowAlignment = Alignment.CenterVertically
	/**
	 * Each of these is a setter on a layout node, and NodeUpdates.update applies it with a new
	 * value.
	 */
	@JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
	@JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
	@JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
	@JvmField val setModifier = ComposeUiNode.SetModifier
}

/** The changed flags a restart block passes on (the "force" bit set). */
object ChangedFlags {
	/**
	 * Both functions go through Compose's updateChangedFlags, which rewrites the per-parameter
	 * bits for a call that restarts on its own. Callers OR in 1 beforehand, the force bit, so the
	 * restarted body recomposes.
	 */
	@JvmStatic fun of(flags: Int) = updateChangedFlags(flags)
	@JvmStatic fun update(flags: Int) = updateChangedFlags(flags)
}

// Compose runtime: the restart scope's block, the key hash, node updates and composition locals.

var androidx.compose.runtime.ScopeUpdateScope.updateBlock: (Composer, Int) -> Unit
	get() = throw UnsupportedOperationException("write-only")
	set(value) = updateScope(value)

/**
 * The composer's hash of its current group keys, exposed as a Long.
 */
val Composer.compositeKeyHash: Long get() = compositeKeyHashCode

/**
 * Records value in the slot table and returns true when it differs from the value stored at this
 * position in the previous composition.
 */
fun Composer.changedInt(value: Int) = changed(value)

fun Composer.changedFloat(value: Float) = changed(value)

object NodeUpdates {
	// Updater.set runs setter on the node only while inserting, or when value differs from the one
	// stored for it.
	fun <V> update(setter: ComposeUiNode.(V) -> Unit, composer: Composer, value: V) = Updater<ComposeUiNode>(composer).set(value, setter)
	fun finishKeyHashUpdate(composer: Composer) = Unit
}

object ComposeSupport {
	/**
	 * Resolves any composed modifier elements against the composer's current composition locals,
	 * producing a plain modifier chain.
	 */
	fun materialize(composer: Composer, modifier: Modifier) = composer.materialize(modifier)
	/**
	 * An owner that supplies a default factory also supplies its own extras. Any other owner gets
	 * CreationExtras.Empty.
	 */
	fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
		if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
}

/**
 * The persistent map with no composition locals in it.
 */
val PersistentCompositionLocalHashMap.Companion.EMPTY get() = Empty
fun CompositionLocal<Any?>.defaultHolder() = defaultValueHolder
/**
 * Builds the holder for a newly provided value, given the holder that the local had before, or
 * null.
 */
fun CompositionLocal<Any?>.updatedHolder(value: ProvidedValue<Any?>, previous: androidx.compose.runtime.ValueHolder<Any?>?) = updatedStateOf(value, previous)
fun androidx.compose.runtime.ValueHolder<Any?>.readValue(map: PersistentCompositionLocalHashMap) = readValue(map as androidx.compose.runtime.PersistentCompositionLocalMap)
val ProvidedValue<Any?>.local get() = compositionLocal
/**
 * Reading builds a map from the builder's current entries. Writing hands both the builder and the
 * map to LocalMaps.setMap.
 */
var PersistentCompositionLocalHashMap.Builder.owner: PersistentCompositionLocalHashMap
	get() = build()
	set(value) = LocalMaps.setMap(this, value)

// Compose UI: modifier nodes, focus targets and the owner's snapshot observer.

val Modifier.Node.attached get() = isAttached
fun LayoutNode.isPlaced() = isPlaced
fun LayoutNode.isAttached() = isAttached
fun LayoutCoordinates.isAttached() = isAttached
/**
 * Calls invalidateLayer on the coordinator right away, so its graphics layer updates.
 */
fun NodeCoordinator.invalidateLayerNow() = invalidateLayer()
fun FocusTargetNode.focusState() = focusState
/**
 * Returns the focus target's rectangle as expressed in coordinates.
 */
fun FocusTargetNode.boundsIn(coordinates: LayoutCoordinates) = fetchFocusRect(coordinates)
/**
 * Returns null while nothing holds focus.
 */
fun FocusOwner.activeFocusTarget() = activeFocusTargetNode
/**
 * Both owner lookups go through OwnerAccess instead of reading the Owner directly.
 */
fun androidx.compose.ui.node.Owner.getSnapshotObserver() = OwnerAccess.snapshotObserver(this)
fun androidx.compose.ui.node.Owner.getFocusOwner() = OwnerAccess.focusOwner(this)
/**
 * Returns the observer itself, for callers that read an observer property.
 */
val androidx.compose.ui.node.OwnerSnapshotObserver.observer get() = this
/**
 * The callback that the observer scope runs when a read it observed changes.
 */
val ObserverNodeOwnerScope.Companion.onChange get() = OnObserveReadsChanged
val Rect.Companion.ZERO get() = Zero

/**
 * MutableVector uses the array as its storage with a size of 0, so the vector starts empty and can
 * grow to the array's length before it reallocates.
 */
fun NodeVector(array: Array<Modifier.Node?>) = MutableVector(array, 0)

object NodeUtils {
	// Wraps the int bit mask in NodeKind to find the coordinator that serves node for that kind.
	fun requireCoordinator(node: DelegatableNode, kind: Int) = node.requireCoordinator(NodeKind<Any>(kind))
	// Fails when node has no owner.
	fun requireOwner(node: DelegatableNode) = node.requireOwner()
	@JvmStatic fun owner(node: DelegatableNode) = NodeOwner.of(node)
	// Pushes the modifier nodes of node's child layout nodes onto vector, where popOrNull then
	// takes them back off.
	fun addChildrenTo(vector: MutableVector<Modifier.Node>, node: Modifier.Node) = vector.addLayoutNodeChildren(node, false)
	// Returns null for a null or empty vector. Otherwise it removes and returns the last element,
	// so nodes come off in the reverse of the order they were added.
	fun popOrNull(vector: MutableVector<Modifier.Node>?) = if (vector == null || vector.isEmpty()) null else vector.pop()

	/** ItemScreen's default footer slot: no footer. */
	@JvmField val defaultContent: ComposableLambda = ComposableLambdaHolder(-1, false, { _: Composer, _: Int -> })
}

object CoordinateUtils {
	/**
	 * Walks up from the coordinator to the coordinates of the layout root.
	 */
	fun coordinatesOf(coordinator: NodeCoordinator) = coordinator.findRootCoordinates()
}

/** Modifier.onFocusEvent's element: the callback gets each focus state. */
fun FocusEventCallback(callback: Function1<Any?, Any?>) = callback as (FocusState) -> Unit

/**
 * Starts from the empty Modifier, so the result holds only this one focus-event element.
 */
fun FocusEventElement(callback: (FocusState) -> Unit) = Modifier.onFocusEvent(callback)

// Foundation: the modifiers, a row's measure policy and scope, lazy items and saveable state.

object BaseModifier {
	// The empty Modifier that every chain here starts from.
	@JvmField val EMPTY: Modifier = Modifier
}

object Paddings {
	fun padding(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)
}

/**
 * Reads the floats as dp, so the layout is at least this large unless the incoming constraints
 * forbid it. For example, 48f and 40f give a minimum of 48.dp wide by 40.dp high.
 */
fun SizeModifiers.size(modifier: Modifier, minWidth: Float, minHeight: Float) = modifier.defaultMinSize(minWidth.dp, minHeight.dp)
/**
 * The fraction is taken of the maximum width: 1f fills it and 0.5f takes half.
 */
fun SizeModifiers.fillWidth(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
/**
 * Measures the content at its own height and centres it vertically when the constraints force a
 * taller size.
 */
fun SizeModifiers.wrapHeight(modifier: Modifier, mask: Int) = modifier.wrapContentHeight()

object Arrangements {
	@JvmField val startArrangement: Arrangement.Horizontal = Arrangement.Start
}

object RowPolicies {
	/**
	 * rowMeasurePolicy is composable, so it runs inside composeWith and its result leaves through
	 * the captured var. composeWith runs the body at once, so policy is already set when the
	 * non-null assertion reads it.
	 */
	fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): androidx.compose.ui.layout.MeasurePolicy {
		var policy: androidx.compose.ui.layout.MeasurePolicy? = null
		composeWith(composer) { policy = androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
		return policy!!
	}
}

object RowScopeRef {
	/**
	 * The single RowScope instance that row content receives as its receiver.
	 */
	@JvmField val INSTANCE = RowScopeInstance
}

/**
 * Keeps content's saved state under key so that it is restored when the same key comes back. A
 * null key fails at the non-null assertion.
 */
fun SaveableStateHolder.saveable(key: Any?, content: ComposableLambda, composer: Composer, changed: Int) =
	composeWith(composer) { SaveableStateProvider(key!!) { content(currentComposer, 0) } }

/** LazyItem's content: the provider's item at index under its key. */
class ItemBody(private val index: Int, private val provider: LazyLayoutItemProvider, private val key: Any?) : (Composer, Int) -> Unit {
	/**
	 * Composes the provider's item at index under key. A null key fails at the non-null assertion.
	 */
	override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { provider.Item(index, key!!) }
}

class ItemRestart(private val provider: LazyLayoutItemProvider, private val holder: Any?, private val index: Int, private val key: Any?, private val changed: Int) : (Composer, Int) -> Unit {
	/**
	 * Calls LazyItem again with the captured arguments, with the force bit set in its flags.
	 */
	override fun invoke(composer: Composer, flags: Int) = ComposeHelpers.LazyItem(provider, holder, index, key, composer, updateChangedFlags(changed or 1))
}

// Animation: the infinite transition, its float animation, the specs, enter and exit.

fun AnimationGroup() = InfiniteTransition("InfiniteTransition")

/**
 * run is the composable that advances the transition's registered animations on each frame for as
 * long as it stays composed.
 */
fun InfiniteTransition.run(changed: Int, composer: Composer) = composeWith(composer) { run() }

/**
 * Builds the animation state without adding it to the group; AnimationRegistration adds it. A null
 * start or end fails at the non-null assertions.
 */
fun AnimatedFloat(group: InfiniteTransition, start: Float?, end: Float?, spec: InfiniteRepeatableSpec<Float>) =
	group.TransitionAnimationState(start!!, end!!, Float.VectorConverter, spec, "FloatAnimation")

/**
 * The Long offset is narrowed to Int milliseconds and used as a start delay. For example, 300L
 * delays the first cycle by 300 ms.
 */
fun RepeatAnimationSpec(animation: TweenSpec<Float>, mode: RepeatMode, offset: Long) = InfiniteRepeatableSpec(animation, mode, StartOffset(offset.toInt()))

/**
 * threshold must be a Float or null, and any other type fails the cast.
 */
fun SpringConfig(dampingRatio: Float, stiffness: Float, threshold: Any?) = SpringSpec(dampingRatio, stiffness, threshold as Float?)

val Easings.defaultEasing: Easing get() = FastOutSlowInEasing

/** animateFloat's side effect: new bounds or spec restart the animation (mode 3). */
class AnimationUpdate(private val start: Float?, private val animated: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>, private val end: Float?, private val spec: InfiniteRepeatableSpec<Float>, private val mode: Byte) : () -> Unit {
	override fun invoke() {
		// The boxed Floats are compared with equals, and only a changed start or end calls
		// updateValues. For example, start moving from 0f to 1f with an unchanged end restarts the
		// animation with spec. Identical bounds leave it running as it is.
		if (start != animated.initialValue || end != animated.targetValue) animated.updateValues(start!!, end!!, spec)
	}
}

/** animateFloat's disposable effect: the animation runs in its group while it is composed (mode 16). */
class AnimationRegistration(private val group: InfiniteTransition, private val animated: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>, private val mode: Byte) :
	(DisposableEffectScope) -> DisposableEffectResult {
	override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
		// Adds the animation when the effect enters composition and removes it in onDispose, so
		// the group stops driving it once the caller leaves composition.
		group.addAnimation(animated)
		return scope.onDispose { group.removeAnimation(animated) }
	}
}

/** Compose animation's fadeIn, scaleIn and fadeOut with their defaults masks (bit 1: the spec is defaulted). */
object Transitions {
	/**
	 * Bit 1 of mask picks the library default spec and ignores spec. With the bit clear, a null
	 * spec fails at the non-null assertion. For example, mask 1 gives fadeIn(), while mask 0 with
	 * a null spec throws.
	 */
	fun fadeIn(spec: FiniteAnimationSpec<Float>?, mask: Int) = if (mask and 1 != 0) fadeIn() else fadeIn(spec!!)
	/**
	 * Under mask bit 1, initialScale is kept and only the spec falls back to its default.
	 */
	fun scaleIn(spec: FiniteAnimationSpec<Float>?, initialScale: Float, mask: Int) = if (mask and 1 != 0) scaleIn(initialScale = initialScale) else scaleIn(spec!!, initialScale)
	fun fadeOut(spec: FiniteAnimationSpec<Float>?, mask: Int) = if (mask and 1 != 0) fadeOut() else fadeOut(spec!!)
}

/** An exit transition of the parts that a TransitionData holds. */
fun ExitSpec(data: TransitionData): ExitTransition {
	// Starts from None and adds each part that is present, so a TransitionData with every part
	// null gives ExitTransition.None.
	var exit = ExitTransition.None
	data.fade?.let { exit += fadeOut(it.animationSpec, it.alpha) }
	// The offset function's result is cast to IntOffset, and the clip flag passed to shrinkOut is
	// true.
	data.slide?.let { slide -> exit += slideOut(slide.animationSpec as FiniteAnimationSpec<IntOffset>) { slide.slideOffset.invoke(it) as IntOffset } }
	data.changeSize?.let { change -> exit += shrinkOut(change.animationSpec as FiniteAnimationSpec<IntSize>, change.alignment, true) { change.size.invoke(it) as IntSize } }
	// transformOrigin is read as TransformOrigin's packed Long form.
	data.scale?.let { exit += scaleOut(it.animationSpec, it.scale, TransformOrigin(it.transformOrigin)) }
	return exit
}

// The app's button, panel and item screen parts.
object ButtonDefaultsRef {
	/**
	 * Defaults of the app button: corners with a 6 dp radius, and padding of 16 dp horizontally by
	 * 8 dp vertically.
	 */
	@JvmField val defaultShape: Shape = RoundedCornerShape(6.dp)
	@JvmField val defaultPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

	/** The theme's button colours; each zero (unspecified) colour takes the theme's. */
	fun colors(container: Long, content: Long, focusedContainer: Long, focusedContent: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, mask: Int): ButtonColors {
		// Reads the theme's colours from the composition at the caller's position.
		val theme = composer.consume(ColorLocals.localColors)
		// Each Long is a Color's packed value, as Color.value gives it, not an ARGB int, and 0L
		// means "use the theme's colour". For example, a container of 0L takes theme.buttonColor.
		// The disabled colours then get their alpha set to 0.4 and 0.6, whatever alpha they
		// started with.
		fun pick(value: Long, default: Long) = Color((if (value == 0L) default else value).toULong())
		return ButtonColors(pick(container, theme.buttonColor), pick(content, theme.buttonTextColor),
			pick(disabledContainer, theme.buttonColor).copy(alpha = 0.4f), pick(disabledContent, theme.buttonTextColor).copy(alpha = 0.6f))
	}
}

/**
 * Both buttons in this file pass zero contentPadding, so any padding comes from the content
 * itself, as ButtonContent's PaddedRow applies it.
 */
object ComposeWidgets {
	/** The base button: material3's Button, its content laid out by the caller. */
	fun buttonLayout(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors, elevation: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
		composeWith(composer) { Button(onClick, modifier, enabled, shape, colors, contentPadding = PaddingValues(0.dp)) { content(this, currentComposer, 0) } }

	/**
	 * enter plays when visible turns true and exit when it turns false. The content stays composed
	 * until exit finishes.
	 */
	fun animatedVisibility(visible: Boolean, modifier: Modifier, enter: EnterTransition, exit: ExitTransition, label: String?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
		composeWith(composer) { AnimatedVisibility(visible, modifier, enter, exit) { content(this, currentComposer, 0) } }
}

object ComponentBuilders {
	/**
	 * Launches producer.block and ties a Guava future to it. Success sets the future to Unit, not
	 * to a value from the block. A CancellationException cancels the future, and any other
	 * throwable fails it. With CoroutineStart.LAZY, nothing here starts the job.
	 */
	fun wrapProducer(producer: ProducerBlock): ListenableFuture<Any?> {
		val future = SettableFuture.create<Any?>()
		val job = CoroutineScope(producer.context).launch(start = producer.start) {
			try {
				producer.block(this)
				future.set(Unit)
			} catch (e: Throwable) {
				if (e is kotlinx.coroutines.CancellationException) future.cancel(false) else future.setException(e)
			}
		}
		// Cancelling the future cancels the job. directExecutor runs this listener on whichever
		// thread completes or cancels the future.
		future.addListener({ if (future.isCancelled) job.cancel() }, MoreExecutors.directExecutor())
		return future
	}

	/** The base button with a bar of its progress (0 to 1) under its content. */
	fun progressButton(progress: Float, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors, content: ComposableLambda, composer: Composer, changed: Int) =
		composeWith(composer) {
			// Zero content padding lets the bar span the button's inner width. The content row
			// sits above it.
			Button(onClick, modifier, enabled, shape, colors, contentPadding = PaddingValues(0.dp)) {
				androidx.compose.foundation.layout.Column {
					androidx.compose.foundation.layout.Row { content(this, currentComposer, 0) }
					// The progress lambda is read when the bar draws. The bar fills the width
					// minus 8 dp of padding on each side.
					LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp))
				}
			}
		}
}

/** A button's content: its padded row (mode 0: ActionButton, 1: ProgressActionButton). */
class ButtonContent(private val padding: PaddingValues, private val content: ComposableLambda, private val mode: Byte) : Function3<Any?, Composer, Int, Unit> {
	/**
	 * Ignores the scope and passes 0 as the flags, so PaddedRow compares padding and content
	 * itself.
	 */
	override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeHelpers.PaddedRow(padding, content, composer, 0)
}

class ButtonRestart(private val onClick: () -> Unit, private val modifier: Modifier, private val enabled: Boolean, private val shape: Shape, private val colors: ButtonColors,
	private val padding: PaddingValues, private val content: ComposableLambda, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
	/**
	 * Calls ActionButton again with the captured arguments, the force bit and the original
	 * defaults mask.
	 */
	override fun invoke(composer: Composer, flags: Int) =
		ComposeHelpers.ActionButton(onClick, modifier, enabled, shape, colors, padding, content, composer, updateChangedFlags(changed or 1), defaults)
}

class ProgressButtonRestart(private val progress: Float, private val onClick: () -> Unit, private val modifier: Modifier, private val enabled: Boolean, private val shape: Shape,
	private val colors: ButtonColors, private val padding: PaddingValues, private val content: ComposableLambda, private val changed: Int) : (Composer, Int) -> Unit {
	/**
	 * Calls ProgressActionButton again with the captured arguments and the force bit set.
	 */
	override fun invoke(composer: Composer, flags: Int) =
		ComposeHelpers.ProgressActionButton(progress, onClick, modifier, enabled, shape, colors, padding, content, composer, updateChangedFlags(changed or 1))
}

/** Restart blocks of PaddedRow (mode 6) and LaunchKeyedEffect (mode 25). */
class RecomposeLambda(private val mode: Byte, private val changed: Int, private val first: Any?, private val second: Any?) : (Composer, Int) -> Unit {
	/**
	 * Mode 6 calls PaddedRow again, and every other mode calls LaunchKeyedEffect again. When first
	 * or second does not match the types its mode expects, the cast throws ClassCastException.
	 */
	override fun invoke(composer: Composer, flags: Int) = when (mode.toInt()) {
		6 -> ComposeHelpers.PaddedRow(first as PaddingValues, second as ComposableLambda, composer, updateChangedFlags(changed or 1))
		else -> ComposeHelpers.LaunchKeyedEffect(first as EffectKey, second as EffectTarget, composer, updateChangedFlags(changed or 1))
	}
}

/** The theme tones of AnimatedPanel's default colours. */
object PanelTones {
	/**
	 * Colours are stored as packed Color values, so Color(value.toULong()) rebuilds them exactly.
	 */
	@JvmField val baseTone: Long = Color(0xFF1C2630).value.toLong()
	@JvmField val contrastTone: Long = Color.White.value.toLong()
	/**
	 * Replaces the colour's alpha and returns the packed form. For example, contrastTone with 0.5f
	 * gives white at half opacity.
	 */
	fun withAlpha(color: Long, alpha: Float) = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** AnimatedPanel's colours: its background, content, border and the surface behind it. */
class PanelColors(@JvmField val background: Long, @JvmField val content: Long, @JvmField val border: Long, @JvmField val surface: Long)

/** The colour scheme behind a panel: the app is dark. */
private val LocalPanelScheme = staticCompositionLocalOf { darkColorScheme() }

/**
 * ColorLocals' scheme is the dark colour scheme above.
 */
val ColorLocals.scheme get() = LocalPanelScheme
/**
 * The scheme's surface colour in packed Long form, ready for PanelColors.surface.
 */
val ColorScheme.surfaceTone get() = surface.value.toLong()

/** AnimatedPanel's body: the content on the panel's colours (mode 6). */
class PanelContent(private val colors: PanelColors, private val content: ComposableLambda, private val mode: Byte) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
	// Ignores the animation scope.
	override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composeWith(composer) {
		// Padding comes last, so the 12 dp inset sits inside both the border and the background.
		// Both use the same 8 dp rounded shape.
		androidx.compose.foundation.layout.Box(
			Modifier.fillMaxWidth()
				.border(1.dp, Color(colors.border.toULong()), RoundedCornerShape(8.dp))
				.background(Color(colors.background.toULong()), RoundedCornerShape(8.dp))
				.padding(12.dp)
		) {
			// Providing LocalContentColor gives text and icons in the content the panel's content
			// colour by default.
			androidx.compose.runtime.CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides Color(colors.content.toULong())) {
				content(currentComposer, 0)
			}
		}
	}
}

class PanelRestart(private val visible: Boolean, private val content: ComposableLambda, private val modifier: Modifier, private val colors: PanelColors, private val changed: Int) : (Composer, Int) -> Unit {
	/**
	 * Calls AnimatedPanel again with the captured arguments and the force bit set.
	 */
	override fun invoke(composer: Composer, flags: Int) = ComposeHelpers.AnimatedPanel(visible, content, modifier, colors, composer, updateChangedFlags(changed or 1))
}

object OwnerLocals {
	/**
	 * The owner is a composition local read at the caller's position, and it is null where no
	 * owner is provided.
	 */
	fun currentOwner(composer: Composer): ViewModelStoreOwner? {
		var owner: ViewModelStoreOwner? = null
		composeWith(composer) { owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current }
		return owner
	}
}

fun ViewModelStoreOwner.viewModelStore() = viewModelStore

object ScopeLocals {
	/**
	 * Ignores the composer. GlobalContext.get() throws IllegalStateException when Koin has not
	 * been started.
	 */
	fun currentScope(composer: Composer) = GlobalContext.get().scopeRegistry.rootScope
}

object ViewModelResolver {
	/**
	 * Forwards to CommonSingletons.resolveViewModel with ScreenViewModel's class and the caller's
	 * store, extras, qualifier and scope.
	 */
	fun resolve(type: kotlin.reflect.KClass<ScreenViewModel>, store: androidx.lifecycle.ViewModelStore, extras: CreationExtras, qualifier: org.koin.core.qualifier.Qualifier?,
		scope: org.koin.core.scope.Scope, parameters: Function0<*>?) = CommonSingletons.resolveViewModel(type, store, extras, qualifier, scope, null)
}

object ModifierHandlers {
	/**
	 * The handler is cast to a KeyEvent predicate. onPreviewKeyEvent passes it each key event
	 * before the focused children get it, and a true result consumes the event.
	 */
	fun attachHandler(modifier: Modifier, handler: Function1<Any?, Any?>) = modifier.onPreviewKeyEvent(handler as (KeyEvent) -> Boolean)
}

/** LaunchKeyedEffect's target: what runs, in the composition's scope, for each key. */
fun interface EffectTarget {
	/**
	 * Runs in the scope that it is given, for the key that triggered it.
	 */
	suspend fun run(key: Any?, scope: CoroutineScope)
}

/** LaunchKeyedEffect's task: runs the target for the key (mode 3). */
class EffectTask(private val key: Any?, private val scope: CoroutineScope, private val target: EffectTarget, completion: Continuation<*>?, private val mode: Byte) : suspend (CoroutineScope) -> Unit {
	/**
	 * Runs the target in the scope captured at construction rather than in the launched scope that
	 * it receives.
	 */
	override suspend fun invoke(launched: CoroutineScope) = target.run(key, scope)
}

/** The profile transcoder's little-endian I/O: ImageUtils' reads and writes. */
object ProfileIo {
	fun readUInt(stream: java.io.InputStream, size: Int) = ImageUtils.readLong(stream, size)
	fun readCompressed(stream: java.io.FileInputStream, compressedSize: Int, uncompressedSize: Int) = ImageUtils.readCompressed(stream, compressedSize, uncompressedSize)
	/**
	 * A null result from ImageUtils fails at the non-null assertion.
	 */
	fun readBytes(stream: java.io.InputStream, size: Int) = ImageUtils.readBytes(stream, size)!!
	fun writeUInt16(stream: java.io.ByteArrayOutputStream, value: Int) = ImageUtils.writeShort(stream, value)
	fun writeUInt(stream: java.io.OutputStream, value: Long, size: Int) = ImageUtils.writeLong(stream, value, size)
	fun compress(bytes: ByteArray) = ImageUtils.compress(bytes)
}

/** Serialization's enum descriptor, with the per-element annotations that its builder fills in. */
class EnumDescriptorBuilder(serialName: String, count: Int) : PluginGeneratedSerialDescriptor(serialName, null, count) {
	/**
	 * One annotation list per element. A slot left null reads as an empty list.
	 */
	@JvmField val elementAnnotations = arrayOfNulls<MutableList<Annotation>>(count)
	/**
	 * The highest index whose name has been set. For example, with a count of 3 and names set at 0
	 * and 1, it gives 1. When no name has been set, last throws NoSuchElementException.
	 */
	val elementIndex get() = (0 until elementsCount).last { getElementName(it) != "[UNINITIALIZED]" }
	override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()
}

/** Serialization's enum serializer: an enum by its index in its descriptor. */
class EnumSerializerRef(serialName: String, private val values: Array<out Enum<*>>) : KSerializer<Enum<*>> {
	override var descriptor: SerialDescriptor = EnumDescriptorBuilder(serialName, values.size)
	/**
	 * indexOf uses equals, so each constant is encoded as its position in values. A value not in
	 * values gives -1.
	 */
	override fun serialize(encoder: Encoder, value: Enum<*>) = encoder.encodeEnum(descriptor, values.indexOf(value))
	/**
	 * The decoded index selects the constant directly, so an index outside values throws
	 * ArrayIndexOutOfBoundsException.
	 */
	override fun deserialize(decoder: Decoder): Enum<*> = values[decoder.decodeEnum(descriptor)]
}

/** The companion's shared cache slot: a store of at most [capacity] entries. */
class BoundedStore(@JvmField val capacity: Int)

/** The project's specs of a fade and a scale (Compose animation's Fade and Scale). */
data class FadeSpec(@JvmField val alpha: Float, @JvmField val animationSpec: FiniteAnimationSpec<Float>)

/**
 * transformOrigin holds TransformOrigin's packed Long, which ExitSpec unpacks.
 */
data class ScaleSpec(@JvmField val scale: Float, @JvmField val transformOrigin: Long, @JvmField val animationSpec: FiniteAnimationSpec<Float>)

object EmptyMaps {
	/**
	 * A shared empty map.
	 */
	@JvmField val EMPTY: Map<Any?, Any?> = emptyMap()
}

/** Compose runtime's rememberComposableLambda, and coroutines' withContext called with its continuation. */
object ComposeRuntimeUtils {
	/**
	 * Remembers a tracked composable lambda under key at the caller's position. It uses the same
	 * captured-variable pattern as RowPolicies, so the assertion runs after the body has set the
	 * lambda.
	 */
	fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda {
		var lambda: ComposableLambda? = null
		composeWith(composer) { lambda = androidx.compose.runtime.internal.rememberComposableLambda(key, true, block) }
		return lambda!!
	}

	/**
	 * Starts the withContext call on the current thread without dispatching. It returns
	 * COROUTINE_SUSPENDED when the call suspends, and completion later gets the result. Otherwise
	 * it returns the result directly.
	 */
	fun withContextCall(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?, completion: Continuation<Any?>): Any? =
		(suspend { kotlinx.coroutines.withContext(context) { block(this) } }).startCoroutineUninterceptedOrReturn(completion)
}

/** A duration in seconds as the padding texts say it: whole minutes, or seconds. */
object TimeFormatting {
	/**
	 * Whole minutes use the minutes plural and anything else uses seconds. For example, 120 gives
	 * the minutes string with a count of 2, 90 gives the seconds string with 90, and 0 counts as 0
	 * minutes.
	 */
	fun formatSeconds(context: android.content.Context, seconds: Int): String =
		if (seconds % 60 == 0) context.resources.getQuantityString(org.jellyfin.androidtv.tailcat.R.plurals.minutes, seconds / 60, seconds / 60)
		else context.resources.getQuantityString(org.jellyfin.androidtv.tailcat.R.plurals.seconds, seconds, seconds)
}

/** ItemScreen's state: the scroll position of its column. */
object ScreenComponents {
	/**
	 * Remembers the scroll state at the caller's position, so it survives recomposition.
	 */
	fun rememberState(composer: Composer): ScrollState {
		var state: ScrollState? = null
		composeWith(composer) { state = rememberScrollState() }
		return state!!
	}

	/** The screen: its content and footer in a scrolling column on the app's background. */
	fun screen(modifier: Modifier, state: ScrollState, content: ComposableLambda, footer: ComposableLambda, composer: Composer, changed: Int, defaults: Int) = composeWith(composer) {
		// Order matters here. The background sits outside verticalScroll, so it stays still while
		// the 32 dp padding and the content scroll. The footer comes after the content.
		Column(modifier.fillMaxSize().background(Color(0xFF101820)).verticalScroll(state).padding(32.dp)) {
			content(currentComposer, 0)
			footer(currentComposer, 0)
		}
	}
}

/** ItemScreen's key handler (mode 6): the D-pad's up and down scroll the screen. */
class ViewModelAction(private val viewModel: ScreenViewModel, private val state: ScrollState, private val mode: Byte) : (KeyEvent) -> Boolean {
	override fun invoke(event: KeyEvent): Boolean {
		// Only key-down events scroll, so the matching key-up passes through unhandled.
		if (event.type != KeyEventType.KeyDown) return false
		return when (event.key) {
			// Each press scrolls 200 px. It returns true only when some of the delta was used, so
			// at an edge the event is not consumed and focus can move on.
			Key.DirectionDown -> state.dispatchRawDelta(200f) != 0f
			Key.DirectionUp -> state.dispatchRawDelta(-200f) != 0f
			else -> false
		}
	}
}

/** ItemScreen's content, the item's name, facts and overview (mode 5), and its restart block (mode 6). */
class ItemScreenLambda(private val dto: BaseItemDto, private val changed: Int, private val mode: Byte) : (Composer, Int) -> Unit {
	/**
	 * Builds the content form, with changed set to 0.
	 */
	constructor(dto: BaseItemDto, mode: Byte) : this(dto, 0, mode)

	override fun invoke(composer: Composer, flags: Int) = when (mode.toInt()) {
		5 -> composeWith(composer) {
			// A missing name shows as an empty string.
			Text(dto.name.orEmpty(), color = Color.White, fontSize = 28.sp)
			// Runtime ticks are 100 ns units, and dividing by 600,000,000 gives whole minutes,
			// rounded down. For example, 72,000,000,000 ticks gives "120 min", and anything under
			// 600,000,000 gives "0 min".
			val facts = listOfNotNull(dto.productionYear?.toString(), dto.runTimeTicks?.let { "${it / 600_000_000} min" })
			// The line appears only when the year or the runtime is present, with the two joined
			// by " · ".
			if (facts.isNotEmpty()) Text(facts.joinToString(" · "), color = Color(0xFFBBBBBB), fontSize = 16.sp)
			dto.overview?.let { Text(it, color = Color(0xFFDDDDDD), fontSize = 16.sp, modifier = Modifier.padding(top = 16.dp)) }
		}
		else -> ComposeHelpers.ItemScreen(dto, composer, updateChangedFlags(changed or 1))
	}
}

// The companion's composable singletons, named by their mode only, with no caller of their bodies yet.
class SwitchLambdaGroup(val mode: Byte)
/**
 * Each of these classes holds only its mode byte.
 */
class SwitchLambdaSet(val mode: Byte)
class SwitchLambdaTable(val mode: Byte)
class SwitchLambdaBundle(val mode: Byte)
class SwitchLambdaBatch(val mode: Byte)
