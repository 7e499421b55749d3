/*
 * Gathers static helpers of several kinds in one companion: reading and writing binary dex profile
 * data, a set of composable functions, Job lookups on a CoroutineContext, focus-node queries,
 * animation spec builders and numeric checks. Profile data flows from readProfile through
 * readUncompressedProfile into DexProfileEntry arrays, which readMetadata can then fill with class
 * and checksum data. writeProfile turns such arrays back into bytes through serializeProfileBody,
 * writeDexHeader, writeDexBody, writeHotMethods and writeMethodFlags, and serializeProfileBody and
 * the section builders compare the bytes written with a size they computed first. Each composable
 * opens a restart group, builds a dirty mask from change checks, runs or skips its body, and on
 * close stores a block that recomposes it with the same arguments. The instance part is an
 * abstract store that routes preference values by runtime type to typed put and get methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "TYPEALIAS_EXPANSION_DEPRECATION_ERROR", "OPT_IN_USAGE_ERROR")

package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.ObserverNodeOwnerScope
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.BitSet
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.JobSupport
import org.jellyfin.androidtv.tailcat.R
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto

/**
 * Abstract base whose instance members route preference values to typed storage methods and
 * declare intent creation and result parsing; every static helper lives in its companion.
 */
public abstract class ComposeHelpers {

