/*
 * Groups unrelated helpers in the companion of an abstract base whose subclasses report attachment
 * and look up views by id. The helpers cover integer math with rounding and overflow checks,
 * Parcel copies and nullable markers, Compose modifiers and composables, accessibility page
 * actions, hand-written suspend state machines, work-chain cancellation and media playback
 * selection. The companion keeps only vals built once; no method writes shared fields. The
 * suspending helpers take a Continuation, return COROUTINE_SUSPENDED when they suspend, and track
 * progress in a frame's label. delayForDuration passes toPositiveDuration's result to delayFor,
 * which gets its Delay from coroutineDispatcherOrDefault; copyParcelableList reuses
 * copyParcelable, and colorSpaceName compares through longEquals.
 */
@file:OptIn(InternalComposeApi::class, InternalCoroutinesApi::class)

package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import com.google.common.base.Preconditions
import java.math.RoundingMode
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.descriptors.SerialDescriptor
import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.sdk.model.api.MediaSourceInfo
import org.jellyfin.sdk.model.api.PlayMethod
import org.jellyfin.sdk.model.api.PlaybackInfoResponse

/**
 * Subclasses supply attachment state and view lookup; everything else lives in the companion and
 * needs no instance.
 */
abstract class SharedUtils {
    abstract fun isAttached(): Boolean

    /**
     * Returns null when no view matches the id, so callers must handle absence.
     */
    abstract fun findViewById(i: Int): View?

    companion object {
        // These constants are built once when the companion initializes, and every caller shares
        // the same instances.
        val sentinel = Marker(27)
        // Each descriptor pairs a fixed int key with false and a block object chosen by a small
        // integer argument; several entries reuse the same block class with different arguments.
        val descriptorOne =
            KeyedDescriptor(
                -1858085929,
                false,
                ComposableBlocks(10),
            )
        val descriptorTwo =
            KeyedDescriptor(
                1914242625,
                false,
                ComposableBlocks(11),
            )
        val descriptorThree =
            KeyedDescriptor(
                861898388,
                false,
                ContentBlocks(14),
            )
        val descriptorFour =
            KeyedDescriptor(
                725871091,
                false,
                ContentBlocks(15),
            )
        val descriptorFive =
            KeyedDescriptor(
                -344446215,
                false,
                SlotBlocks(18),
            )
        val descriptorSix =
            KeyedDescriptor(
                -1792801618,
                false,
                ContentBlocks(16),
            )
        val descriptorSeven =
            KeyedDescriptor(
                1748141623,
                false,
                ContentBlocks(17),
            )
        val descriptorEight =
            KeyedDescriptor(
                -2018382294,
                false,
                SectionBlocks(19),
            )
        val descriptorNine =
            KeyedDescriptor(
                -192746517,
                false,
                SectionBlocks(20),
            )
        val descriptorTen =
            KeyedDescriptor(
                -601916379,
                false,
                PanelBlocks(20),
            )
        // Alias of the coroutine suspension marker; suspending code compares results with it by
        // identity (===), never by equality.
        val suspendedMarker = COROUTINE_SUSPENDED
        val rangeSentinel = SharedBlocks(25)
        val timeoutSettings = TimeoutBlocks(8)

        // Returns true only when three things hold: the page is within the limit or the limit is
        // off, filtering is on, and the page is missing from allowedPages. Example: limit 5,
        // limitEnabled true, page 7 skips the filter and returns false; page 3 with filtering on
        // and allowed {1,2} returns true.
        fun shouldSkipPage(
            state: PageRangeState,
            page: Int,
            limit: Int,
        ): Boolean {
            if (page <= limit || !state.limitEnabled) {
                val allowed = state.allowedPages
                if (state.filterEnabled && !allowed.contains(page)) {
                    return true
                }
            }
            return false
        }

        // Mode is fixed to UNNECESSARY, so for positive i only the first branch runs: it checks
        // that i is a power of two, then falls through to return 31 minus the leading zero count.
        // Example: i = 8 has 28 leading zeros, giving 3.
        fun ceilLog2(i: Int): Int {
            val mode = RoundingMode.UNNECESSARY
            if (i > 0) {
                when (mode) {
                    RoundingMode.UNNECESSARY -> {
                        // The exactness test: i - 1 and i share no bits only when i has a single
                        // set bit, e.g. 8 (1000) and 7 (0111).
                        RuntimeChecks.checkExact((i > 0) and (((i - 1) and i) == 0))
                    }
                    RoundingMode.DOWN, RoundingMode.FLOOR -> {
                    }
                    RoundingMode.UP, RoundingMode.CEILING -> {
                        return 32 - Integer.numberOfLeadingZeros(i - 1)
                    }
                    RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                        val numberOfLeadingZeros = Integer.numberOfLeadingZeros(i)
                        return 31 - numberOfLeadingZeros +
                            (((-1257966797 ushr numberOfLeadingZeros) - i) ushr 31)
                    }
                    else -> {
                        throw AssertionError()
                    }
                }
                return 31 - Integer.numberOfLeadingZeros(i)
            } else {
                ErrorReporter.illegalArgument("x (" + i + ") must be > 0")
                return 0
            }
        }

        fun toStateWrapper(state: WrappedState): Modifier = StateWrapperModifier(state)

        // Closes groups one level at a time until the cursor's current parent group contains
        // target strictly inside it, or both are at the root (0). Each step skips the rest of the
        // current group and ends it. When the group just left is a node, the applier moves up one
        // level first, so the applier and the cursor stay at the same depth.
        fun advanceUntil(
            cursor: SlotCursor,
            applier: Applier<*>,
            target: Int,
        ) {
            while (true) {
                val parent = cursor.parent
                // The group's own start index does not count as inside, so a target equal to the
                // parent keeps the loop climbing.
                if (target > parent && target < cursor.groupEnd || (parent == 0 && target == 0)) {
                    return
                }
                cursor.skipGroup()
                if (cursor.isNode(cursor.parent)) {
                    applier.up()
                }
                cursor.endGroup()
            }
        }

        // Reads the int flag that writeNullableBundle writes; a non-zero flag means an object
        // follows and is built by the creator, zero means null with nothing else consumed.
        fun readNullableParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<*>,
        ): Any? =
            if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }

        // Chains an orientation-specific preset onto the root modifier, then appends one scroll
        // handler element that carries all the scroll parameters with a trailing false. Any
        // orientation other than Vertical gets the horizontal preset.
        fun applyOrientationModifier(
            modifier: Modifier,
            target: ScrollableState,
            orientation: Orientation,
            overscroll: OverscrollEffect,
            enabled: Boolean,
            fling: FlingBehavior,
            interactions: MutableInteractionSource,
            requester: BringIntoViewSpec,
        ): Modifier {
            val vertical = Orientation.Vertical
            val root = ModifierRoot.instance
            return modifier.then(
                if (orientation == vertical) {
                    UiHelpers.attach(root, ModifierPresets.vertical)
                } else {
                    UiHelpers.attach(root, ModifierPresets.horizontal)
                },
            ).then(
                ScrollHandlerElement(overscroll, fling, interactions, orientation, target, requester, enabled, false),
            )
        }

        // Builds a short identity string: the simple class name (the full binary name for
        // anonymous classes), "@", and the identity hash as lower-case hex, zero-padded to at
        // least 7 digits. Example: identity hash 255 gives "00000ff".
        fun defaultToString(o: Any): String =
            Strings.concat(
                if (o::class.java.isAnonymousClass) o::class.java.name else o::class.java.simpleName,
                "@",
                String.format("%07x", *arrayOf<Any?>(System.identityHashCode(o))),
            )

        // Rounds a positive duration up to whole milliseconds by adding 999999 nanoseconds before
        // truncating. For example, 1.5 ms becomes 2.499999 ms, then 2; exactly 2 ms stays 2. Zero
        // and negative values give 0.
        fun toPositiveDuration(value: Long): Long {
            val positive = if (value > 0L) 1 else 0
            if (positive == 1) {
                return DurationOps.wholeMillis(
                    DurationOps.plus(
                        value,
                        DurationBuilders.toDuration(999999L, DurationUnit.NANOSECONDS),
                    ),
                )
            }
            if (positive == 0) {
                return 0L
            }
            WhenBranches.unreachable()
            return 0L
        }

        // Maps a packed Long to a name by exact equality against four fixed values; any other
        // value, including near matches, gives "Unknown".
        fun colorSpaceName(value: Long): String =
            when {
                longEquals(value, 12884901888L) -> "Rgb"
                longEquals(value, 12884901889L) -> "Xyz"
                longEquals(value, 12884901890L) -> "Lab"
                longEquals(value, 17179869187L) -> "Cmyk"
                else -> "Unknown"
            }

        // Writes 1 and then the bundle, or 0 alone for null; readers must check this flag first,
        // as readNullableParcelable does.
        fun writeNullableBundle(
            parcel: Parcel,
            bundle: Bundle?,
        ) {
            if (bundle != null) {
                parcel.writeInt(1)
                bundle.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        // Clamps f into [0, 1] and writes it to fs[i] only when clamping moved it by at most
        // 1.05e-6; larger moves store NaN instead. Returns 1 for a stored number and 0 for NaN.
        // Example: 1.0000005 stores 1.0 and returns 1; 1.5 stores NaN and returns 0. A NaN input
        // also stores NaN and returns 0.
        fun storeUnitFloat(
            f: Float,
            fs: FloatArray,
            i: Int,
        ): Int {
            val clamped = if (f < 0.0f) 0.0f else if (f > 1.0f) 1.0f else f
            val stored = if (Math.abs(clamped - f) > 1.05e-06f) Float.NaN else clamped
            fs[i] = stored
            return if (!stored.isNaN()) 1 else 0
        }

        // Composable body with an explicit restart group. It remembers a message queue state and a
        // visibility flow, collects the flow as a Boolean, installs a back handler and the message
        // host view, and launches an effect that links host and queue. The changed bitmask carries
        // the caller's knowledge of which arguments changed.
        fun renderHostedInput(
            modifierArg: Modifier,
            host: MessageHost,
            composer: Composer,
            changed: Int,
        ) {
            var modifier = modifierArg
            var hostRef: MessageHost = host
            composer.startRestartGroup(-847890244)
            // Bits 0x30 record the host: 32 when the composer sees a different host object, 16
            // when it matches the stored one.
            val dirty = changed or 6 or (if (composer.changedObject(host)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                composer.startDefaults()
                // Keeps the stored defaults only when the caller flagged them and they are still
                // valid; in every other case the modifier is reset to the root instance.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                } else {
                    modifier = ModifierRoot.instance
                }
                val currentModifier = modifier
                composer.endDefaults()
                // Each rememberedValue call reads the next slot in order, so the order of these
                // remember blocks must stay the same across recompositions or the slots would
                // mismatch.
                var queueSlot = composer.rememberedValue()
                val empty = ComposerSlots.EMPTY
                if (queueSlot === empty) {
                    queueSlot = SnackbarHostState()
                    composer.updateRememberedValue(queueSlot)
                }
                val queueState = queueSlot as SnackbarHostState
                var flowSlot = composer.rememberedValue()
                if (flowSlot === empty) {
                    // The host must be a MessageHostImpl; any other implementation fails this cast
                    // with ClassCastException.
                    val source = (host as MessageHostImpl).source
                    flowSlot = UiHelpers.snapshotFlowOf(FlowBlocks(source, host, 0.toByte()))
                    composer.updateRememberedValue(flowSlot)
                }
                val visibleFlow = flowSlot as Flow<*>
                val hostImpl = host as MessageHostImpl
                hostRef = hostImpl
                val visible = ComposeOps.collectAsState(visibleFlow, hostImpl.initialVisible(), composer, 0, 2).value as Boolean
                // hostBits above 32 means the caller left the host's change state uncertain, so
                // the composer compares instances directly; a value of exactly 32 in bits 0x30
                // means the caller already reported a change.
                val hostBits = (dirty and 0x70) xor 0x30
                val hostChanged = if ((hostBits > 32 && composer.changedInstance(hostRef)) || (dirty and 0x30) == 32) 1 else 0
                var backSlot = composer.rememberedValue()
                // The back lambda is rebuilt only for a new host or an empty slot, so the handler
                // does not capture a stale host.
                if (hostChanged != 0 || backSlot === empty) {
                    backSlot = BackBlocks(hostRef, 3.toByte())
                    composer.updateRememberedValue(backSlot)
                }
                UiHelpers.backHandler(visible, backSlot as () -> Any?, composer, 0)
                MessageHostViews.messageHost(queueState, currentModifier, null, composer, 48, 4)
                // The effect block is rebuilt when the host changes or when the composer sees a
                // different queue state instance.
                val effectChanged =
                    ((hostBits > 32 && composer.changedInstance(hostRef)) || (dirty and 0x30) == 32) or
                        composer.changedInstance(queueState)
                var effectSlot = composer.rememberedValue()
                if (effectChanged || effectSlot === empty) {
                    effectSlot = EffectBlocks(hostRef, queueState, null, 4.toByte())
                    composer.updateRememberedValue(effectSlot)
                }
                RuntimeChecks.launchedEffect(effectSlot as suspend (CoroutineScope) -> Unit, composer, Unit)
                modifier = currentModifier
            } else {
                composer.skipToGroupEnd()
            }
            // A non-null scope means recomposition may be needed; the registered block re-invokes
            // this function with the same changed bits, modifier and host.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartBlocks(2.toByte(), changed, modifier, hostRef))
            }
        }

        // Emits a full-size Box layout node by hand, then shows the indicator content centered
        // inside it with fade-in and fade-out whenever visible is true.
        fun showLoadingIndicator(
            visible: Boolean,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(975010090)
            // Bit 4 marks visible as changed and bit 2 as the same; the caller's changed bits are
            // merged in.
            val dirty = (if (composer.changedBoolean(visible)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val root = ModifierRoot.instance
                val boxModifier = ModifierExtras.decorate(SizeModifiers.fillMaxSize(root, 1.0f))
                val measurePolicy = BoxPolicies.measurePolicy(UiKeys.topStart, false)
                val keyHashLong = composer.compositeKeyHashCode
                // Folds the 64-bit composite key into an Int by xoring its high and low halves,
                // the same fold longHashCode uses.
                val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = UiHelpers.materialize(composer, boxModifier)
                composer.startReusableNode()
                // During insertion a new layout node is created; otherwise the existing node is
                // reused, and the setters below update only the values that differ.
                if (composer.inserting) {
                    composer.createNode(NodeFactories.layoutNode)
                } else {
                    composer.useNode()
                }
                // The node setup order here is measure policy, local map, key hash, then modifier;
                // endNode(true) below closes the node that startReusableNode opened.
                ComposeOps.setNodeValue(UiKeys.setMeasurePolicy, composer, measurePolicy)
                ComposeOps.setNodeValue(UiKeys.setLocalMap, composer, localMap)
                ComposeOps.setNodeValue(UiKeys.setKeyHash, composer, keyHash)
                ComposeOps.finishKeyHash(composer)
                ComposeOps.setNodeValue(UiKeys.setModifier, composer, materialized)
                val enter = FadeTransitions.fadeIn(null, 3)
                val exit = FadeTransitions.fadeOut(null, 3)
                val center = UiKeys.center
                VisibilityAnimations.animatedVisibility(
                    visible,
                    BoxScopeHolder.instance.align(root, center),
                    enter,
                    exit,
                    null,
                    MessageHostViews.indicatorContent,
                    composer,
                    0x30d80 or (dirty and 0xe),
                    16,
                )
                composer.endNode(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(IndicatorBlocks(visible, changed, 0.toByte()))
            }
        }

        // Adds page up, down, left and right actions to the accessibility info, each only if the
        // semantics node defines it. Disabled nodes and nodes whose role value is 8 get none. Each
        // action keeps its semantics label and uses the matching Android framework action id.
        fun addPageAccessibilityActions(
            info: NodeInfoWrapper,
            node: SemanticsNode,
        ) {
            val config = node.config
            val properties = config.properties
            val roleKey = SemanticsProps.role
            val role = config.properties.lookup(roleKey) as Role?
            if (SemanticsChecks.isEnabled(node) && (role == null || role.value != 8)) {
                val pageUp = properties.lookup(SemanticsActions.pageUp) as AccessibilityAction<*>?
                if (pageUp != null) {
                    info.addAction(NodeAction(null, android.R.id.accessibilityActionPageUp, pageUp.label, null))
                }
                val pageDown = properties.lookup(SemanticsActions.pageDown) as AccessibilityAction<*>?
                if (pageDown != null) {
                    info.addAction(NodeAction(null, android.R.id.accessibilityActionPageDown, pageDown.label, null))
                }
                val pageLeft = properties.lookup(SemanticsActions.pageLeft) as AccessibilityAction<*>?
                if (pageLeft != null) {
                    info.addAction(NodeAction(null, android.R.id.accessibilityActionPageLeft, pageLeft.label, null))
                }
                val pageRight = properties.lookup(SemanticsActions.pageRight) as AccessibilityAction<*>?
                if (pageRight != null) {
                    info.addAction(NodeAction(null, android.R.id.accessibilityActionPageRight, pageRight.label, null))
                }
            }
        }

        // Suspends once and never completes normally. On the first entry (label 0) it sets label 1
        // and parks on a cancellable waiter. On resume (label 1) it rethrows a failed result and
        // otherwise reaches Unreachable.fail().
        fun runSuspendOnce(continuation: Continuation<Any?>) {
            // A set high bit in the label marks a frame that can be reused.
            val frame =
                if (continuation is AwaitFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.also {
                        // Clears the reuse bit so that the label seen below is the real step
                        // number.
                        it.label = it.label - Int.MIN_VALUE
                    }
                } else {
                    AwaitFrame(continuation)
                }
            val result = frame.result
            val label = frame.label
            // A label other than 0 or 1 means the frame was resumed in an invalid state and is
            // reported as an illegal state.
            if (label != 0) {
                if (label != 1) {
                    ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return
                }
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                frame.label = 1
                val waiter = CancellableWaiter(1, frame.intercepted())
                waiter.initCancellability()
                if (waiter.awaitResult() === COROUTINE_SUSPENDED) {
                    return
                }
            }
            Unreachable.fail()
        }

        // Waits for pointer events until one has a type bit in mask 0x42 and every change in it is
        // accepted; it then returns that event's first change. The scope is stored in the frame
        // before each wait, so a resumed call (label 1) restores it and treats the frame's result
        // as the next event.
        fun pollUntilReady(
            scope: PointerScope,
            continuation: Continuation<Any?>,
        ): Any? {
            val frame =
                if (continuation is PollFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.also {
                        it.label = it.label - Int.MIN_VALUE
                    }
                } else {
                    PollFrame(continuation)
                }
            var result = frame.result
            val label = frame.label
            var currentScope = scope
            if (label != 0) {
                if (label != 1) {
                    ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                currentScope = frame.scope
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                frame.scope = currentScope
                frame.label = 1
                result = CoreHelpers.awaitNextEvent(currentScope, frame)
                if (result === COROUTINE_SUSPENDED) {
                    return result
                }
            }
            do {
                val event = result as InputEvent
                val type = event.type
                val changes = event.changes
                // Events whose type misses the mask are never checked change by change; the loop
                // simply waits for the next one.
                if ((type and 0x42) != 0) {
                    var all = true
                    val size = changes.size
                    for (index in 0 until size) {
                        if (!InputChecks.accepts(changes[index])) {
                            all = false
                            break
                        }
                    }
                    if (all) {
                        return changes[0]
                    }
                }
                // Before each wait the scope is saved and the label set back to 1. An event
                // delivered without suspending is handled in the same loop, and a suspension
                // returns the marker to the caller.
                frame.scope = currentScope
                frame.label = 1
                result = CoreHelpers.awaitNextEvent(currentScope, frame)
            } while (result !== COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        }

        // Cancels a work item and everything that depends on it, then stops the root's running
        // worker and tells every scheduler.
        fun cancelWorkChain(
            manager: WorkManagerHandle,
            id: String,
        ) {
            val database = manager.workDatabase
            val specs = database.workSpecDao()
            val dependencies = database.dependencyDao()
            val pending = ExtensionHelpers.arrayListOf(arrayOf(id))
            // Walks the dependency graph in depth-first order, using the list as a stack through
            // removeLast. Dependents are pushed even when the current item has already finished,
            // and an item reached by two paths is visited twice.
            while (!pending.isEmpty()) {
                val current = CollectionUtil.removeLast(pending) as String
                val state = specs.getState(current)
                // Items that already SUCCEEDED or FAILED are left unchanged; all other states go
                // through a database transaction that runs the cancel block for that id.
                if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                    (DbTransactions.perform(specs.database, false, true, CancelBlocks(current, 15.toByte())) as Number).toInt()
                }
                pending.addAll(dependencies.dependentIds(current))
            }
            val processor = manager.processor
            val worker =
                synchronized(processor.lock) {
                    WorkLogger.get().debug(WorkProcessor.TAG, "Processor cancelling $id")
                    processor.cancelledIds.add(id)
                    processor.removeWorker(id)
                }
            WorkProcessor.interrupt(id, worker, 1)
            // Only the root id goes to the schedulers; dependents are handled just by the database
            // pass above.
            for (scheduler in manager.schedulers) {
                scheduler.cancel(id)
            }
        }

        // Adds in 64 bits and checks that the narrowed result still equals the wide sum. Example:
        // Int.MAX_VALUE + 1 gives 2147483648 as a Long but -2147483648 as an Int, so it throws
        // ArithmeticException.
        fun checkedAdd2(
            a: Int,
            b: Int,
        ): Int {
            val sum = a.toLong() + b.toLong()
            val result = sum.toInt()
            if (sum != result.toLong()) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return result
        }

        // Sums the lengths as a Long so that a total above Int.MAX_VALUE is caught by
        // checkArgument rather than wrapping around. It then copies the arrays back to back in
        // argument order; no arrays give an empty result.
        fun concatLongArrays(vararg arrays: LongArray): LongArray {
            var length: Long = 0
            for (array in arrays) {
                length += array.size.toLong()
            }
            val count = length.toInt()
            UiHelpers.checkArgument(length == count.toLong(), "the total number of elements (%s) in the arrays must fit in an int", length)
            val merged = LongArray(count)
            var offset = 0
            for (array in arrays) {
                System.arraycopy(array, 0, merged, offset, array.size)
                offset += array.size
            }
            return merged
        }

        // Copies a parcelable by writing it into a pooled Parcel and reading it back with the
        // creator; null input returns null without taking a Parcel.
        fun copyParcelable(
            parcelable: Parcelable?,
            creator: Parcelable.Creator<*>,
        ): Parcelable? {
            if (parcelable == null) {
                return null
            }
            val parcelObtain = Parcel.obtain()
            try {
                parcelable.writeToParcel(parcelObtain, 0)
                // Writing leaves the position at the end, so it must be rewound before reading or
                // the creator would read past the data.
                parcelObtain.setDataPosition(0)
                return creator.createFromParcel(parcelObtain) as Parcelable?
            } finally {
                // The parcel goes back to the pool even when writing or creating throws.
                parcelObtain.recycle()
            }
        }

        // Copies each element in order through copyParcelable, keeping null elements as null; an
        // element that is not Parcelable fails the cast.
        fun copyParcelableList(
            list: List<*>?,
            creator: Parcelable.Creator<*>,
        ): ArrayList<Parcelable?>? {
            if (list == null) {
                return null
            }
            val arrayList = ArrayList<Parcelable?>()
            var i = 0
            while (i < list.size) {
                val parcelable = list[i] as Parcelable?
                arrayList.add(copyParcelable(parcelable, creator))
                i++
            }
            return arrayList
        }

        // Picks the media source whose id matches the request, or else the first source, and then
        // chooses direct play, direct stream or transcoding, in that order of preference. If no
        // source exists or no method applies, the selection is returned with DIRECT_PLAY and no
        // URL. A direct-stream or transcode choice with a null transcoding URL is reported and
        // returns null.
        fun buildPlaybackInfo(
            api: ApiClient,
            request: PlaybackRequest,
            response: PlaybackInfoResponse,
        ): PlaybackSelection? {
            val selection = PlaybackSelection()
            selection.playMethod = PlayMethod.DIRECT_PLAY
            selection.runTimeTicks = null
            val iterator = response.mediaSources.iterator()
            var found: MediaSourceInfo? = null
            while (iterator.hasNext()) {
                val info = iterator.next()
                // A null mediaSourceId matches nothing, so the first source is used.
                if (request.mediaSourceId != null &&
                    info.id == request.mediaSourceId as String?
                ) {
                    found = info
                    break
                }
            }
            var source = found
            if (source == null) {
                source = CollectionUtil.firstOrNull(response.mediaSources)
            }
            selection.itemId = request.itemId
            selection.mediaSource = source
            selection.runTimeTicks = source?.runTimeTicks
            selection.playSessionId = response.playSessionId
            if (source != null) {
                if (request.allowDirectPlay && source.supportsDirectPlay) {
                    selection.playMethod = PlayMethod.DIRECT_PLAY
                    selection.container = source.container
                    selection.url =
                        if (source.isRemote && source.path != null) {
                            source.path
                        } else {
                            val videos = ExtensionHelpers.videosApi(api)
                            // Direct play requires request.itemId to be non-null; otherwise this
                            // throws NullPointerException.
                            val itemId = selection.itemId!!
                            val container = selection.container
                            val id = source.id
                            VideosApiHandle.streamUrlWithDefaults(
                                videos,
                                itemId,
                                container,
                                true, // static: the file as it is, not remuxed
                                source.eTag,
                                id,
                                source.liveStreamId,
                                -536,
                                523775,
                            )
                        }
                    return selection
                }
                if (request.allowDirectStream && source.supportsDirectStream) {
                    selection.playMethod = PlayMethod.DIRECT_STREAM
                    selection.container = source.transcodingContainer
                    val transcodingUrl = source.transcodingUrl
                    if (transcodingUrl != null) {
                        // The server's relative transcoding URL is resolved against the API client
                        // to give a full URL.
                        selection.url = ApiClient.createUrlWithDefaults(api, transcodingUrl, null, null, 6)
                        return selection
                    }
                    ErrorReporter.illegalArgument("Required value was null.")
                    return null
                }
                if (source.supportsTranscoding) {
                    selection.playMethod = PlayMethod.TRANSCODE
                    selection.container = source.transcodingContainer
                    val transcodingUrl = source.transcodingUrl
                    if (transcodingUrl != null) {
                        selection.url = ApiClient.createUrlWithDefaults(api, transcodingUrl, null, null, 6)
                        return selection
                    }
                    ErrorReporter.illegalArgument("Required value was null.")
                    return null
                }
            }
            return selection
        }

        // Suspends for millis on a cancellable waiter, using the context's Delay if it has one.
        // Zero or negative millis return Unit at once. Long.MAX_VALUE schedules no resume, so the
        // wait ends only through cancellation.
        fun delayFor(
            millis: Long,
            continuation: Continuation<Any?>,
        ): Any? {
            if (millis > 0L) {
                val waiter = CancellableWaiter(1, continuation.intercepted())
                waiter.initCancellability()
                if (millis < Long.MAX_VALUE) {
                    coroutineDispatcherOrDefault(waiter.context).scheduleResume(millis, waiter)
                }
                val result = waiter.awaitResult()
                if (result === COROUTINE_SUSPENDED) {
                    return result
                }
            }
            return Unit
        }

        fun delayForDuration(
            duration: Long,
            continuation: Continuation<Any?>,
        ): Any? {
            // Converts the duration with toPositiveDuration, so sub-millisecond positive values
            // still wait 1 ms and non-positive values do not suspend.
            val result = delayFor(toPositiveDuration(duration), continuation)
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // Integer division rounded toward positive infinity; mode is fixed to CEILING, so only
        // that branch is used.
        fun ceilDiv(
            dividend: Int,
            divisor: Int,
        ): Int {
            val mode = RoundingMode.CEILING
            if (divisor == 0) throw ArithmeticException("/ by zero")
            var quotient = dividend / divisor
            val remainder = dividend - divisor * quotient
            if (remainder != 0) {
                // sign is -1 when dividend and divisor have opposite signs and +1 otherwise.
                val sign = ((dividend xor divisor) shr 31) or 1
                when (mode) {
                    RoundingMode.UNNECESSARY -> {
                        RuntimeChecks.checkExact(remainder == 0)
                        return quotient
                    }
                    RoundingMode.DOWN -> return quotient
                    RoundingMode.FLOOR -> if (sign >= 0) return quotient
                    RoundingMode.UP -> {
                    }
                    // Truncation already rounds a negative quotient up, so it stays. A positive
                    // one is bumped by sign: 7/2 gives 3 remainder 1, so 4, while -7/2 gives -3
                    // remainder -1 and stays -3.
                    RoundingMode.CEILING -> if (sign <= 0) return quotient
                    RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                        val abs = Math.abs(remainder)
                        val comparison = abs - (Math.abs(divisor) - abs)
                        if (comparison == 0) {
                            return quotient
                        }
                        if (comparison <= 0) return quotient
                    }
                    else -> throw AssertionError()
                }
                quotient += sign
            }
            return quotient
        }

        fun longEquals(
            l: Long,
            other: Long,
        ): Boolean = l == other

        // Appends a graphics layer built with all-default values, chained with a size pair whose
        // two sides both equal size.
        fun padModifier(
            modifier: Modifier,
            size: Float,
        ): Modifier =
            modifier.then(
                ModifierChains.chain(
                    LayerModifiers.layerWithDefaults(
                        ModifierRoot.instance,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        false,
                        0L,
                        0L,
                        1,
                        983039,
                    ),
                    DimensionPair(size, size),
                ),
            )

        // Unwraps WrappedSource layers recursively until a DirectSource gives its class; any other
        // descriptor type gives null.
        fun findUnderlyingSource(node: SerialDescriptor): KClass<*>? {
            if (node is DirectSource) {
                return node.source
            }
            if (node is WrappedSource) {
                return findUnderlyingSource(node.inner)
            }
            return null
        }

        // The context element is used only if it is a Delay; otherwise the default
        // scheduler is used.
        fun coroutineDispatcherOrDefault(context: CoroutineContext): Delay {
            val element = context.getElement(UiKeys.continuationKey)
            val delay = if (element is Delay) element else null
            return delay ?: DefaultDelays.instance
        }

        // Returns the last value of the progression from start toward end with the given step.
        // Example: start 1, end 10, step 4 gives endMod 2 and startMod 1, so 10 - 1 = 9 (1, 5, 9).
        // For a negative step, start 10, end 1, step -4 gives 2 (10, 6, 2). An empty progression
        // returns end.
        fun roundUpToStep(
            start: Int,
            end: Int,
            step: Int,
        ): Int {
            if (step > 0) {
                if (start < end) {
                    val endRem = end % step
                    val endMod = if (endRem < 0) endRem + step else endRem

                    val startRem = start % step
                    val startMod = if (startRem < 0) startRem + step else startRem

                    // The remainder is adjusted into [0, step), so a negative difference of the
                    // two residues still gives the correct distance back from end.
                    val diff = (endMod - startMod) % step
                    return end - (if (diff < 0) diff + step else diff)
                }
            } else if (step < 0) {
                if (start > end) {
                    val span = -step
                    val startRem = start % span
                    val startMod = if (startRem < 0) startRem + span else startRem

                    val endRem = end % span
                    val endMod = if (endRem < 0) endRem + span else endRem

                    val diff = (startMod - endMod) % span
                    return (if (diff < 0) diff + span else diff) + end
                }
            } else {
                // A zero step is reported through ErrorReporter; if that call returns, the result
                // is 0.
                ErrorReporter.illegalArgument("Step is zero.")
                return 0
            }
            return end
        }

        // Folds the high 32 bits into the low ones. Example: 0x1_0000_0001 gives 1 xor 1 = 0.
        fun longHashCode(l: Long): Int = (l xor l.ushr(32)).toInt()

        // Guava's checkState: false throws IllegalStateException.
        @JvmStatic
        fun checkState(expression: Boolean) = Preconditions.checkState(expression)

        // Thin wrapper over the same materialize call that showLoadingIndicator uses to resolve a
        // modifier against the composer.
        @JvmStatic
        fun materializeModifier(composer: Composer, modifier: Modifier) = UiHelpers.materialize(composer, modifier)
    }
}