    /**
     * Fields and the init block below run once, in textual order, when the companion is first
     * loaded, so the init block runs after the seven lambda fields and before lock, the magic
     * arrays and store exist.
     */
    companion object {
        /**
         * A 91-entry array; a new FloatArray holds only 0.0f until something writes into it.
         */
        @JvmField
        public val floatTable: FloatArray = FloatArray(91)

        /**
         * Each shared lambda is built once with its own integer key and a body object made from a
         * byte argument; since these are static fields, every caller reads the same instance
         * instead of building one per composition.
         */
        @JvmField
        public val lambda1350591433: ComposableLambda =
            ComposableLambdaHolder(1350591433, false, SwitchLambdaGroup(14.toByte()))

        @JvmField
        public val lambda691132710: ComposableLambda =
            ComposableLambdaHolder(691132710, false, SwitchLambdaSet(28.toByte()))

        @JvmField
        public val lambdaMinus1464994713: ComposableLambda =
            ComposableLambdaHolder(-1464994713, false, SwitchLambdaSet(29.toByte()))

        @JvmField
        public val lambdaMinus920587359: ComposableLambda =
            ComposableLambdaHolder(-920587359, false, SwitchLambdaTable(15.toByte()))

        @JvmField
        public val lambda816719673: ComposableLambda =
            ComposableLambdaHolder(816719673, false, SwitchLambdaBundle(18.toByte()))

        @JvmField
        public val lambda1688578194: ComposableLambda =
            ComposableLambdaHolder(1688578194, false, SwitchLambdaBatch(4.toByte()))

        @JvmField
        public val lambdaMinus384665947: ComposableLambda =
            ComposableLambdaHolder(-384665947, false, SwitchLambdaBatch(5.toByte()))

        init {
            // Created for their side effects only; the results are not kept.
            ComposableLambdaHolder(388496057, false, SwitchLambdaBatch(6.toByte()))
            ComposableLambdaHolder(513992776, false, SwitchLambdaBatch(7.toByte()))
            ComposableLambdaHolder(-757883877, false, SwitchLambdaBatch(8.toByte()))
            ComposableLambdaHolder(900907311, false, SwitchLambdaBatch(9.toByte()))
        }

        /**
         * Carries no state; only its identity matters, as one object shared by every caller in the
         * process.
         */
        @JvmField
        public val lock: Any = Any()

        /** Bytes "pro\0". */
        @JvmField
        public val PROFILE_MAGIC: ByteArray = byteArrayOf(112, 114, 111, 0)

        /** Bytes "prm\0". */
        @JvmField
        public val METADATA_MAGIC: ByteArray = byteArrayOf(112, 114, 109, 0)

        /**
         * A single static instance, so all callers in the process share its contents.
         */
        @JvmField
        public val store: BoundedStore = BoundedStore(1022)

/**
 * Looks up the Job element of the context. When there is none, Failures.illegalState gets the
 * message and the context, and the trailing null is returned only if that call comes back
 * normally.
 */
@JvmStatic
public final fun requireJob(context: CoroutineContext): Job? {
            val job = context.get(StaticKeys.jobKey)
            if (job != null) return job
            Failures.illegalState(context, "Current context doesn't contain Job in it: ")
            return null
        }

/**
 * Builds four lines of text: which episodes are recorded, on which channel, the day pattern with
 * an optional any-time note, and a padding phrase. A null recordNewOnly, recordAnyChannel or
 * recordAnyTime counts as false. The last line has no trailing newline.
 */
@JvmStatic
public final fun describeSeriesTimer(seriesTimerInfo: SeriesTimerInfoDto, context: Context): String {
            val sb = StringBuilder()
            if (seriesTimerInfo.recordNewOnly == true) {
                sb.append(context.getString(R.string.lbl_record_only_new)).append('\n')
            } else {
                sb.append(context.getString(R.string.lbl_record_all)).append('\n')
            }
            if (seriesTimerInfo.recordAnyChannel == true) {
                sb.append(context.getString(R.string.lbl_on_any_channel)).append('\n')
            } else {
                // The channel name is passed as a format argument, so a null channelName reaches
                // the string resource as it is.
                sb.append(context.getString(R.string.lbl_on_channel, seriesTimerInfo.channelName)).append('\n')
            }

            // A null dayPattern adds nothing, but the newline after this line is still written,
            // leaving an empty third line.
            sb.append(seriesTimerInfo.dayPattern ?: "")
            if (seriesTimerInfo.recordAnyTime == true) {
                // Runs only when recordAnyTime is true; the any-time label is joined onto the day
                // pattern with a single space as the separator argument.
                TextUtil.appendPair(sb, " ", context.getString(R.string.lbl_at_any_time))
            }
            sb.append('\n')

            // Both paddings are unboxed with !!, so a null prePaddingSeconds, or a null
            // postPaddingSeconds once it is read, throws NullPointerException. Example: pre 120
            // and post 0 take the early-start, on-schedule-end branch with 120 seconds formatted.
            if (seriesTimerInfo.prePaddingSeconds!! > 0) {
                if (seriesTimerInfo.postPaddingSeconds!! > 0) {
                    val earlyText = TimeFormatting.formatSeconds(context, seriesTimerInfo.prePaddingSeconds!!)
                    sb.append(context.getString(
                        R.string.lbl_starting_early_ending_after,
                        earlyText,
                        TimeFormatting.formatSeconds(context, seriesTimerInfo.postPaddingSeconds!!)
                    ))
                } else {
                    sb.append(context.getString(
                        R.string.lbl_starting_early_ending_on_schedule,
                        TimeFormatting.formatSeconds(context, seriesTimerInfo.prePaddingSeconds!!)
                    ))
                }
            } else if (seriesTimerInfo.postPaddingSeconds!! > 0) {
                // Reached only when pre-padding is zero or less; negative values are treated like
                // zero.
                sb.append(context.getString(
                    R.string.lbl_starting_on_schedule_ending_after,
                    TimeFormatting.formatSeconds(context, seriesTimerInfo.postPaddingSeconds!!)
                ))
            } else {
                sb.append(context.getString(R.string.lbl_start_end_on_schedule))
            }
            return sb.toString()
        }

/**
 * Bit 2 of mask forces RepeatMode.Restart and bit 4 forces an offset of 0, ignoring the matching
 * arguments. Example: mask 6 gives Restart and 0 whatever was passed; mask 0 keeps repeatMode and
 * initialOffset.
 */
@JvmStatic
public final fun infiniteRepeat(animation: TweenSpec<Float>, repeatMode: RepeatMode, initialOffset: Long, mask: Int): InfiniteRepeatableSpec<Float> {
            val type = if ((mask and 2) != 0) RepeatMode.Restart else repeatMode
            val n = if ((mask and 4) != 0) 0L else initialOffset
            return RepeatAnimationSpec(animation, type, n)
        }

/**
 * The handle must be a Modifier.Node or the cast throws ClassCastException. Nothing happens while
 * the node is detached, so callers can use this at any point in a node's life.
 */
@JvmStatic
public final fun invalidateLayerIfAttached(handle: DelegatableNode) {
            // Checks attachment on the node's own node reference before asking for a coordinator,
            // because requireCoordinator is only reached for an attached node.
            if ((handle as Modifier.Node).node.attached) {
                NodeUtils.requireCoordinator(handle, 1).invalidateLayerNow()
            }
        }

/**
 * A JobSupport takes the handler node directly. Other jobs get it wrapped as a function, with
 * the onCancelling flag taken from the handler.
 */
@JvmStatic
public final fun invokeOnCompletion(job: Job, invokeImmediately: Boolean, handler: JobNode): DisposableHandle {
            if (job is JobSupport) {
                // A JobSupport gets the node itself, with no function adapter built around it.
                return job.attachNode(invokeImmediately, handler)
            }
            // Binds the handler's invoke(Throwable) as a one-argument function, so the job calls
            // back into the same node object.
            val invoke = FunctionReferenceAdapter(1, handler, JobNode::class.java, "invoke",
                "invoke(Ljava/lang/Throwable;)V", 0, 2.toByte())
            return job.attachCompletionHandler(handler.isOnCancelling(), invokeImmediately, invoke)
        }

/**
 * Unlike requireJob, a context with no Job counts as active and gives true.
 */
@JvmStatic
public final fun isContextActive(context: CoroutineContext): Boolean {
            // Only the Job element decides the result; other context elements are ignored.
            val job = context.get(StaticKeys.jobKey)
            if (job != null) return job.isActive()
            return true
        }

/**
 * True only when the node has a coordinator whose layout node is both placed and attached; a
 * missing coordinator or layout node gives false.
 */
@JvmStatic
public final fun isPlacedAndAttached(focus: FocusTargetNode): Boolean {
            val x = focus.coordinator
            if (x != null) {
                val placedNode = x.layoutNode
                if (placedNode != null && placedNode.isPlaced()) {
                    // The coordinator is read a second time for the attached check, so both checks
                    // go through the coordinator property rather than a local copy.
                    val f = focus.coordinator
                    if (f != null) {
                        val attachedNode = f.layoutNode
                        if (attachedNode != null && attachedNode.isAttached()) {
                            return true
                        }
                    }
                }
            }
            return false
        }

/**
 * Wraps block in a ProducerBlock created with CoroutineStart.DEFAULT on the given context, and
 * hands that coroutine to ComponentBuilders.wrapProducer, whose future is what callers get.
 */
@JvmStatic
public final fun produceFlow(context: CoroutineContext, block: suspend (CoroutineScope) -> Unit): ListenableFuture<Any?> {
            val coroutine = ProducerBlock(context, CoroutineStart.DEFAULT, block, 3.toByte())
            return ComponentBuilders.wrapProducer(coroutine)
        }

/**
 * Runs block while the owner's snapshot observer records the state it reads, tying those reads to
 * the node's owner scope so that a later change to any of them is reported through
 * ObserverNodeOwnerScope.onChange.
 */
@JvmStatic
public final fun observeReads(node: Modifier.Node, block: () -> Unit): Unit {
            var scope = node.ownerScope
            // The scope is created lazily and kept on the node, so later calls reuse it. The cast
            // throws ClassCastException when the node is not an ObserverModifierNode.
            if (scope == null) {
                scope = ObserverNodeOwnerScope(node as ObserverModifierNode)
                node.ownerScope = scope
            }

            val snapshotObserver = NodeUtils.requireOwner(node).getSnapshotObserver()
            val lambda = ObserverNodeOwnerScope.onChange
            snapshotObserver.observer.observeReads(scope, lambda, block)
        }

/**
 * Runs block in a blocking call on a BlockingTransactionTask for db. checkOpen runs first, so a
 * closed database fails before the context check.
 */
@JvmStatic
public final fun runBlockingTransaction(db: DatabaseHost, readOnly: Boolean, transactional: Boolean, block: Function1<Any?, Any?>): Any? {
            db.checkOpen()
            // Rejects the call when db is in coroutine mode and not inside a transaction here but
            // transactionRef still holds a value, meaning the caller's context was inherited from
            // a suspending transaction.
            if (db.isCoroutineMode() && !db.inTransaction() && db.transactionRef.get() != null) {
                Checks.failState("Cannot access database on a different coroutine context inherited from a suspending transaction.")
                return null
            }
            return Blocking.runBlocking(BlockingTransactionTask(null, block, db, readOnly, transactional))
        }

/**
 * A hand-written suspend state machine over continuation.label: 0 is a first call, 1 means the
 * in-transaction path finished, 2 means resolveContext finished and the body still has to run, and
 * 3 means withContextCall finished. Any other label fails. db, body and flag are saved in the
 * continuation across the suspension at label 2.
 */
@JvmStatic
public final fun performSuspending(db: DatabaseHost, transactional: Boolean, body: DbBlock, completion: Continuation<Any?>): Any? {
            // Resumes a previous call when the continuation carries the resume flag.
            val continuation: PerformContinuation
            // Subtracting Int.MIN_VALUE clears the sign bit; for example a label of Int.MIN_VALUE
            // + 2 becomes 2, and the saved state is reused instead of a new PerformContinuation
            // being made.
            if (completion is PerformContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                continuation = completion
                continuation.label = continuation.label - Int.MIN_VALUE
            } else {
                continuation = PerformContinuation(completion)
            }
            var result: Any? = continuation.result
            val label = continuation.label
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            var currentDb = db
            var currentBody = body
            var currentFlag = transactional

            // Labels 1 and 3 only rethrow a failure carried in the resumed result and otherwise
            // return it as the final value.
            if (label != 0) {
                if (label == 1) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                if (label != 2) {
                    if (label != 3) {
                        Checks.failState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                // Label 2 restores the arguments saved before resolveContext suspended, because
                // the ones passed in on resume are not the ones the call began with.
                currentFlag = continuation.savedFlag
                currentBody = continuation.savedBody
                currentDb = continuation.savedDb
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                // Already inside a coroutine-mode transaction on an open database: the body runs
                // in that transaction directly, without switching context.
                if (currentDb.isCoroutineMode() && currentDb.isOpen() && currentDb.inTransaction()) {
                    val step = TransactionStep(null, currentDb, currentBody, currentFlag)
                    continuation.label = 1
                    val outcome = currentDb.runInTransaction(currentFlag, step, continuation)
                    if (outcome !== suspended) return outcome
                    return suspended
                }
                // Saved before resolveContext is called, since that call may suspend and the
                // resumed call must find them at label 2.
                continuation.savedDb = currentDb
                continuation.savedBody = currentBody
                continuation.savedFlag = currentFlag
                continuation.label = 2
                // When resolveContext returns without suspending, its context falls through to the
                // code below on this same call.
                result = resolveContext(currentDb, continuation)
                if (result === suspended) return suspended
            }

            // Here result is the resolved context, either returned directly or delivered on resume
            // at label 2.
            val context = result as CoroutineContext
            val step = ContextStep(null, currentDb, currentBody, currentFlag)
            // The saved database and body are cleared before the final step so the continuation
            // stops holding them; the boolean flag is left as it is.
            continuation.savedDb = null
            continuation.savedBody = null
            continuation.label = 3
            val outcome = ComposeRuntimeUtils.withContextCall(context, step, continuation)
            if (outcome !== suspended) return outcome
            return suspended
        }

/**
 * In coroutine mode, a caller context with no transaction element gets the database scope's
 * context, and one that has a transaction element fails as unsupported. Outside coroutine mode the
 * scope's context is always returned. An unset coroutineScope fails as an uninitialized property.
 */
@JvmStatic
public final fun resolveContext(db: DatabaseHost, continuation: Continuation<Any?>): CoroutineContext? {
            if (db.isCoroutineMode()) {
                if (continuation.context().get(TransactionElements.KEY) == null) {
                    val scope = db.coroutineScope
                    if (scope == null) {
                        RuntimeChecks.throwUninitializedProperty("coroutineScope")
                        throw NullPointerException()
                    }
                    return scope.coroutineContext
                }
                ErrorHelpers.unsupportedOperation()
                return null
            }
            val scope = db.coroutineScope
            if (scope == null) {
                RuntimeChecks.throwUninitializedProperty("coroutineScope")
                throw NullPointerException()
            }
            return scope.coroutineContext
        }

@JvmStatic
public final fun readLocal(map: PersistentCompositionLocalHashMap, key: CompositionLocal<Any?>): Any? {
            // Takes the holder stored for key, falling back to the key's default holder, and lets
            // it read its value against the whole map, so a holder can depend on other locals in
            // the map.
            return (map.get(key) ?: key.defaultHolder()).readValue(map)
        }

/**
 * Reads count 2-byte deltas and stores their running sum. Example: deltas 5, 3, 10 give 5, 8, 18.
 * A count of 0 gives an empty array and reads nothing.
 */
@JvmStatic
@Throws(IOException::class)
public final fun readClassDeltas(byteArrayInputStream: ByteArrayInputStream, count: Int): IntArray {
            val intArray = IntArray(count)
            var last = 0
            for (index in 0 until count) {
                last += ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                intArray[index] = last
            }
            return intArray
        }

/**
 * Picks the metadata layout by version. Legacy metadata is refused for a sectioned profile and
 * otherwise uses a 1-byte entry count, and keyed metadata uses a 2-byte count. Both then read the
 * uncompressed size, the compressed size and the compressed data, in that order. Any other version
 * fails.
 */
@JvmStatic
@Throws(IOException::class)
public final fun readMetadata(fileInputStream: FileInputStream, metadataVersion: ByteArray, profileVersion: ByteArray, array: Array<DexProfileEntry>): Array<DexProfileEntry>? {
            val legacyMetadata = ProfileVersions.METADATA_VERSION_LEGACY
            if (Arrays.equals(metadataVersion, legacyMetadata)) {
                // Legacy metadata is accepted only when the profile itself is not sectioned.
                if (!Arrays.equals(ProfileVersions.SECTIONED_VERSION, profileVersion)) {
                    if (Arrays.equals(metadataVersion, legacyMetadata)) {
                        val count = ProfileIo.readUInt(fileInputStream, 1).toInt()
                        val uncompressedSize = ProfileIo.readUInt(fileInputStream, 4)
                        // Arguments are evaluated left to right, so the compressed size is read
                        // from the stream here, after the uncompressed size from the line above.
                        val data = ProfileIo.readCompressed(fileInputStream, ProfileIo.readUInt(fileInputStream, 4).toInt(), uncompressedSize.toInt())
                        // The next read must give end of stream (-1) or a zero byte; any positive
                        // byte means extra data after the payload.
                        if (fileInputStream.read() <= 0) {
                            // use closes the in-memory stream even though the return leaves the
                            // block early.
                            ByteArrayInputStream(data).use { inputStream ->
                                return readLegacyMetadata(inputStream, count, array)
                            }
                        }
                        Checks.failState("Content found after the end of file")
                        return null
                    }
                    Checks.failState("Unsupported meta version")
                    return null
                }
                Checks.failState("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
                return null
            }
            if (Arrays.equals(metadataVersion, ProfileVersions.METADATA_VERSION_KEYED)) {
                val count = ProfileIo.readUInt(fileInputStream, 2).toInt()
                val uncompressedSize = ProfileIo.readUInt(fileInputStream, 4)
                val data = ProfileIo.readCompressed(fileInputStream, ProfileIo.readUInt(fileInputStream, 4).toInt(), uncompressedSize.toInt())
                if (fileInputStream.read() <= 0) {
                    ByteArrayInputStream(data).use { inputStream ->
                        return readKeyedMetadata(inputStream, profileVersion, count, array)
                    }
                }
                Checks.failState("Content found after the end of file")
                return null
            }
            Checks.failState("Unsupported meta version")
            return null
        }

/**
 * Reads all name headers first, then the class lists, and the names must appear in the same order
 * as array. An empty payload returns a new empty array, not array, and a count different from
 * array.size fails before anything else is read.
 */
@JvmStatic
@Throws(IOException::class)
public final fun readLegacyMetadata(byteArrayInputStream: ByteArrayInputStream, count: Int, array: Array<DexProfileEntry>): Array<DexProfileEntry>? {
            if (byteArrayInputStream.available() == 0) return arrayOf()

            if (count != array.size) {
                Checks.failState("Mismatched number of dex files found in metadata")
                return null
            }

            val names = arrayOfNulls<String>(count)
            val intArray = IntArray(count)
            for (index in 0 until count) {
                // Header layout per dex: 2-byte name length, 2-byte class count, then the UTF-8
                // name bytes.
                val nameLength = ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                intArray[index] = ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                names[index] = String(ProfileIo.readBytes(byteArrayInputStream, nameLength), StandardCharsets.UTF_8)
            }
            for (index in 0 until count) {
                val entry = array[index]
                // Position decides the match: entry i must carry the i-th name, so reordered dex
                // files fail instead of being matched by name.
                if (!entry.dexName.equals(names[index])) {
                    Checks.failState("Order of dexfiles in metadata did not match baseline")
                    return null
                }
                // Replaces both the class count and the classes already on the entry.
                entry.classSetSize = intArray[index]
                entry.classes = readClassDeltas(byteArrayInputStream, entry.classSetSize)
            }
            return array
        }

/**
 * Each record holds a 2-byte field that is skipped, a name length, the name, a 4-byte checksum, a
 * class count and the class deltas. Records are matched to entries by name rather than by
 * position. An empty payload returns a new empty array and a count different from array.size
 * fails.
 */
@JvmStatic
@Throws(IOException::class)
public final fun readKeyedMetadata(byteArrayInputStream: ByteArrayInputStream, profileVersion: ByteArray, count: Int, array: Array<DexProfileEntry>): Array<DexProfileEntry>? {
            if (byteArrayInputStream.available() == 0) return arrayOf()

            if (count != array.size) {
                Checks.failState("Mismatched number of dex files found in metadata")
                return null
            }

            for (index in 0 until count) {
                ProfileIo.readUInt(byteArrayInputStream, 2)
                val nameLength = ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                val str = String(ProfileIo.readBytes(byteArrayInputStream, nameLength), StandardCharsets.UTF_8)
                val checksum = ProfileIo.readUInt(byteArrayInputStream, 4)
                val classSetSize = ProfileIo.readUInt(byteArrayInputStream, 2).toInt()

                var match: DexProfileEntry? = null
                if (array.size > 0) {
                    // Cuts at the first "!" or, if there is none, the first ":". Example:
                    // "base.apk!classes2.dex" matches an entry named "classes2.dex". A separator
                    // at index 0 leaves the name whole because the cut needs indexOf > 0.
                    var indexOf = str.indexOf("!")
                    if (indexOf < 0) indexOf = str.indexOf(":")
                    val str2 = if (indexOf > 0) str.substring(indexOf + 1) else str
                    // Several entries with the same dexName resolve to the first one.
                    for (candidate in array) {
                        if (candidate.dexName.equals(str2)) {
                            match = candidate
                            break
                        }
                    }
                }

                if (match == null) {
                    Checks.failState("Missing profile key: " + str)
                    return null
                }

                // The checksum is always stored, while the class list is always read to move the
                // stream forward but kept only for LEGACY_VERSION profiles.
                match.typeIdsChecksum = checksum
                val classes = readClassDeltas(byteArrayInputStream, classSetSize)
                if (Arrays.equals(profileVersion, ProfileVersions.LEGACY_VERSION)) {
                    match.classSetSize = classSetSize
                    match.classes = classes
                }
            }
            return array
        }

/**
 * Accepts only COMPRESSED_VERSION. The header is a 1-byte dex count, the uncompressed size and the
 * compressed size, followed by the compressed body and then end of stream or a zero byte.
 */
@JvmStatic
@Throws(IOException::class)
public final fun readProfile(fileInputStream: FileInputStream, version: ByteArray, apkName: String): Array<DexProfileEntry>? {
            if (!Arrays.equals(version, ProfileVersions.COMPRESSED_VERSION)) {
                Checks.failState("Unsupported version")
                return null
            }
            val count = ProfileIo.readUInt(fileInputStream, 1).toInt()
            val uncompressedSize = ProfileIo.readUInt(fileInputStream, 4)
            val data = ProfileIo.readCompressed(fileInputStream, ProfileIo.readUInt(fileInputStream, 4).toInt(), uncompressedSize.toInt())
            if (fileInputStream.read() > 0) {
                Checks.failState("Content found after the end of file")
                return null
            }
            ByteArrayInputStream(data).use { inputStream ->
                return readUncompressedProfile(inputStream, apkName, count)
            }
        }

/**
 * Reads every dex header first, then each dex body in the same order: hot method records, class
 * deltas, then a flag bitmap. Methods go into a TreeMap keyed by method index, with flag 1 for hot
 * and flags 2 and 4 from the bitmap. An empty payload returns a new empty array.
 */
@JvmStatic
@Throws(IOException::class)
public final fun readUncompressedProfile(byteArrayInputStream: ByteArrayInputStream, apkName: String, count: Int): Array<DexProfileEntry>? {
            if (byteArrayInputStream.available() == 0) return arrayOf()

            val entries = arrayOfNulls<DexProfileEntry>(count)
            for (index in 0 until count) {
                // Header layout per dex: 2-byte name length, 2-byte class count, 4-byte hot region
                // size, 4-byte checksum, 4-byte method count, then the name bytes.
                val nameLength = ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                val classSetSize = ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                val hotMethodRegionSize = ProfileIo.readUInt(byteArrayInputStream, 4)
                val dexChecksum = ProfileIo.readUInt(byteArrayInputStream, 4)
                val numMethodIds = ProfileIo.readUInt(byteArrayInputStream, 4)
                entries[index] = DexProfileEntry(
                    apkName,
                    String(ProfileIo.readBytes(byteArrayInputStream, nameLength), StandardCharsets.UTF_8),
                    dexChecksum,
                    classSetSize,
                    hotMethodRegionSize.toInt(),
                    numMethodIds.toInt(),
                    IntArray(classSetSize),
                    TreeMap<Int, Int>()
                )
            }

            for (index in 0 until count) {
                val entry = entries[index]!!
                // available() on a ByteArrayInputStream is the exact count of bytes left, so the
                // hot region ends once the remainder drops to available minus regionSize.
                val available = byteArrayInputStream.available()
                val regionSize = entry.hotMethodRegionSize
                val methodCount = entry.numMethodIds
                val methods = entry.methods
                val regionEnd = available - regionSize
                // Method indexes are delta coded and restart at 0 for each dex. Example: deltas 3
                // then 4 give methods 3 and 7.
                var methodIndex = 0
                // Hot method region: method deltas followed by skipped inline cache data.
                while (byteArrayInputStream.available() > regionEnd) {
                    methodIndex += ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                    // Any earlier value for the same index is overwritten with 1 here; bitmap
                    // flags are merged in later.
                    methods.put(methodIndex, 1)
                    // Inline cache data is read only to move past it and none of it is kept.
                    var inlineCaches = ProfileIo.readUInt(byteArrayInputStream, 2).toInt()
                    while (inlineCaches > 0) {
                        ProfileIo.readUInt(byteArrayInputStream, 2)
                        var dexCount = ProfileIo.readUInt(byteArrayInputStream, 1).toInt()
                        // A dex count byte of 6 or 7 ends that cache record without reading any
                        // class data.
                        if (dexCount != 6 && dexCount != 7) {
                            while (dexCount > 0) {
                                ProfileIo.readUInt(byteArrayInputStream, 1)
                                var classCount = ProfileIo.readUInt(byteArrayInputStream, 1).toInt()
                                while (classCount > 0) {
                                    ProfileIo.readUInt(byteArrayInputStream, 2)
                                    classCount--
                                }
                                dexCount--
                            }
                        }
                        inlineCaches--
                    }
                }
                // Record reading that runs past the region end fails, which catches a region size
                // that disagrees with its records.
                if (byteArrayInputStream.available() != regionEnd) {
                    Checks.failState("Read too much data during profile line parse")
                    return null
                }

                entry.classes = readClassDeltas(byteArrayInputStream, entry.classSetSize)
                // Bitmap of two bits per method rounded up to whole bytes. Example: 5 methods need
                // 10 bits, (10 + 7) and not 7 is 16, so 2 bytes are read.
                val valueOf = BitSet.valueOf(ProfileIo.readBytes(byteArrayInputStream, (((methodCount shl 1) + 7) and 7.inv()) / 8))
                for (method in 0 until methodCount) {
                    // Bit m gives flag 2 and bit m + methodCount gives flag 4. They are ORed onto
                    // any hot flag, so method 3 hot and in the first half ends with value 3.
                    var flags = if (valueOf.get(method)) 2 else 0
                    if (valueOf.get(method + methodCount)) {
                        flags = flags or 4
                    }
                    if (flags != 0) {
                        var existing = methods.get(method)
                        if (existing == null) {
                            existing = 0
                        }
                        methods.put(method, existing or flags)
                    }
                }
            }
            // Every slot was filled in the first loop, so the array holds no nulls when cast.
            @Suppress("UNCHECKED_CAST")
            return entries as Array<DexProfileEntry>
        }

/**
 * The first composition stores a new AnimationGroup in the current slot and later ones reuse it.
 * run(0, composer) is called on every composition, not only the first.
 */
@JvmStatic
public final fun rememberAnimationGroup(index: Int, composer: Composer): InfiniteTransition {
            val k = composer.rememberedValue()
            val group = if (k === ComposerSentinels.EMPTY) {
                val newState = AnimationGroup()
                composer.updateRememberedValue(newState)
                newState
            } else k as InfiniteTransition
            group.run(0, composer)
            return group
        }

/**
 * Launches an effect keyed on key whose task is rebuilt when key, target or the remembered scope
 * changes. Two remembered slots are read in a fixed order, scope then task, so adding or moving a
 * rememberedValue call here would misread the slots.
 */
@JvmStatic
public final fun LaunchKeyedEffect(key: EffectKey, target: EffectTarget, composer: Composer, changed: Int): Unit {
            composer.startRestartGroup(101786513)
            // key gives 4 when its instance changed and 2 otherwise, target gives 32 or 16.
            // Example: neither changed and changed = 0 gives dirty = 18.
            val dirty = (if (composer.changedInstance(key)) 4 else 2) or changed or (if (composer.changedInstance(target)) 32 else 16)
            // The second argument is false only when dirty and 0x13 equals 18, that is both
            // parameters unchanged with bit 0 clear; the composer then may skip the body.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var remembered = composer.rememberedValue()
                val empty = ComposerSentinels.EMPTY
                if (remembered === empty) {
                    // The scope is made once per call site and kept across recompositions.
                    remembered = Effects.createCompositionScope(composer)
                    composer.updateRememberedValue(remembered)
                }
                val scope = remembered as CoroutineScope
                // target counts as changed without another comparison when its dirty bits already
                // say 32.
                val invalid = composer.changedInstance(key) or
                    ((dirty and 0x70) == 32 || composer.changedInstance(target)) or
                    composer.changedInstance(scope)
                var task = composer.rememberedValue()
                if (invalid || task === empty) {
                    val res = EffectTask(key, scope, target, null, 3.toByte())
                    composer.updateRememberedValue(res)
                    task = res
                }
                Effects.launchedEffect(task as suspend (CoroutineScope) -> Unit, composer, key)
            } else {
                composer.skipToGroupEnd()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // The stored block captures the original changed value with key and target so a
                // restart calls this function with the same inputs.
                endRestartGroup.updateBlock = RecomposeLambda(25.toByte(), changed, key, target)
            }
        }

/**
 * Bit 2 of defaults means modifier was not given and bit 0x20 means colors were not given. When
 * defaults must be applied, the defaults branch supplies the empty modifier, the default shape,
 * colors when missing, the default padding and enabled true, then draws a button whose content is
 * padded by the chosen padding.
 */
@JvmStatic
public final fun ActionButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors, padding: PaddingValues, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int): Unit {
            var isEnabled = enabled
            composer.startRestartGroup(1468165291)
            val withClick = changed or (if (composer.changedInstance(onClick)) 4 else 2)
            val modifierDefault = defaults and 2
            val withModifier: Int
            var currentModifier: Modifier
            if (modifierDefault != 0) {
                // A defaulted modifier adds 0x30 to the mask in place of a change check.
                withModifier = withClick or 0x30
                currentModifier = modifier
            } else {
                currentModifier = modifier
                withModifier = withClick or (if (composer.changed(modifier)) 32 else 16)
            }
            // 0x6d80 and, two lines down, 0xd80000 are ORed in without any change check for the
            // parameters they cover.
            val withFixed = withModifier or 0x6d80
            val colorsBits: Int
            var currentColors: ButtonColors
            if ((defaults and 0x20) == 0) {
                currentColors = colors
                colorsBits = if (composer.changed(colors)) 131072 else 65536
            } else {
                currentColors = colors
                colorsBits = 65536
            }
            var dirty = withFixed or colorsBits or 0xd80000
            val currentShape: Shape
            val currentPadding: PaddingValues

            // The second argument is false only when dirty masked with 0x2492493 equals 38347922
            // (0x2492492), the mask where every parameter group reads unchanged and bit 0 is
            // clear.
            if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                composer.startDefaults()
                // Bit 1 of changed set together with valid defaults means the values already
                // passed are kept and the defaults block is skipped.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x20) != 0) {
                        // Clearing 0x70000 drops the colors bits so the defaulted colors are not
                        // reported to the layout as caller-supplied.
                        dirty = dirty and 0x70000.inv()
                    }
                    currentPadding = padding
                    currentShape = shape
                } else {
                    currentModifier = if (modifierDefault != 0) BaseModifier.EMPTY else currentModifier
                    currentShape = ButtonDefaultsRef.defaultShape
                    if ((defaults and 0x20) != 0) {
                        currentColors = ButtonDefaultsRef.colors(0L, 0L, 0L, 0L, 0L, 0L, composer, 63)
                        dirty = dirty and 0x70000.inv()
                    }
                    currentPadding = ButtonDefaultsRef.defaultPadding
                    isEnabled = true
                }
                composer.endDefaults()
                // The content lambda is remembered under a fixed key with a ButtonContent made
                // from padding and content, so padding is applied inside the button's content.
                ComposeWidgets.buttonLayout(
                    onClick, currentModifier, isEnabled, currentShape, currentColors, null,
                    ComposeRuntimeUtils.rememberLambda(2137915065, ButtonContent(currentPadding, content, 0.toByte()), composer),
                    composer,
                    (dirty and 0xe) or 0xc00000 or (dirty and 0x70) or 0x6d80 or (dirty and 0x70000) or 0x180000,
                    0
                )
            } else {
                composer.skipToGroupEnd()
                currentShape = shape
                currentPadding = padding
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // The restart block captures the resolved values, so a restart reuses the
                // modifier, colors, shape and padding chosen here.
                endRestartGroup.updateBlock = ButtonRestart(onClick, currentModifier, isEnabled, currentShape, currentColors, currentPadding, content, changed, defaults)
            }
        }

/**
 * Clamps to the Int range before rounding, so 3.0e9 gives Int.MAX_VALUE. Math.round rounds halves
 * up: 2.5 gives 3 and -2.5 gives -2. NaN fails through Checks.failArgument.
 */
@JvmStatic
public final fun roundToInt(d: Double): Int {
            if (!d.isNaN()) {
                if (d > Int.MAX_VALUE) {
                    return Int.MAX_VALUE
                }
                if (d < Int.MIN_VALUE) {
                    return Int.MIN_VALUE
                }
                return Math.round(d).toInt()
            }
            Checks.failArgument("Cannot round NaN value.")
            return 0
        }

/**
 * Emits one row layout node fixed at 58 by 40 with padding applied inside that size, then composes
 * content in a row scope. The node is created on first insertion and reused on later passes.
 */
@JvmStatic
public final fun PaddedRow(padding: PaddingValues, content: ComposableLambda, composer: Composer, changed: Int): Unit {
            composer.startRestartGroup(787145538)
            // padding gives 4 or 2 from an equality check and content gives 32 or 16 from an
            // instance check.
            val dirty = (if (composer.changed(padding)) 4 else 2) or changed or (if (composer.changedInstance(content)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val modifier = Paddings.padding(SizeModifiers.size(BaseModifier.EMPTY, 58.0f, 40.0f), padding)
                val arrangement = Arrangements.startArrangement
                val alignment = StaticKeys.rowAlignment
                // After the shifts, the flags passed to content are dirty and 0x70 ORed with 6;
                // 0x1b0 shifted right by 6 leaves nothing in 0x70. Example: content changed gives
                // 32 or 6 = 38.
                val contentFlags = ((dirty shl 6) and 0x1c00) or 0x1b0
                val measurePolicy = RowPolicies.rowPolicy(arrangement, alignment, composer, 54)
                val keyHash = composer.compositeKeyHash
                // Folds the high 32 bits of the key hash onto the low 32 before narrowing to Int.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = ComposeSupport.materialize(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(UiLayoutNode.CONSTRUCTOR)
                } else {
                    composer.useNode()
                }
                // Measure policy, local map, key hash and modifier are set in this order between
                // creating or reusing the node and composing its children.
                NodeUpdates.update(StaticKeys.setMeasurePolicy, composer, measurePolicy)
                NodeUpdates.update(StaticKeys.setLocalMap, composer, localMap)
                NodeUpdates.update(StaticKeys.setCompositeKeyHash, composer, hash)
                NodeUpdates.finishKeyHashUpdate(composer)
                NodeUpdates.update(StaticKeys.setModifier, composer, materialized)
                content.invoke(RowScopeRef.INSTANCE, composer, ((contentFlags shr 6) and 0x70) or 6)
                // Closes the node opened by startReusableNode; every path through the executed
                // branch reaches it.
                composer.endNode(true)
            } else {
                composer.skipToGroupEnd()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = RecomposeLambda(6.toByte(), changed, padding, content)
            }
        }

/**
 * Math.round on a float already saturates at the Int limits, so only NaN needs a check here.
 */
@JvmStatic
public final fun roundToInt(f: Float): Int {
            if (!f.isNaN()) {
                return Math.round(f)
            }
            Checks.failArgument("Cannot round NaN value.")
            return 0
        }

@JvmStatic
public final fun newJob(): CompletableJob {
            // A new job with no parent, so it is not cancelled by any other job.
            return CompletableJobImpl(null)
        }

/**
 * Math.round on a double saturates at the Long limits; only NaN fails.
 */
@JvmStatic
public final fun roundToLong(d: Double): Long {
            if (!d.isNaN()) {
                return Math.round(d)
            }
            Checks.failArgument("Cannot round NaN value.")
            return 0L
        }

/**
 * Shows content in a panel that fades and scales in from 0.8 and fades out while scaling to 1.2 on
 * a spring. Colors and modifier come from the caller or, when defaults apply, from PanelTones, the
 * color scheme's surface tone and the empty modifier.
 */
@JvmStatic
public final fun AnimatedPanel(visible: Boolean, content: ComposableLambda, modifier: Modifier, colors: PanelColors, composer: Composer, changed: Int): Unit {
            composer.startRestartGroup(-1960783904)
            // Only visible gets a change check; the other bits are fixed, and
            // composer.changed(null) feeds 2048 or 1024.
            val dirty = changed or (if (composer.changedBoolean(visible)) 4 else 2) or 0x180 or
                (if (composer.changed(null)) 2048 else 1024) or 0x2000
            val currentModifier: Modifier
            val currentColors: PanelColors

            // The second argument is false only when dirty masked with 0x2493 equals 9362.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.startDefaults()
                val adjusted: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    adjusted = dirty and 0xe000.inv()
                    currentModifier = modifier
                    currentColors = colors
                } else {
                    val base = PanelTones.baseTone
                    // The first panel color is the base tone at half alpha, and the base tone
                    // itself is passed third.
                    val faded = PanelTones.withAlpha(base, 0.5f)
                    val contrast = PanelTones.contrastTone
                    val surface = composer.consume(ColorLocals.scheme).surfaceTone
                    currentColors = PanelColors(faded, contrast, base, surface)
                    adjusted = dirty and 0xe000.inv()
                    currentModifier = BaseModifier.EMPTY
                }
                composer.endDefaults()
                val enter = Transitions.fadeIn(null, 3).plus(Transitions.scaleIn(null, 0.8f, 5))
                val fadeOut = Transitions.fadeOut(null, 3)
                // mask 5 has bit 4 set and bit 2 clear, so stiffness stays 400 and the threshold
                // is null; springConfig fixes damping at 1.0.
                val spring = springConfig(400.0f, 5, null)
                val exit = fadeOut.plus(ExitSpec(TransitionData(null, null, null, ScaleSpec(1.2f, 4539628425446424576L, spring), null, 119)))
                ComposeWidgets.animatedVisibility(
                    visible,
                    SizeModifiers.wrapHeight(SizeModifiers.fillWidth(currentModifier, 1.0f), 2),
                    enter,
                    exit,
                    null,
                    ComposeRuntimeUtils.rememberLambda(119993864, PanelContent(currentColors, content, 6.toByte()), composer),
                    composer,
                    0x30d80 or (adjusted and 0xe),
                    16
                )
            } else {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentColors = colors
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = PanelRestart(visible, content, currentModifier, currentColors, changed)
            }
        }

/**
 * Resolves a ScreenViewModel from the current ViewModelStoreOwner and draws the screen for dto
 * with a handler bound to that view model and the remembered screen state. A missing owner fails
 * before any view model is resolved.
 */
@JvmStatic
public final fun ItemScreen(dto: BaseItemDto, composer: Composer, changed: Int): Unit {
            composer.startRestartGroup(-1712688788)
            val dirty = (if (composer.changedInstance(dto)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val owner = OwnerLocals.currentOwner(composer)
                if (owner == null) {
                    Checks.failState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return
                }
                val extras = ComposeSupport.defaultExtras(owner)
                val scope = ScopeLocals.currentScope(composer)
                val viewModel = ViewModelResolver.resolve(
                    ClassRefs.kotlinClassOf(ScreenViewModel::class.java),
                    owner.viewModelStore(),
                    extras,
                    null,
                    scope,
                    null
                ) as ScreenViewModel
                val state = ScreenComponents.rememberState(composer)
                // The handler is rebuilt only when the view model or state instance changes, so
                // recompositions with the same pair keep the stored handler.
                val invalid = composer.changedInstance(viewModel) or composer.changedInstance(state)
                var handler = composer.rememberedValue()
                if (invalid || handler === ComposerSentinels.EMPTY) {
                    handler = ViewModelAction(viewModel, state, 6.toByte())
                    composer.updateRememberedValue(handler)
                }
                ScreenComponents.screen(
                    ModifierHandlers.attachHandler(BaseModifier.EMPTY, handler as Function1<Any?, Any?>),
                    state,
                    ComposeRuntimeUtils.rememberLambda(-1788431432, ItemScreenLambda(dto, 5.toByte()), composer),
                    NodeUtils.defaultContent,
                    composer,
                    3456,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // The restart block carries dto and the original changed bits.
                endRestartGroup.updateBlock = ItemScreenLambda(dto, changed, 6.toByte())
            }
        }

/**
 * Like ActionButton but with a progress value and no defaults mask: when defaults apply, shape,
 * colors, padding and enabled always come from ButtonDefaultsRef and the caller's values, and the
 * modifier is passed through as given.
 */
@JvmStatic
public final fun ProgressActionButton(
    progress: Float,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    colors: ButtonColors,
    padding: PaddingValues,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
): Unit {
            var isEnabled = enabled
            composer.startRestartGroup(1154078446)
            // progress, onClick and modifier get change checks; the remaining parameter bits are
            // fixed by 0x6cb6c00.
            val dirty = changed or (if (composer.changedFloat(progress)) 4 else 2) or
                (if (composer.changedInstance(onClick)) 32 else 16) or
                (if (composer.changed(modifier)) 256 else 128) or 0x6cb6c00
            val currentShape: Shape
            val currentColors: ButtonColors
            val currentPadding: PaddingValues

            // The second argument is false only when dirty masked with 0x12492493 equals
            // 306783378.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composer.startDefaults()
                val adjusted: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // Clearing 0x380000 drops the colors bits before they are passed on.
                    adjusted = dirty and 0x380000.inv()
                    currentShape = shape
                    currentColors = colors
                    currentPadding = padding
                } else {
                    currentShape = ButtonDefaultsRef.defaultShape
                    currentColors = ButtonDefaultsRef.colors(0L, 0L, 0L, 0L, 0L, 0L, composer, 63)
                    adjusted = dirty and 0x380000.inv()
                    currentPadding = ButtonDefaultsRef.defaultPadding
                    isEnabled = true
                }
                composer.endDefaults()
                ComponentBuilders.progressButton(
                    progress,
                    onClick,
                    modifier,
                    isEnabled,
                    currentShape,
                    currentColors,
                    ComposeRuntimeUtils.rememberLambda(-1347539958, ButtonContent(currentPadding, content, 1.toByte()), composer),
                    composer,
                    (adjusted and 0xe) or 0x6000000 or (adjusted and 0x70) or (adjusted and 0x380) or 0xc36c00
                )
            } else {
                composer.skipToGroupEnd()
                currentShape = shape
                currentColors = colors
                currentPadding = padding
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = ProgressButtonRestart(progress, onClick, modifier, isEnabled, currentShape, currentColors, currentPadding, content, changed)
            }
        }

/**
 * Composes one lazy item inside holder's saveable wrapper under key, so the item's content is tied
 * to key rather than to its position.
 */
@JvmStatic
public final fun LazyItem(itemScope: LazyLayoutItemProvider, holder: Any?, index: Int, key: Any?, composer: Composer, changed: Int): Unit {
            composer.startRestartGroup(1439843069)
            val dirty = (if (composer.changed(itemScope)) 4 else 2) or changed or
                (if (composer.changed(holder)) 32 else 16) or
                (if (composer.changedInt(index)) 256 else 128) or
                (if (composer.changed(key)) 2048 else 1024)
            // All four parameters unchanged give 2 + 16 + 128 + 1024 = 1170, which makes the
            // second argument false; index is compared as an Int and the rest by equality.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                (holder as SaveableStateHolder).saveable(
                    key,
                    ComposeRuntimeUtils.rememberLambda(980966366, ItemBody(index, itemScope, key), composer),
                    composer,
                    48
                )
            } else {
                composer.skipToGroupEnd()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = ItemRestart(itemScope, holder, index, key, changed)
            }
        }

/**
 * Three remembered slots are read in fixed order: the animation state, its update block and its
 * registration. The update is rebuilt when start, end or spec changes, and the registration when
 * group changes.
 */
@JvmStatic
public final fun animateFloatValue(group: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>, composer: Composer, changed: Int, defaults: Int): InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D> {
            // Boxed once so the same instances are compared and stored.
            val start: Float? = initialValue
            val end: Float? = targetValue
            // Bits 0x3fe of changed are kept, and changed shifted left by 3 supplies the 0xe000
            // and 0x70000 groups.
            val shifted = changed shl 3
            val dirty = (changed and 0x3fe) or (shifted and 0xe000) or (shifted and 0x70000)
            // First slot: the animation state, made once with the initial start, end and spec.
            var stored = composer.rememberedValue()
            val empty = ComposerSentinels.EMPTY
            if (stored === empty) {
                stored = AnimatedFloat(group, start, end, spec)
                composer.updateRememberedValue(stored)
            }
            val animated = stored as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
            // For start, the 0x70 group forces a change when its 0x30 bits are 32, and asks for an
            // instance comparison when the group xor 0x30 is above 32. Example: changed = 0 gives
            // 0 xor 0x30 = 48, so start is compared. end uses 0x380 the same way and spec uses
            // 0xe000.
            val invalid = (if ((((dirty and 0x70) xor 0x30) > 32 && composer.changedInstance(start)) || (dirty and 0x30) == 32) 1 else 0) or
                (if ((((dirty and 0x380) xor 0x180) > 256 && composer.changedInstance(end)) || (dirty and 0x180) == 256) 1 else 0) or
                (if ((((0xe000 and dirty) xor 0x6000) <= 16384 || !composer.changedInstance(spec)) && (dirty and 0x6000) != 16384) 0 else 1)
            // Second slot: the update block, rebuilt when start, end or spec differ so the side
            // effect pushes the new values into the state.
            var update = composer.rememberedValue()
            if (invalid != 0 || update === empty) {
                val created = AnimationUpdate(start, animated, end, spec, 3.toByte())
                composer.updateRememberedValue(created)
                update = created
            }
            Effects.sideEffect(update as () -> Unit, composer)
            val groupChanged = composer.changedInstance(group)
            // Third slot: the registration with group, rebuilt when group changes.
            var registration = composer.rememberedValue()
            if (groupChanged || registration === empty) {
                registration = AnimationRegistration(group, animated, 16.toByte())
                composer.updateRememberedValue(registration)
            }
            // Keyed on the animation state, so registration with the group is undone when that
            // instance leaves composition.
            Effects.disposableEffect(animated, registration as Function1<Any?, Any?>, composer)
            // The same state instance is returned on every recomposition of this call site.
            return animated
        }

/**
 * Returns -1 when count equals excluded. Otherwise it is start plus spacing for each item beyond
 * the first two, plus extra once for the last item when count exceeds 1. Example: start 10,
 * spacing 4, extra 2, count 5 gives 10 + 12 + 2 = 24. A count of 1 gives start.
 */
@JvmStatic
public final fun spacedOffset(
    start: Float,
    spacing: Float,
    extra: Float,
    count: Int,
    excluded: Int
): Int {
            if (count == excluded) return -1
            val beforeLast = count - 2
            val last = count - 1
            // For count 0, last is -1 and passes through unchanged, so the result is start minus
            // extra; for example start 10 and extra 2 give 8. The float sum is rounded by
            // roundToInt, which fails on NaN.
            return roundToInt(extra * (if (last <= 1) last else 1) + (spacing * (if (beforeLast < 0) 0 else beforeLast) + start))
        }

/**
 * Writes array in the layout chosen by version and returns false only when version matches none of
 * the known versions. The sectioned layout writes a section table and then the payloads; the other
 * layouts write flat per-dex records after a dex count.
 */
@JvmStatic
public final fun writeProfile(
    byteArrayOutputStream: ByteArrayOutputStream,
    version: ByteArray,
    array: Array<DexProfileEntry>
): Boolean {
            val legacyVersion = ProfileVersions.LEGACY_VERSION
            val pairedVersion = ProfileVersions.LEGACY_PAIRED_VERSION
            val sectionedVersion = ProfileVersions.SECTIONED_VERSION
            if (Arrays.equals(version, sectionedVersion)) {
                // Three sections: dex data (type 1, stored raw), classes (type 3, compressed) and
                // methods (type 4, compressed).
                val sections = ArrayList<ProfileSection>(3)
                val payloads = ArrayList<ByteArray>(3)

                // Dex file section.
                val dexSection = ByteArrayOutputStream().use { out ->
                    ProfileIo.writeUInt16(out, array.size)
                    // 2 bytes for the dex count, then 14 per dex (checksum, type-ids checksum,
                    // method count and key length) plus the key bytes.
                    var expected = 2
                    for (entry in array) {
                        ProfileIo.writeUInt(out, entry.dexChecksum, 4)
                        ProfileIo.writeUInt(out, entry.typeIdsChecksum, 4)
                        ProfileIo.writeUInt(out, entry.numMethodIds.toLong(), 4)
                        val key = profileKey(entry.apkName, entry.dexName, sectionedVersion)
                        expected += 14
                        val charset = StandardCharsets.UTF_8
                        val length = key.toByteArray(charset).size
                        ProfileIo.writeUInt16(out, length)
                        expected += length
                        out.write(key.toByteArray(charset))
                    }
                    val bytes = out.toByteArray()
                    if (expected != bytes.size) {
                        throw IllegalStateException("Expected size " + expected + ", does not match actual size " + bytes.size)
                    }
                    ProfileSection(1, false, bytes)
                }
                sections.add(dexSection)

                // Class section.
                val classSection = ByteArrayOutputStream().use { out ->
                    var index = 0
                    var expected = 0
                    while (index < array.size) {
                        val entry = array[index]
                        // Each class record is a 2-byte dex index, a 2-byte count and 2 bytes per
                        // class, so expected adds 4 plus twice classSetSize. A classes array whose
                        // length differs from classSetSize makes the size check throw.
                        ProfileIo.writeUInt16(out, index)
                        expected += 4
                        ProfileIo.writeUInt16(out, entry.classSetSize)
                        expected += entry.classSetSize shl 1
                        var previous = 0
                        // Classes are written as deltas from the previous value, the inverse of
                        // readClassDeltas.
                        for (value in entry.classes) {
                            ProfileIo.writeUInt16(out, value - previous)
                            previous = value
                        }
                        index++
                    }
                    val bytes = out.toByteArray()
                    if (expected != bytes.size) {
                        throw IllegalStateException("Expected size " + expected + ", does not match actual size " + bytes.size)
                    }
                    ProfileSection(3, true, bytes)
                }
                sections.add(classSection)

                // Method section.
                val methodSection = ByteArrayOutputStream().use { out ->
                    var expected = 0
                    for (index in array.indices) {
                        val entry = array[index]
                        var flags = 0
                        // ORing every method's value shows which flags appear at all;
                        // writeMethodFlags only writes bit blocks for those flags.
                        for (method in entry.methods.entries) {
                            flags = flags or method.value
                        }
                        val flagBytes = ByteArrayOutputStream().use { flagStream ->
                            writeMethodFlags(flagStream, flags, entry)
                            flagStream.toByteArray()
                        }
                        val hotBytes = ByteArrayOutputStream().use { hotStream ->
                            writeHotMethods(hotStream, entry)
                            hotStream.toByteArray()
                        }
                        ProfileIo.writeUInt16(out, index)
                        // Each method record is a 2-byte index and a 4-byte length, 6 bytes
                        // counted apart from length, followed by 2 flag bytes, the flag bitmap and
                        // the hot records.
                        val length = flagBytes.size + 2 + hotBytes.size
                        expected += 6
                        ProfileIo.writeUInt(out, length.toLong(), 4)
                        ProfileIo.writeUInt16(out, flags)
                        out.write(flagBytes)
                        out.write(hotBytes)
                        expected += length
                    }
                    val bytes = out.toByteArray()
                    if (expected != bytes.size) {
                        throw IllegalStateException("Expected size " + expected + ", does not match actual size " + bytes.size)
                    }
                    ProfileSection(4, true, bytes)
                }
                sections.add(methodSection)

                // Section table followed by the section payloads.
                var offset = 12L + (sections.size shl 4)
                ProfileIo.writeUInt(byteArrayOutputStream, sections.size.toLong(), 4)
                for (index in 0 until sections.size) {
                    val section = sections[index]
                    val type = section.sectionType
                    val data = section.data
                    // Section types 1 to 5 map to indexes 0 to 4; any other type throws.
                    val typeIndex = when (type) {
                        1 -> 0
                        2 -> 1
                        3 -> 2
                        4 -> 3
                        5 -> 4
                        else -> throw NullPointerException()
                    }
                    ProfileIo.writeUInt(byteArrayOutputStream, typeIndex.toLong(), 4)
                    ProfileIo.writeUInt(byteArrayOutputStream, offset, 4)
                    val length: Int
                    // Compressed sections record the compressed size then the raw size; raw
                    // sections record their size then 0.
                    if (section.compressed) {
                        val rawLength = data.size.toLong()
                        val compressed = ProfileIo.compress(data)
                        payloads.add(compressed)
                        ProfileIo.writeUInt(byteArrayOutputStream, compressed.size.toLong(), 4)
                        ProfileIo.writeUInt(byteArrayOutputStream, rawLength, 4)
                        length = compressed.size
                    } else {
                        payloads.add(data)
                        ProfileIo.writeUInt(byteArrayOutputStream, data.size.toLong(), 4)
                        ProfileIo.writeUInt(byteArrayOutputStream, 0L, 4)
                        length = data.size
                    }
                    // Offsets grow by the stored length. Example: a 100-byte raw dex section at 60
                    // puts the next section at 160.
                    offset += length.toLong()
                }
                // Payloads follow the whole table in the same order as the table entries.
                for (index in 0 until payloads.size) {
                    byteArrayOutputStream.write(payloads[index])
                }
            } else {
                val compressedVersion = ProfileVersions.COMPRESSED_VERSION
                if (Arrays.equals(version, compressedVersion)) {
                    // Same framing that readProfile expects: 1-byte dex count, 4-byte body size,
                    // 4-byte compressed size, compressed body.
                    val body = serializeProfileBody(array, compressedVersion)
                    ProfileIo.writeUInt(byteArrayOutputStream, array.size.toLong(), 1)
                    ProfileIo.writeUInt(byteArrayOutputStream, body.size.toLong(), 4)
                    val compressed = ProfileIo.compress(body)
                    ProfileIo.writeUInt(byteArrayOutputStream, compressed.size.toLong(), 4)
                    byteArrayOutputStream.write(compressed)
                    return true
                }
                if (Arrays.equals(version, pairedVersion)) {
                    ProfileIo.writeUInt(byteArrayOutputStream, array.size.toLong(), 1)
                    for (entry in array) {
                        // Four bytes per method are announced, matching the two 2-byte values
                        // written for each method below.
                        val size = entry.methods.size shl 2
                        val key = profileKey(entry.apkName, entry.dexName, pairedVersion)
                        val charset = StandardCharsets.UTF_8
                        ProfileIo.writeUInt16(byteArrayOutputStream, key.toByteArray(charset).size)
                        ProfileIo.writeUInt16(byteArrayOutputStream, entry.classes.size)
                        ProfileIo.writeUInt(byteArrayOutputStream, size.toLong(), 4)
                        ProfileIo.writeUInt(byteArrayOutputStream, entry.dexChecksum, 4)
                        byteArrayOutputStream.write(key.toByteArray(charset))
                        // Each method is written as its index and a 0, and classes are written as
                        // absolute values rather than deltas.
                        for (method in entry.methods.keys) {
                            ProfileIo.writeUInt16(byteArrayOutputStream, method)
                            ProfileIo.writeUInt16(byteArrayOutputStream, 0)
                        }
                        for (value in entry.classes) {
                            ProfileIo.writeUInt16(byteArrayOutputStream, value)
                        }
                    }
                } else {
                    val interleavedVersion = ProfileVersions.INTERLEAVED_VERSION
                    if (Arrays.equals(version, interleavedVersion)) {
                        // Framed like the compressed version, but serializeProfileBody writes each
                        // header right before its body.
                        val body = serializeProfileBody(array, interleavedVersion)
                        ProfileIo.writeUInt(byteArrayOutputStream, array.size.toLong(), 1)
                        ProfileIo.writeUInt(byteArrayOutputStream, body.size.toLong(), 4)
                        val compressed = ProfileIo.compress(body)
                        ProfileIo.writeUInt(byteArrayOutputStream, compressed.size.toLong(), 4)
                        byteArrayOutputStream.write(compressed)
                        return true
                    }
                    if (!Arrays.equals(version, legacyVersion)) {
                        return false
                    }
                    // A 2-byte dex count, then per dex the key length, method count, class count,
                    // checksum and key, followed by raw method indexes and raw class values.
                    ProfileIo.writeUInt16(byteArrayOutputStream, array.size)
                    for (entry in array) {
                        val methods = entry.methods
                        val key = profileKey(entry.apkName, entry.dexName, legacyVersion)
                        val charset = StandardCharsets.UTF_8
                        ProfileIo.writeUInt16(byteArrayOutputStream, key.toByteArray(charset).size)
                        ProfileIo.writeUInt16(byteArrayOutputStream, methods.size)
                        ProfileIo.writeUInt16(byteArrayOutputStream, entry.classes.size)
                        ProfileIo.writeUInt(byteArrayOutputStream, entry.dexChecksum, 4)
                        byteArrayOutputStream.write(key.toByteArray(charset))
                        for (method in methods.keys) {
                            ProfileIo.writeUInt16(byteArrayOutputStream, method)
                        }
                        for (value in entry.classes) {
                            ProfileIo.writeUInt16(byteArrayOutputStream, value)
                        }
                    }
                }
            }
            return true
        }

/**
 * Builds an EnumSerializerRef for values with a descriptor of one element per constant. names and
 * annotations are read by index with getOrNull, so shorter arrays or null slots fall back to the
 * constant's own name and to no annotations.
 */
@JvmStatic
public final fun createEnumSerializer(serialName: String, values: Array<out Enum<*>>, names: Array<String?>, annotations: Array<Array<Annotation>?>): EnumSerializerRef {
            val builder = EnumDescriptorBuilder(serialName, values.size)
            var index = 0
            for (value in values) {
                val next = index + 1
                var name = ArrayUtils.getOrNull(index, names) as String?
                if (name == null) {
                    name = value.name
                }
                // Elements are added in the order of values, so the descriptor's element order
                // follows the enum's order.
                builder.addElement(name, false)
                val elementAnnotations = ArrayUtils.getOrNull(index, annotations) as Array<Annotation>?
                if (elementAnnotations != null) {
                    for (annotation in elementAnnotations) {
                        // builder.elementIndex points at the element just added, so annotations
                        // attach to it. Its list is created only when the first annotation
                        // arrives.
                        val elementIndex = builder.elementIndex
                        val lists = builder.elementAnnotations
                        var list = lists[elementIndex]
                        if (list == null) {
                            list = ArrayList<Annotation>(1)
                            lists[builder.elementIndex] = list
                        }
                        list.add(annotation)
                    }
                }
                index = next
            }
            val serializer = EnumSerializerRef(serialName, values)
            serializer.descriptor = builder
            return serializer
        }

/**
 * Bit 1 of mask forces a 300 ms duration and bit 4 forces the default easing. The delay comes from
 * mask bit 2 alone: 0 when set, 90 otherwise. Example: mask 0 gives (durationMillis, 90, easing)
 * and mask 7 gives (300, 0, default easing).
 */
@JvmStatic
public final fun tweenSpec(
    durationMillis: Int,
    mask: Int,
    easing: Easing
): TweenSpec<Float> {
            val res = if ((mask and 1) != 0) 300 else durationMillis
            val delay = if ((mask and 2) != 0) 0 else 90
            val curve = if ((mask and 4) != 0) Easings.defaultEasing else easing
            return TweenSpec<Float>(res, delay, curve)
        }

/**
 * Writes every dex header and body into one byte array and throws when the bytes written differ
 * from the computed size.
 */
@JvmStatic
@Throws(IOException::class)
public final fun serializeProfileBody(
    array: Array<DexProfileEntry>,
    version: ByteArray
): ByteArray {
            var expectedSize = 0
            for (d in array) {
                // A header is the key bytes plus 16 fixed bytes (2 + 2 + 4 + 4 + 4). A body is 2
                // bytes per class, the hot method region and the bitmap of two bits per method
                // rounded up to whole bytes.
                val headerSize = profileKey(d.apkName, d.dexName, version).toByteArray(StandardCharsets.UTF_8).size + 16 +
                    (d.classSetSize shl 1) + d.hotMethodRegionSize
                expectedSize += (((d.numMethodIds shl 1) + 7) and 7.inv()) / 8 + headerSize
            }
            val byteArrayOutputStream = ByteArrayOutputStream(expectedSize)

            // The interleaved version writes each header followed by its body; the others write
            // all headers, then all bodies, which is the order readUncompressedProfile reads.
            if (Arrays.equals(version, ProfileVersions.INTERLEAVED_VERSION)) {
                for (d in array) {
                    writeDexHeader(byteArrayOutputStream, d, profileKey(d.apkName, d.dexName, version))
                    writeDexBody(byteArrayOutputStream, d)
                }
            } else {
                for (d in array) {
                    writeDexHeader(byteArrayOutputStream, d, profileKey(d.apkName, d.dexName, version))
                }
                for (d in array) {
                    writeDexBody(byteArrayOutputStream, d)
                }
            }

            // The check fails when hotMethodRegionSize differs from 4 bytes per hot method or
            // classes.size differs from classSetSize.
            if (byteArrayOutputStream.size() != expectedSize) {
                throw IllegalStateException("The bytes saved do not match expectation. actual=" + byteArrayOutputStream.size() + " expected=" + expectedSize)
            }
            return byteArrayOutputStream.toByteArray()
        }

/**
 * Builds a new map holding only the provided values, not the parent's entries. A value is dropped
 * when it cannot override and parentScope already has its key. For repeated keys the later value
 * wins.
 */
@JvmStatic
public final fun updateLocalMap(values: Array<ProvidedValue<Any?>>, parentScope: PersistentCompositionLocalHashMap, previous: PersistentCompositionLocalHashMap): PersistentCompositionLocalHashMap {
            val t = PersistentCompositionLocalHashMap.EMPTY
            val builder = PersistentCompositionLocalHashMap.Builder(t)
            builder.owner = t

            for (value in values) {
                val key = value.local
                if (value.canOverride || !parentScope.containsKey(key)) {
                    // The holder stored in previous for this key goes to updatedHolder, so it can
                    // be reused or updated instead of starting fresh.
                    builder.put(key, key.updatedHolder(value, previous.get(key)))
                }
            }
            return builder.build()
        }

/**
 * Both values must be positive and minLines must not exceed maxLines. Example: 3 and 2 pass the
 * first check and fail the second; 0 and 5 fail the first.
 */
@JvmStatic
public final fun validateMinMaxLines(minLines: Int, maxLines: Int): Unit {
            if (minLines <= 0 || maxLines <= 0) {
                Preconditions.requirementFailed("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (minLines <= maxLines) return
            Preconditions.requirementFailed("minLines $minLines must be less than or equal to maxLines $maxLines")
        }

/**
 * No Job means nothing to check. An inactive Job throws its cancellation cause, unlike
 * isContextActive which only reports the state.
 */
@JvmStatic
public final fun ensureContextActive(context: CoroutineContext): Unit {
            val job = context.get(StaticKeys.jobKey)
            if (job != null && !job.isActive()) {
                throw job.cancellationCause()
            }
        }

/**
 * Writes one dex body in the order readUncompressedProfile reads it: hot method records, class
 * deltas, then the two-half flag bitmap.
 */
@JvmStatic
@Throws(IOException::class)
public final fun writeDexBody(
    byteArrayOutputStream: ByteArrayOutputStream,
    entry: DexProfileEntry
): Unit {
            writeHotMethods(byteArrayOutputStream, entry)
            val methodCount = entry.numMethodIds
            var previous = 0
            for (value in entry.classes) {
                ProfileIo.writeUInt16(byteArrayOutputStream, value - previous)
                previous = value
            }

            // Two bits per method: bit 2 in the first half, bit 4 in the second.
            val bits = ByteArray((((methodCount shl 1) + 7) and 7.inv()) / 8)
            // Bits are numbered from the low bit of each byte. Example: 12 methods give a 3-byte
            // bitmap; method 10 with flag 2 sets byte 1 bit 2, and with flag 4 sets bit 22, byte 2
            // bit 6.
            for (method in entry.methods.entries) {
                val key = method.key
                val flags = method.value
                if ((flags and 2) != 0) {
                    bits[key / 8] = (bits[key / 8].toInt() or (1 shl (key % 8))).toByte()
                }
                if ((flags and 4) != 0) {
                    val bit = key + methodCount
                    bits[bit / 8] = (bits[bit / 8].toInt() or (1 shl (bit % 8))).toByte()
                }
            }
            byteArrayOutputStream.write(bits)
        }

/**
 * Searches depth-first below this node for the first attached FocusTargetNode whose focus state ordinal
 * is 0, 1 or 2. Ordinal 3 moves on, and any other ordinal fails. Returns null when detached or
 * when nothing matches.
 */
@JvmStatic
public final fun findFocusedChild(focus: FocusTargetNode): FocusTargetNode? {
            // Walks modifier nodes with an explicit stack instead of recursion, starting from this
            // node's child or, when it has none, from the children added by addChildrenTo.
            val attached = focus.node.attached
            if (attached) {
                if (!attached) {
                    NodeChecks.fail("visitChildren called on an unattached node")
                }
                val stack = NodeVector(arrayOfNulls<Modifier.Node>(16))
                val self = focus.node
                val child = self.child
                if (child == null) {
                    NodeUtils.addChildrenTo(stack, self)
                } else {
                    stack.add(child)
                }

                while (true) {
                    var remaining = stack.size
                    if (remaining == 0) {
                        return null
                    }
                    remaining--
                    var current: Modifier.Node? = stack.removeAt(remaining)
                    // A popped node whose aggregate kind set lacks bit 0x400 is not inspected; its
                    // children are pushed instead.
                    if ((current!!.aggregateChildKindSet and 0x400) == 0) {
                        NodeUtils.addChildrenTo(stack, current)
                        continue
                    }
                    // Follows the child chain until a node carrying bit 0x400 is found, then
                    // inspects that node and its delegates before moving to the next stack entry.
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            var branches: MutableVector<Modifier.Node>? = null
                            while (current != null) {
                                if (current is FocusTargetNode) {
                                    if (current.node.attached) {
                                        val ordinal = current.focusState().ordinal
                                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                            return current
                                        }
                                        if (ordinal != 3) {
                                            ErrorHelpers.noWhenBranchMatched()
                                            return null
                                        }
                                    }
                                } else if ((current.kindSet and 0x400) != 0 && current is androidx.compose.ui.node.DelegatingNode) {
                                    // A single delegate with bit 0x400 replaces current and is
                                    // inspected next. When there are several, all of them go to
                                    // branches, which are then popped one by one.
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = NodeVector(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (current != null) {
                                                    branches.add(current)
                                                    current = null
                                                }
                                                branches.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.popOrNull(branches)
                            }
                            break
                        }
                        current = current.child
                    }
                }
            }
            return null
        }

@JvmStatic
public final fun cancelContext(context: CoroutineContext, cancellationException: CancellationException?): Unit {
            // No Job in the context means nothing to cancel. A null exception is passed on to
            // cancel as it is.
            val job = context.get(StaticKeys.jobKey)
            if (job != null) {
                job.cancel(cancellationException)
            }
        }

/**
 * Throws NullPointerException naming the side that is null, key first. Example: key "a" with null
 * value gives "null value in entry: a=null".
 */
@JvmStatic
public final fun checkEntryNotNull(key: Any?, value: Any?): Unit {
            if (key == null) {
                throw NullPointerException("null key in entry: null=" + value)
            }
            if (value == null) {
                throw NullPointerException("null value in entry: " + key + "=null")
            }
        }

/**
 * Zero is accepted; only negative values throw, with name in the message.
 */
@JvmStatic
public final fun checkNonnegative(name: String, value: Int): Unit {
            if (value < 0) {
                throw IllegalArgumentException(StringBuilder(name).append(" cannot be negative but was: ").append(value).toString())
            }
        }

/**
 * Damping ratio is fixed at 1.0. Bit 2 of mask forces stiffness 1500 and bit 4 forces a null
 * threshold.
 */
@JvmStatic
public final fun springConfig(stiffness: Float, mask: Int, threshold: Any?): SpringSpec<Float> {
            val f = if ((mask and 2) != 0) 1500.0f else stiffness
            val cond = if ((mask and 4) != 0) null else threshold
            return SpringConfig(1.0f, f, cond)
        }

/**
 * Writes 4 bytes per method that has flag 1: the delta from the previous hot method, then 0.
 * Example: methods {3: 1, 5: 2, 9: 3} give (3, 0) and (6, 0), because method 5 is not hot.
 */
@JvmStatic
@Throws(IOException::class)
public final fun writeHotMethods(byteArrayOutputStream: ByteArrayOutputStream, entry: DexProfileEntry): Unit {
            var previous = 0
            for (method in entry.methods.entries) {
                val key = method.key
                if ((method.value and 1) != 0) {
                    ProfileIo.writeUInt16(byteArrayOutputStream, key - previous)
                    ProfileIo.writeUInt16(byteArrayOutputStream, 0)
                    previous = key
                }
            }
        }

@JvmStatic
public final fun findActiveFocused(focus: FocusTargetNode): FocusTargetNode? {
            // Asks the owner's focus owner for its active target and hides it when that target is
            // detached.
            val focused = (NodeUtils.requireOwner(focus).getFocusOwner() as FocusOwner).activeFocusTarget()
            if (focused != null && focused.attached) {
                return focused
            }
            return null
        }

/**
 * Writes the 16-byte fixed header followed by the key bytes; the sizes announced here must match
 * what writeDexBody writes later.
 */
@JvmStatic
@Throws(IOException::class)
public final fun writeDexHeader(byteArrayOutputStream: ByteArrayOutputStream, entry: DexProfileEntry, key: String): Unit {
            val charset = StandardCharsets.UTF_8
            ProfileIo.writeUInt16(byteArrayOutputStream, key.toByteArray(charset).size)
            ProfileIo.writeUInt16(byteArrayOutputStream, entry.classSetSize)
            ProfileIo.writeUInt(byteArrayOutputStream, entry.hotMethodRegionSize.toLong(), 4)
            ProfileIo.writeUInt(byteArrayOutputStream, entry.dexChecksum, 4)
            ProfileIo.writeUInt(byteArrayOutputStream, entry.numMethodIds.toLong(), 4)
            byteArrayOutputStream.write(key.toByteArray(charset))
        }

@JvmStatic
public final fun withFocusCallback(modifier: Modifier, callback: Function1<Any?, Any?>): Modifier {
            // The focus callback element is placed after everything already in modifier.
            return modifier.then(FocusEventElement(FocusEventCallback(callback)))
        }

@JvmStatic
@Throws(IOException::class)
public final fun writeMethodFlags(
    byteArrayOutputStream: ByteArrayOutputStream,
    flags: Int,
    entry: DexProfileEntry
): Unit {
            // Each flag except 1 that is present in flags gets its own block of methodCount bits,
            // taking slots in the order 2 then 4. With flags 6 both get a slot; with flags 4
            // alone, flag 4 takes slot 0.
            val methodCount = entry.numMethodIds
            // One bit block per flag present in flags, ignoring the hot flag (1).
            val bits = ByteArray(((Integer.bitCount(flags and 1.inv()) * methodCount) + 7 and 7.inv()) / 8)
            for (method in entry.methods.entries) {
                val key = method.key
                val value = method.value
                var slot = 0
                var flag = 1
                while (flag <= 4) {
                    if (flag != 1 && (flag and flags) != 0) {
                        if ((flag and value) == flag) {
                            // A bit is set only when the method carries the whole flag. Example:
                            // 10 methods, flags 6, method 3 with value 4 sets bit 13.
                            val pos = (slot * methodCount) + key
                            bits[pos / 8] = (bits[pos / 8].toInt() or (1 shl (pos % 8))).toByte()
                        }
                        slot++
                    }
                    flag = flag shl 1
                }
            }
            byteArrayOutputStream.write(bits)
        }

/**
 * Returns Rect.ZERO when the node is detached or its coordinates are not attached.
 */
@JvmStatic
public final fun focusBounds(focus: FocusTargetNode): Rect {
            // The bounds are taken in the coordinates found from the node's own coordinator.
            if (focus.attached) {
                val coordinator = focus.coordinator
                if (coordinator != null) {
                    val found = CoordinateUtils.coordinatesOf(coordinator)
                    val coordinates = if (!found.isAttached()) null else found
                    if (coordinates != null) {
                        return focus.boundsIn(coordinates)
                    }
                }
            }
            return Rect.ZERO
        }

/**
 * Builds the dex key used in profile files. Legacy and paired versions separate apk and dex names
 * with ":", all others with "!". Examples: "base.apk" and "classes2.dex" give
 * "base.apk!classes2.dex" for the sectioned version and "base.apk:classes2.dex" for the legacy
 * version; "classes.dex" gives "base.apk" alone.
 */
@JvmStatic
public final fun profileKey(
    apkName: String,
    dexName: String,
    version: ByteArray
): String {
            val pairedVersion = ProfileVersions.LEGACY_PAIRED_VERSION
            val legacyVersion = ProfileVersions.LEGACY_VERSION
            val equals = Arrays.equals(version, legacyVersion)
            val separator: String
            if (!equals && !Arrays.equals(version, pairedVersion)) {
                separator = "!"
            } else {
                separator = ":"
            }
            // With no apk name, only the separator in dexName is rewritten to this version's
            // separator.
            if (apkName.length <= 0) {
                if ("!" == separator) {
                    return dexName.replace(":", "!")
                }
                if (":" == separator) {
                    return dexName.replace("!", ":")
                }
            } else {
                if (dexName == "classes.dex") {
                    return apkName
                }
                // A dexName that already holds a separator is normalized in place. One without a
                // separator that ends in ".apk" falls through and comes back unchanged.
                if (!dexName.contains("!") && !dexName.contains(":")) {
                    if (!dexName.endsWith(".apk")) {
                        return StringJoin.concat(
                            StringBuilder(apkName),
                            if (Arrays.equals(version, legacyVersion) || Arrays.equals(version, pairedVersion)) ":" else "!",
                            dexName
                        )
                    }
                } else {
                    if ("!" == separator) {
                        return dexName.replace(":", "!")
                    }
                    if (":" == separator) {
                        return dexName.replace("!", ":")
                    }
                }
            }
            return dexName
        }

    }

    /**
     * The default gives null for every input.
     */
    public open fun createPreview(context: Context, input: Any?): PreviewResult? {
        return null
    }

    public abstract fun parseActivityResult(intent: Intent?, resultCode: Int): Any?

    public abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Routes value by its runtime type; Int is tested before Long, so a boxed Int always goes to
     * putInt. Long and Float take the value before the key. An enum goes to putEnum with the whole
     * preference, and any other type throws with the preference's type name.
     */
    public fun putValue(preference: PreferenceKey<*>, value: Any) {
        val key = preference.key
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(value, key)
            is Float -> putFloat(value, key)
            is Boolean -> putBoolean(key, value)
            is String -> putString(key, value)
            is Enum<*> -> putEnum(preference, value)
            else -> throw IllegalArgumentException(preference.type.typeName() + " type is not supported")
        }
    }

    public fun getEnumValue(preference: PreferenceKey<*>): Enum<*> {
        // Enum preferences are read here, because getValue has no enum branch.
        return readEnumSpec(preference)
    }

    /**
     * The type of the default value chooses the getter, so an enum default or a null default
     * throws IllegalArgumentException.
     */
    public fun getValue(preference: PreferenceKey<*>): Any? {
        val key = preference.key
        return when (val defaultValue = preference.defaultValue) {
            is Int -> getInt(key, defaultValue)
            is Long -> getLong(defaultValue, key)
            is Float -> getFloat(defaultValue, key)
            is Boolean -> getBoolean(key, defaultValue)
            is String -> getString(key, defaultValue)
            else -> throw IllegalArgumentException(preference.type.typeName() + " type is not supported")
        }
    }

    public abstract fun putInt(key: String, value: Int)

    /**
     * Long and Float methods take the value before the key, unlike the Int, Boolean and String
     * methods.
     */
    public abstract fun putLong(value: Long, key: String)

    public abstract fun putFloat(value: Float, key: String)

    public abstract fun putBoolean(key: String, value: Boolean)

    public abstract fun putString(key: String, value: String)

    public abstract fun putEnum(preference: PreferenceKey<*>, value: Enum<*>)

    public abstract fun getInt(key: String, defaultValue: Int): Int

    /**
     * Long and Float getters take the default before the key, matching their put methods.
     */
    public abstract fun getLong(defaultValue: Long, key: String): Long

    public abstract fun getFloat(defaultValue: Float, key: String): Float

    public abstract fun getBoolean(key: String, defaultValue: Boolean): Boolean

    public abstract fun getString(key: String, defaultValue: String): String

    public abstract fun readEnumSpec(preference: PreferenceKey<*>): Enum<*>
}
