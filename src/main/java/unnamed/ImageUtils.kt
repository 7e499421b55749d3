/*
 * Static helpers exposed to Java through @JvmStatic and @JvmField, with the file-level opt-in
 * allowing internal Compose runtime and coroutine APIs. They cover several areas: paging loaders
 * that launch background tasks and splice their results into an ItemRowAdapter; radial gradients
 * with a pre-O path that expands transparent stops; Compose content for a spinner, a card, an item
 * details screen and an animated popup; little-endian and zlib byte I/O; Flow-to-StateFlow
 * sharing; and permission, handler, range and serialization checks. The shared fields are built
 * once when the object loads. createRadialGradient must call checkColorStops first, then pass one
 * zero-stop count to both array builders.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RadialGradient
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.UUID
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import org.jellyfin.sdk.model.api.request.GetAlbumArtistsRequest
import org.jellyfin.sdk.model.api.request.GetArtistsRequest
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import org.jellyfin.sdk.model.api.request.GetLiveTvChannelsRequest

object ImageUtils {
    /**
     * One shared KeyedToken built with 11 when ImageUtils first loads; every Java or Kotlin caller
     * sees the same instance.
     */
    @JvmField
    val token = KeyedToken(11)

    /**
     * Each holder below is built once at class load. It pairs a fixed integer key with a body from
     * ContentLambdaSet, ComposableBodies, ContentBlocks, SlotLambdas, SlotContents or
     * ComposableSlots, chosen by the index argument. Every holder receives the same false flag.
     * Callers reuse these instances instead of building a new lambda on each composition.
     */
    @JvmField
    val contentLambdaSet0 = ComposableLambdaHolder(636288403, false, ContentLambdaSet(0))

    @JvmField
    val contentLambdaSet1 = ComposableLambdaHolder(-1357803046, false, ContentLambdaSet(1))

    @JvmField
    val composableBodies1 = ComposableLambdaHolder(-1320213858, false, ComposableBodies(1))

    @JvmField
    val composableBodies2 = ComposableLambdaHolder(-119072515, false, ComposableBodies(2))

    @JvmField
    val contentBlocks9 = ComposableLambdaHolder(-1177933821, false, ContentBlocks(9))

    @JvmField
    val slotLambdas5 = ComposableLambdaHolder(-1403109148, false, SlotLambdas(5))

    @JvmField
    val slotLambdas6 = ComposableLambdaHolder(1435445093, false, SlotLambdas(6))

    @JvmField
    val slotLambdas7 = ComposableLambdaHolder(-20967962, false, SlotLambdas(7))

    @JvmField
    val slotContents7 = ComposableLambdaHolder(699421471, false, SlotContents(7))

    @JvmField
    val slotLambdas8 = ComposableLambdaHolder(-1277141814, false, SlotLambdas(8))

    @JvmField
    val slotLambdas9 = ComposableLambdaHolder(850393452, false, SlotLambdas(9))

    @JvmField
    val slotContents8 = ComposableLambdaHolder(-1547278105, false, SlotContents(8))

    @JvmField
    val composableSlots0 = ComposableLambdaHolder(430848451, false, ComposableSlots(0))

    @JvmField
    val composableSlots1 = ComposableLambdaHolder(-778274991, false, ComposableSlots(1))

    /**
     * One ToggleState created with false and shared by every caller of this field.
     */
    @JvmField
    val inactiveState = ToggleState(false)

    /**
     * Zero-length array that toDescriptorArray returns for null or empty input, so that case
     * allocates nothing new.
     */
    @JvmField
    val emptyDescriptors: Array<SerialDescriptor> = arrayOf()

    /**
     * Shared zero-length stack trace array; with no elements there is nothing to change, so one
     * instance serves all callers.
     */
    @JvmField
    val emptyStackTrace: Array<StackTraceElement> = arrayOf()

    @JvmStatic
    fun mergeItems(row: ItemRowAdapter, entries: List<*>, factory: (Any?, Any?) -> Any?) {
        // Logs the counts before merging, so a mismatch between loadedCount, the new entries and
        // the adapter size shows up in the log.
        AppLogger.root.record("Creating items from " + row.loadedCount + " existing and " + entries.size + " new, adapter size is " + row.items.size)
        val builder = ListBuilders.newBuilder()
        // Keeps the first loadedCount items exactly as the adapter holds them; getOrNull yields
        // null for a position past the end instead of throwing.
        for (position in 0 until row.loadedCount) builder.add(ListExtensions.getOrNull(row.items, position))
        val created = ArrayList<RowItem>()
        var index = 0
        while (index < entries.size) {
            // The factory gets each raw entry plus its absolute position, index plus loadedCount.
            // A null result drops that entry, so created can be shorter than entries.
            val item = factory.invoke(entries[index], index + row.loadedCount) as RowItem?
            if (item != null) created.add(item)
            val next = index + 1
            index = next
        }
        builder.addAll(created)
        // Counts the items that still follow the new page, capped by totalCount. For example,
        // loadedCount 10, totalCount 100, 100 adapter items and 20 created items give 100 - 10 -
        // 20 = 70 trailing items. A zero or negative result copies nothing.
        val trailingCount = Math.min(row.totalCount, row.items.size) - row.loadedCount - created.size
        var offset = 0
        while (offset < trailingCount) {
            val nextOffset = offset + 1
            // Copies the adapter item found after the newly placed page, indexed from loadedCount
            // plus created.size. Positions beyond the new page therefore keep whatever the adapter
            // already held there.
            builder.add(ListExtensions.getOrNull(row.items, (row.loadedCount + offset) + created.size))
            offset = nextOffset
        }
        val built = ListBuilders.build(builder)
        // Submitting must happen before loadedCount is updated, because the new count is read from
        // the built list.
        AdapterUpdates.submit(row, built)
        row.loadedCount = built.itemCount()
        // A requestLimit of 0 makes hasMore false, so the row is marked complete whatever the
        // counts are. Otherwise the row stays incomplete while loadedCount is below totalCount,
        // for example 40 of 100.
        val hasMore = row.requestLimit != 0 && row.loadedCount < row.totalCount
        row.isComplete = !hasMore
    }

    /**
     * Starts ItemsLoadTask on a brand-new scope backed by the background dispatcher and returns at
     * once; the task receives the row, repository, request and the startIndex/limit window. Every
     * call creates its own scope, and nothing here cancels an earlier load for the same row.
     */
    @JvmStatic
    fun loadItems(
        row: ItemRowAdapter,
        repository: ItemRepository,
        req: GetItemsRequest,
        startIndex: Int,
        limit: Int
    ) {
        val it = CoroutineHelpers.newScope(DispatcherSet.background)
        SharedLaunchers.launchDefault(it, null, null, ItemsLoadTask(
            row,
            repository,
            req,
            startIndex,
            limit,
            null), 3)
    }

    /**
     * Same launch pattern as loadItems, but through PagedLoadTask. This loader and the two below
     * differ only in the request type and the trailing selector (0, 1 or 2) handed to
     * PagedLoadTask.
     */
    @JvmStatic
    fun loadAlbumArtists(row: ItemRowAdapter, repository: ItemRepository, req: GetAlbumArtistsRequest, startIndex: Int, limit: Int) {
        SharedLaunchers.launchDefault(CoroutineHelpers.newScope(DispatcherSet.background), null, null, PagedLoadTask(row, repository, req, startIndex, limit, null, 0), 3)
    }

    @JvmStatic
    fun loadArtists(row: ItemRowAdapter, repository: ItemRepository, req: GetArtistsRequest, startIndex: Int, limit: Int) {
        SharedLaunchers.launchDefault(CoroutineHelpers.newScope(DispatcherSet.background), null, null, PagedLoadTask(row, repository, req, startIndex, limit, null, 1), 3)
    }

    @JvmStatic
    fun loadLiveTvChannels(row: ItemRowAdapter, repository: ItemRepository, req: GetLiveTvChannelsRequest, startIndex: Int, limit: Int) {
        SharedLaunchers.launchDefault(CoroutineHelpers.newScope(DispatcherSet.background), null, null, PagedLoadTask(row, repository, req, startIndex, limit, null, 2), 3)
    }

    @JvmStatic
    fun checkColorStops(colors: List<*>, colorStops: List<*>?) {
        if (colorStops == null) {
            if (colors.size < 2) {
                Failures.throwIllegalArgument("colors must have length of at least 2 if colorStops is omitted.")
            }
        } else if (colors.size != colorStops.size) {
            Failures.throwIllegalArgument("colors and colorStops arguments must have equal length.")
        }
    }

    @JvmStatic
    fun countZeroStops(list: List<Color>): Int {
        var currentZeroCount: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentZeroCount = 0
        } else {
            val lastIndex = list.size - 1
            currentZeroCount = 0
            for (currentIndex in 1..<lastIndex) {
                if (Color.alpha(list[currentIndex].value) == 0.0F) {
                    ++currentZeroCount
                }
            }
        }
        return currentZeroCount
    }

    @JvmStatic
    fun buildColorStopArray(list: List<Color>, colorCount: Int): IntArray {
        val retArr: IntArray
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val lastIndex = list.size
            retArr = IntArray(lastIndex)
            for (currentIndex in 0..<lastIndex) {
                retArr[currentIndex] = GraphicsHelpers.toArgb(list[currentIndex].value)
            }
        } else {
            val indexedColorList = IntArray(list.size + colorCount)
            var currentIndex = 0
            var stopPos = 0
            val colorListLastIndex = list.size - 1
            val colorListSizeInVal = list.size
            while (currentIndex < colorListSizeInVal) {
                val stopColor = list[currentIndex].value
                if (Color.alpha(stopColor) == 0.0F) {
                    if (currentIndex == 0) {
                        // A transparent first stop takes the second colour at zero alpha and uses
                        // only one slot; this needs at least two colours in the list.
                        indexedColorList[stopPos] = GraphicsHelpers.toArgb(Color.withAlpha(list[1].value, 0.0F))
                        ++stopPos
                    } else if (currentIndex != colorListLastIndex) {
                        // An interior transparent stop uses two slots: the previous colour faded
                        // out, then the next colour faded in. This is where the extra slots
                        // counted by countZeroStops are used.
                        indexedColorList[stopPos] = GraphicsHelpers.toArgb(Color.withAlpha(list[currentIndex - 1].value, 0.0F))
                        ++stopPos
                        indexedColorList[stopPos] = GraphicsHelpers.toArgb(Color.withAlpha(list[currentIndex + 1].value, 0.0F))
                        ++stopPos
                    } else {
                        // A transparent last stop takes the previous colour at zero alpha and uses
                        // one slot, like the first.
                        indexedColorList[stopPos] = GraphicsHelpers.toArgb(Color.withAlpha(list[currentIndex - 1].value, 0.0F))
                        ++stopPos
                    }
                } else {
                    indexedColorList[stopPos] = GraphicsHelpers.toArgb(stopColor)
                    ++stopPos
                }
                currentIndex++
            }
            retArr = indexedColorList
        }
        return retArr
    }

    @JvmStatic
    fun buildGradientStops(colorStops: List<Number>?, colorCount: Int, colors: List<Color>): FloatArray? {
        var retArr: FloatArray? = null
        if (colorCount == 0) {
            if (colorStops != null) {
                retArr = ListExtensions.toFloatArray(colorStops)
            } else retArr = null
        } else {
            val list = FloatArray(colors.size + colorCount)
            // The first position is the caller's first stop, or 0 when positions are implied.
            list[0] = if (colorStops != null) colorStops[0].toFloat() else 0.0f
            val last = colors.size - 1
            var stopOffsetIndex = 1
            for (i in 1 until last) {
                val stopColor = colors[i].value
                // Implied positions are evenly spaced. With 3 colours, interior index 1 gets 1/2 =
                // 0.5, so [red, transparent, blue] yields [0, 0.5, 0.5, 1].
                val stopOffset = if (colorStops != null) colorStops[i].toFloat() else i.toFloat() / (colors.size - 1)
                list[stopOffsetIndex] = stopOffset
                val stopOffsetIndex2 = stopOffsetIndex + 1
                // A transparent stop is duplicated so both neighbours fade into it.
                if (Color.alpha(stopColor) == 0.0f) {
                    list[stopOffsetIndex2] = stopOffset
                    stopOffsetIndex = stopOffsetIndex + 2
                } else stopOffsetIndex = stopOffsetIndex2
            }
            // The last slot gets the caller's final stop, or 1 when positions are implied;
            // stopOffsetIndex now points just past the duplicated entries.
            list[stopOffsetIndex] = if (colorStops != null) colorStops[colors.size - 1].toFloat() else 1.0f
            retArr = list
        }
        return retArr
    }

    @JvmStatic
    fun createRadialGradient(
        center: Long,
        radius: Float,
        colors: List<Color>,
        colorStops: List<Number>?,
    ): RadialGradient {
        ImageUtils.checkColorStops(colors, colorStops)
        val ret: RadialGradient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val colorsArr: LongArray = LongArray(colors.size)
            for (i in colors.indices) {
                // Each colour is turned into the packed long form that the Q+ radialGradient call
                // takes, one entry per input colour.
                colorsArr[i] = UiHelpers.toPackedLong(colors.get(i).value.toLong())
            }
            val stopArr = if (colorStops != null) ListExtensions.toFloatArray(colorStops) else null
            GradientApi29.instance.radialGradient(center, radius, colorsArr, stopArr, 0)
        } else {
            // The same zeroColorStopCount feeds both builders so that the colour and position
            // arrays come out the same length.
            val zeroColorStopCount = ImageUtils.countZeroStops(colors)
            RadialGradient(
                Float.fromBits((center shr 32).toInt()),
                java.lang.Float.intBitsToFloat((0xFFFFFFFFL and center).toInt()),
                radius,
                ImageUtils.buildColorStopArray(colors, zeroColorStopCount),
                ImageUtils.buildGradientStops(colorStops, zeroColorStopCount, colors),
                MixedComposeHelpers.toTileMode(0)
            )
        }
        return ret
    }

    @JvmStatic
    fun SpinnerIndicator(modifier: Modifier, color: Long, composer: Composer, changed: Int) {
        composer.startRestartGroup(1642278161)
        var tint = color
        val flags = changed or 0x10
        if (composer.shouldExecute(
                flags and 1, (flags and 19) !=
                        18
            )
        ) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                // Whenever defaults are evaluated, tint is replaced with the colour of the current
                // TextStyle from TextStyleLocals, so the spinner follows the surrounding text
                // colour rather than the color argument.
                tint = (composer.consume(TextStyleLocals.localStyle) as TextStyle).color()
            }
            composer.endDefaults()
            // The angle repeats 0 to 360 every 1500 ms with linear easing, so the rotation speed
            // stays constant.
            val location = Animations.rememberInfinite(1, composer)
            val angle = Animations.animateFloat(
                location,
                0.0F,
                360.0F,
                Animations.infiniteRepeat(
                    Animations.tweenSpec(
                        1500,
                        2,
                        Easings.linear
                    ), null, 0L, 6
                ),
                composer,
                4536,
                8
            )
            val value = DrawModifiers.aspectRatio(modifier, 1.0f, false)
            val rotation = (angle.state.value as Number).toFloat()
            // At angle 0 the graphics layer is skipped and the plain aspect-ratio modifier is
            // used, which avoids an extra layer on that frame.
            val other = if (rotation != 0.0f) GraphicsHelpers.graphicsLayer(
                value,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                rotation,
                0L,
                null,
                false,
                0L,
                0L,
                0,
                1048319
            ) else value
            // The draw block is rebuilt only when tint changes; otherwise the remembered block is
            // reused, and Canvas keeps the same lambda identity across recompositions.
            val tintChanged = composer.changedLong(tint)
            var lambda = composer.rememberedValue()
            if (tintChanged || lambda === ComposerSentinels.EMPTY) {
                lambda = TintedDrawBlock(tint, 2)
                composer.updateRememberedValue(lambda)
            }
            CanvasComposables.canvas(other, lambda as (Any?) -> Any?, composer, 0)
        } else composer.skipToGroupEnd()
        val s = composer.endRestartGroup()
        // Registers a restart lambda carrying the resolved tint, so a later recomposition of just
        // this scope re-enters with the same arguments.
        if (s != null) s.updateScope(SpinnerRestart(modifier, tint, changed))
    }

    @JvmStatic
    fun ArtistCard(
        label: (Any?, Any?) -> Any?,
        modifier: Modifier,
        playable: Boolean,
        interactionSource: MutableInteractionSource?,
        colorBson: StateColors?,
        iconLambda: ((Any?, Any?) -> Any?)?,
        badgeLambda: ((Any?, Any?) -> Any?)?,
        iconBackgroundColor: ComposableLambda?,
        iconColor: ComposableLambda,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var isPlayable = playable
        var source = interactionSource
        var colors = colorBson
        var icon = iconLambda
        var badge = badgeLambda
        var background = iconBackgroundColor
        composer.startRestartGroup(-1230958046)
        // Each parameter contributes one of two codes to dirty, depending on whether the composer
        // reports it as changed, unless the caller's changed bits already settle it. Bits for
        // defaulted parameters are forced instead, so the skip test below treats them
        // consistently.
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(label)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        val playableDefault = defaults and 4
        if (playableDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedBoolean(playable)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(interactionSource)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(colorBson)) 16384 else 8192)
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changedInstance(null)) 131072 else 65536)
        }
        val iconDefault = defaults and 0x40
        if (iconDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.changedInstance(iconLambda)) 1048576 else 524288)
        }
        val badgeDefault = defaults and 0x80
        if (badgeDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.changedInstance(badgeLambda)) 8388608 else 4194304)
        }
        val backgroundDefault = defaults and 0x100
        if (backgroundDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(iconBackgroundColor)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(iconColor)) 536870912 else 268435456)
        }
        // shouldExecute receives the force bit and whether the masked flags differ from the fixed
        // pattern. When it returns false, the whole body is skipped and the previous UI stays in
        // place.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            composer.startDefaults()
            // When the caller has already resolved defaults and they are still valid, default
            // evaluation is skipped; the colours bit is cleared, so that parameter never counts
            // toward skipping.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if (playableDefault != 0) {
                    isPlayable = true
                }
                // Omitted colours resolve to the palette's buttonColor as normal and
                // buttonHighlightColor as highlighted, read from ColorLocals at this point in
                // composition.
                if ((defaults and 0x10) != 0) {
                    val palette = ColorLocals.localColors
                    val normal = composer.consume(palette).buttonColor
                    val highlighted = composer.consume(palette).buttonHighlightColor
                    colors = StateColors(normal, highlighted)
                    dirty = dirty and 0xe000.inv()
                }
                if (iconDefault != 0) {
                    icon = null
                }
                if (badgeDefault != 0) {
                    badge = null
                }
                if (backgroundDefault != 0) {
                    background = null
                }
            }
            composer.endDefaults()
            // With no caller-supplied source, a remembered MutableInteractionSource is used, so
            // hover and press state survive recomposition. The two replace groups keep slot
            // positions stable when the argument switches between null and non-null.
            if (interactionSource == null) {
                composer.startReplaceGroup(-1039821383)
                val remembered = composer.rememberedValue()
                source = (if (remembered === ComposerSentinels.EMPTY) SharedHelpers.rememberInteractionSource(composer) else remembered) as MutableInteractionSource
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1834658594)
                composer.end(false)
            }
            val isHovered = MixedComposeHelpers.collectHovered(source, composer, 0)
            val isPressed = CommonExtensions.collectPressed(source, composer)
            // A non-playable card always shows the normal colour. A playable one shows highlighted
            // while pressed or hovered, and normal otherwise. colors is non-null here because
            // omitting it fills the palette default.
            val bgColor = if (!isPlayable) colors!!.normal
            else if (isPressed.value as Boolean) colors!!.highlighted
            else if (isHovered.value as Boolean) colors!!.highlighted else colors!!.normal
            val base = SizeModifiers.fillMaxWidth(modifier, 1.0F)
            val shapes = ShapeLocals.localShapes
            // The shape is applied to both background and clip so ripples and content stay inside
            // it. Non-playable cards are drawn at 40% opacity.
            val styled = DrawModifiers.alpha(
                MixedUiHelpers.clip(
                    GraphicsHelpers.background(base, bgColor, composer.consume(shapes).buttonShape),
                    composer.consume(shapes).buttonShape
                ),
                if (!isPlayable) 0.4F else 1.0F
            )
            val measurePolicy = BoxLayouts.measurePolicyFor(UiConstants.startAlignment, false)
            val keyHash = composer.compositeKeyHashCode
            // Folds the 64-bit composite key hash into an Int by XORing its upper and lower halves
            // before storing it on the node.
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val locals = composer.currentLocals()
            val materialized = MixedUiHelpers.materialize(composer, styled)
            // The node is created only while inserting and reused otherwise; measure policy,
            // locals, key hash and modifier are then pushed onto it in that order before the
            // content is composed.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(UiLayoutNode.factory)
            } else composer.useNode()
            ComposeRuntimeHelpers.updateNode(UiConstants.setMeasurePolicy, composer, measurePolicy)
            ComposeRuntimeHelpers.updateNode(UiConstants.setLocals, composer, locals)
            ComposeRuntimeHelpers.updateNode(UiConstants.setKeyHash, composer, hash)
            ComposeRuntimeHelpers.reconcileKeyHash(composer)
            ComposeRuntimeHelpers.updateNode(UiConstants.setModifier, composer, materialized)
            // Label text uses the type scale's label style recoloured with the palette's
            // buttonTextColor; the other copyOf arguments leave the remaining fields unchanged.
            val textStyle = TextStyle.copyOf(
                composer.consume(TypeScaleLocals.localTypeScale).labelStyle,
                composer.consume(ColorLocals.localColors).buttonTextColor,
                0L, null, null, 0L, 0L, null, 16777214
            )
            // Repacks this function's per-parameter change flags into the slot positions
            // labeledRow expects, so it can skip parameters that did not change.
            val shifted = dirty shr 9
            MixedUiHelpers.labeledRow(
                null, label, null, icon, badge, background, iconColor, textStyle, composer,
                ((dirty shl 3) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                    (0x70000 and shifted) or (shifted and 0x380000),
                1
            )
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val s2 = composer.endRestartGroup()
        if (s2 != null) {
            // The restart lambda is given the resolved values (isPlayable, colors, icon, badge,
            // background), but interactionSource is passed as received.
            s2.updateScope(ArtistCardRestart(label, modifier, isPlayable, interactionSource, colors, icon, badge, background, iconColor, changed, defaults))
        }
    }

    @JvmStatic
    fun launchCollect(owner: LifecycleOwner, holder: RefreshEvents, onEach: (Any?) -> Any?) {
        val lifecycleOwner = CoroutineHelpers.gateByLifecycle(resultOf(holder.state), owner, Lifecycle.State.RESUMED)
        val lambda = StateCollector(onEach, null)
        lifecycleOwner.onEach(lambda).launchIn(LifecycleScopes.lifecycleScopeOf(owner))
    }

    @JvmStatic
    fun launchInScope(owner: LifecycleOwner, block: (Any?, Any?) -> Any?) {
        SharedLaunchers.launchDefault(LifecycleScopes.lifecycleScopeOf(owner), null, null, ScopedBlockTask(block, null, 0), 3)
    }

    @JvmStatic
    fun resultOf(state: MutableStateFlow<Any?>): StateFlow<Any?> {
        return ReadOnlyStateWrapper(state, null)
    }

    @JvmStatic
    fun withAlbumArtistsSearch(request: GetAlbumArtistsRequest, s: String?): GetAlbumArtistsRequest {
        return request.copy(nameStartsWith = s)
    }

    @JvmStatic
    fun withArtistsSearch(request: GetArtistsRequest, s: String?): GetArtistsRequest {
        return request.copy(nameStartsWith = s)
    }

    @JvmStatic
    fun withItemsSearch(request: GetItemsRequest, s: String?): GetItemsRequest {
        return request.copy(nameStartsWith = s)
    }

    @JvmStatic
    fun ErrorContent(modifier: Modifier, state: ItemDetailsState, okOnClickLambda: () -> Any?, reloadOnClickLambda: () -> Any?, composer: Composer, changed: Int) {
        composer.startRestartGroup(2008446787)
        val flags =
            changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changedInstance(state)) 32 else 16) or
                (if (composer.changedInstance(okOnClickLambda)) 256 else 128) or (if (composer.changedInstance(reloadOnClickLambda))
            2048 else 1024)
        if (composer.shouldExecute(
                flags and 1,
                (flags and 1171)
                        != 1170
            )
        ) {
            val textStyle =
                TextStyle.copyOf(composer.consume(TypeScaleLocals.localTypeScale).largeStyle, Color.defaultContent, 0L, null, null, 0L, 0L, null, 16777214)
            val topBar = SharedLaunchers.composableLambda(
                -478301708,
                ErrorContentLambdas(state,
                    okOnClickLambda,
                    modifier,
                    reloadOnClickLambda),
                composer
            )
            TextStyleLocals.provide(
                textStyle, topBar, composer,
                48
            )
        } else composer.skipToGroupEnd()
        val s = composer.endRestartGroup()
        if (s != null) s.updateScope(ErrorContentLambdas(modifier, state, okOnClickLambda, reloadOnClickLambda, changed))
    }

    @JvmStatic
    fun throwSerializerNotFound(type: KClass<*>) {
        throw SerializationException(
            "Serializer for class '${type.simpleName() ?: "<local class name not available>"}' is not found."
                    + ("\nPlease ensure that class is marked as '@Serializable'"
                    + " and that the serialization compiler plugin is applied.\n")
        )
    }

    @JvmStatic
    fun ItemDetailsScreen(itemId: UUID, composer: Composer, changed: Int) {
        composer.startRestartGroup(-2024549286)
        val dirty = if (composer.changedInstance(itemId))
            changed or 4
        else
            changed or 2

        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val empty = ComposerSentinels.EMPTY
            // Each dependency is injected once and remembered. It is re-injected only when the DI
            // scope changes, so recompositions do not look the dependency up again.
            val repositoryScope = DependencyScopes.current(composer)
            val repositoryChanged = composer.changed(null) or composer.changed(repositoryScope)
            val rememberedRepository = composer.rememberedValue()
            val itemRepository = (if (repositoryChanged || rememberedRepository === empty)
                SharedHelpers.inject(ItemRepository::class.java, repositoryScope, null, null, composer)
            else rememberedRepository) as ItemRepository
            val playbackScope = DependencyScopes.current(composer)
            val playbackChanged = composer.changed(null) or composer.changed(playbackScope)
            val rememberedPlayback = composer.rememberedValue()
            val playbackHandler = (if (playbackChanged || rememberedPlayback === empty)
                SharedHelpers.inject(PlaybackStateHandler::class.java, playbackScope, null, null, composer)
            else rememberedPlayback) as PlaybackStateHandler
            val backdropScope = DependencyScopes.current(composer)
            val backdropChangedScope = composer.changed(null) or composer.changed(backdropScope)
            val rememberedBackdrop = composer.rememberedValue()
            val backdropController = (if (backdropChangedScope || rememberedBackdrop === empty)
                SharedHelpers.inject(BackdropController::class.java, backdropScope, null, null, composer)
            else rememberedBackdrop) as BackdropController
            val owner = ViewModelOwners.current(composer)
            // Without a ViewModelStoreOwner in composition the screen cannot get its view model,
            // so it throws immediately.
            if (owner == null) {
                Failures.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val extras = MixedUiHelpers.creationExtrasOf(owner)
            val viewModelScope = DependencyScopes.current(composer)
            val detailsViewModel = CommonSingletons.resolveViewModel(
                ClassRefs.kotlinClass(ItemDetailsViewModel::class.java), owner.store(), extras, null, viewModelScope, null
            ) as ItemDetailsViewModel
            val events = detailsViewModel.events
            val eventState = ComposeRuntimeHelpers.collectState(events, events.value, composer, 0, 0)
            // The load effect is keyed on itemId. Moving to another item relaunches LoadItemTask,
            // while recompositions for the same item do not.
            val loadChanged = composer.changedInstance(detailsViewModel) or composer.changedInstance(itemId)
            var loadEffect = composer.rememberedValue()
            if (loadChanged || loadEffect === empty) {
                loadEffect = LoadItemTask(detailsViewModel, itemId, null, 13)
                composer.updateRememberedValue(loadEffect)
            }
            Effects.launched(loadEffect as (Any?, Any?) -> Any?, composer, itemId)
            val details = detailsViewModel.details
            val detailsState = ComposeRuntimeHelpers.collectState(details, details.value, composer, 0, 0)
            // While details are still null, the restart group is closed here and the function
            // returns. The restart lambda uses a different selector from the normal exit, so a
            // later emission recomposes this screen from the top.
            if ((detailsState.value as ItemDetailsState?) == null) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope(DetailsScreenRestart(itemId, changed, 0))
                    return
                }
                return
            }
            val currentDetails = detailsState.value as ItemDetailsState?
            val dto = currentDetails?.item
            // Backdrop syncing is keyed on the item itself, so it reruns only when the loaded item
            // changes.
            val backdropChanged = composer.changedInstance(backdropController) or composer.changed(detailsState)
            var backdropEffect = composer.rememberedValue()
            if (backdropChanged || backdropEffect === empty) {
                backdropEffect = BackdropSyncTask(backdropController, detailsState, null, 0)
                composer.updateRememberedValue(backdropEffect)
            }
            Effects.launched(backdropEffect as (Any?, Any?) -> Any?, composer, dto)
            val event = eventState.value as ItemDetailsEvent?
            val eventChanged = composer.changed(eventState) or composer.changedInstance(playbackHandler)
            var eventEffect = composer.rememberedValue()
            if (eventChanged || eventEffect === empty) {
                eventEffect = EventHandlingTask(playbackHandler, eventState, null, 0)
                composer.updateRememberedValue(eventEffect)
            }
            Effects.launched(eventEffect as (Any?, Any?) -> Any?, composer, event)
            // One FocusRequester is remembered for the screen's lifetime, so the focus effect and
            // the content modifier share it.
            var rememberedFocus = composer.rememberedValue()
            if (rememberedFocus === empty) {
                rememberedFocus = FocusRequester()
                composer.updateRememberedValue(rememberedFocus)
            }
            val focusHandle = rememberedFocus as FocusRequester
            val topStart = UiConstants.startAlignment
            val measurePolicy = BoxLayouts.measurePolicyFor(topStart, false)
            val keyHash = composer.compositeKeyHashCode
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val locals = composer.currentLocals()
            val emptyModifier = EmptyModifier.instance
            val materialized = MixedUiHelpers.materialize(composer, emptyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(UiLayoutNode.factory)
            } else composer.useNode()
            ComposeRuntimeHelpers.updateNode(UiConstants.setMeasurePolicy, composer, measurePolicy)
            ComposeRuntimeHelpers.updateNode(UiConstants.setLocals, composer, locals)
            ComposeRuntimeHelpers.updateNode(UiConstants.setKeyHash, composer, hash)
            ComposeRuntimeHelpers.reconcileKeyHash(composer)
            ComposeRuntimeHelpers.updateNode(UiConstants.setModifier, composer, materialized)
            UiHelpers.renderBackdrop(0, composer)
            val shownDetails = detailsState.value as ItemDetailsState?
            val backdrop = shownDetails?.backdrop
            val boxScope = BoxScopes.instance
            val observed: State<*>
            // The backdrop branch has its own replace group, so the image's slots appear and
            // disappear cleanly when a backdrop becomes available or goes away.
            if (backdrop == null) {
                composer.startReplaceGroup(-1045681798)
                composer.end(false)
                observed = detailsState
            } else {
                composer.startReplaceGroup(-1045681797)
                // The image is aligned to the top start, faded by backdropFade and fixed at a
                // height of 75, which keeps it behind the upper part of the content.
                val imageModifier = SizeModifiers.height(OverlayModifiers.backdropFade(boxScope.align(emptyModifier, topStart)), 75.0F)
                val url = MixedComposeHelpers.imageUrl(backdrop, itemRepository, null, null, null, 30)
                val placeholder = backdrop.placeholderHash
                val ratio = backdrop.aspectRatio
                // A missing aspect ratio falls back to 1, so the image still gets a square box.
                val aspectRatio = ratio ?: 1.0F
                observed = detailsState
                RemoteImages.image(imageModifier, url, placeholder, null, aspectRatio, 0, null, composer, 0, 104)
                composer.end(false)
            }
            val contentModifier = CommonExtensions.focusRequester(boxScope.align(emptyModifier, UiConstants.contentAlignment), focusHandle)
            val loaded = observed.value as ItemDetailsState?
            if (loaded == null) {
                Failures.throwIllegalArgument("Required value was null.")
                return
            }
            // The two actions are remembered per view model. Selector 0 is passed as the ok action
            // and 1 as the reload action, so their identities stay stable across recompositions.
            val okChanged = composer.changedInstance(detailsViewModel)
            var onOk = composer.rememberedValue()
            if (okChanged || onOk === empty) {
                onOk = DetailsActions(detailsViewModel, 0)
                composer.updateRememberedValue(onOk)
            }
            val okAction = onOk as () -> Any?
            val reloadChanged = composer.changedInstance(detailsViewModel)
            var onReload = composer.rememberedValue()
            if (reloadChanged || onReload === empty) {
                onReload = DetailsActions(detailsViewModel, 1)
                composer.updateRememberedValue(onReload)
            }
            ErrorContent(contentModifier, loaded, okAction, onReload as () -> Any?, composer, 64)
            composer.end(true)
            // The focus effect is keyed on the requester, which never changes, so focus is
            // requested once after the content first enters composition.
            var focusEffect = composer.rememberedValue()
            if (focusEffect === empty) {
                focusEffect = FocusRequestTask(focusHandle, null, 4)
                composer.updateRememberedValue(focusEffect)
            }
            Effects.launched(focusEffect as (Any?, Any?) -> Any?, composer, focusHandle)
        } else composer.skipToGroupEnd()

        val s = composer.endRestartGroup()
        if (s != null) {
            s.updateScope(DetailsScreenRestart(itemId, changed, 1))
        }
    }

    @JvmStatic
    fun FakeBigItemRowReturn(
        visible: Boolean,
        onDismiss: () -> Any?,
        modifier: Modifier,
        alignment: Alignment,
        offset: Long,
        shape: Shape,
        containerColor: Long,
        content: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(1695729093)
        val flags = changed or (if (composer.changedBoolean(visible)) 4 else 2) or 0xb0180
        val currentModifier: Modifier
        val currentShape: Shape
        var color = containerColor
        if (composer.shouldExecute(
                flags and
                        1, (0x492493 and flags) != 4793490
            )
        ) {
            composer.startDefaults()
            val dirty: Int
            // When defaults are evaluated, modifier, shape and containerColor are replaced by
            // EmptyModifier, the standard popup shape and the palette's popupColor.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                dirty = flags and 0x380000.inv()
                currentModifier = modifier
                currentShape = shape
            } else {
                currentShape = PopupShapes.standard
                color = composer.consume(ColorLocals.localColors).popupColor
                dirty = flags and 0x380000.inv()
                currentModifier = EmptyModifier.instance
            }
            composer.endDefaults()

            val density = composer.consume(PlatformLocals.localDensity)
            val densityChanged = composer.changed(density)
            var rememberedPositioner = composer.rememberedValue()
            val empty = ComposerSentinels.EMPTY

            if (densityChanged || rememberedPositioner === empty) {
                // The positioner offset is packed as pixels: the x half is 0, and the y half is
                // the low 32-bit float of offset rounded to pixels. It is rebuilt only when
                // density changes.
                val packedOffset = (density.roundToPx(Float.fromBits(0)).toLong() shl 32) or
                        (density.roundToPx(java.lang.Float.intBitsToFloat((0xFFFFFFFFL and offset).toInt()))
                            .toLong() and 0xFFFFFFFFL)
                rememberedPositioner = PopupPositioner(alignment, packedOffset)
                composer.updateRememberedValue(rememberedPositioner)
            }
            val positioner = rememberedPositioner as PopupPositioner

            val transition = CommonExtensions.rememberTransition(
                visible,
                null, composer, dirty and 14, 2
            )

            val transitionState = transition.state
            val initial: Any?
            if (!transition.isSeeking()) {
                composer.startReplaceGroup(1666573488)
                val transitionChanged = composer.changed(transition)
                var rememberedInitial = composer.rememberedValue()
                if (transitionChanged || rememberedInitial === empty) {
                    val snapshot = SnapshotScopes.currentSnapshot()
                    val observer = snapshot?.readObserver()
                    // The previous observer state is restored in finally, so an exception while
                    // reading cannot leave the snapshot unobserved.
                    val previous = SnapshotScopes.enterNonObservable(snapshot)
                    try {
                        rememberedInitial = transitionState.currentValue()
                    } finally {
                        SnapshotScopes.exitNonObservable(snapshot, previous, observer)
                    }
                    composer.updateRememberedValue(rememberedInitial)
                }
                initial = rememberedInitial
                composer.end(false)
            } else {
                composer.startReplaceGroup(1666827533)
                composer.end(false)
                initial = transitionState.currentValue()
            }

            val initiallyVisible = initial as Boolean
            composer.startReplaceGroup(-1187082091)
            // Visible maps to alpha 1 and hidden to 0, both for the starting value here and for
            // the target below.
            val initialAlpha = if (initiallyVisible) 1.0f else 0.0f
            composer.end(false)
            val targetChanged = composer.changed(transition)
            var rememberedTarget = composer.rememberedValue()
            if (targetChanged || rememberedTarget === empty) {
                // The target and the current segment are derived states remembered per transition.
                // Reads follow the transition's changes without rebuilding the derived objects.
                rememberedTarget = StateFactories.derived(TransitionLambdas(transition, 2))
                composer.updateRememberedValue(rememberedTarget)
            }
            val targetVisible = (rememberedTarget as State<*>).value as Boolean
            composer.startReplaceGroup(-1187082091)
            val targetAlpha = if (targetVisible) 1.0f else 0.0f
            composer.end(false)

            val segmentChanged = composer.changed(transition)
            var rememberedSegment = composer.rememberedValue()
            if (segmentChanged || rememberedSegment === empty) {
                rememberedSegment = StateFactories.derived(TransitionLambdas(transition, 3))
                composer.updateRememberedValue(rememberedSegment)
            }
            val segment = (rememberedSegment as State<*>).value as Transition.Segment<*>
            composer.startReplaceGroup(-985243360)

            // A spring spec drives the alpha, so quick toggles reverse smoothly from the current
            // value instead of restarting.
            val spec = Animations.springSpec(0.0f, 7, null)

            composer.end(false)
            val animation = CommonExtensions.animateTransitionFloat(
                transition,
                initialAlpha,
                targetAlpha,
                spec,
                composer
            )

            // Alpha exactly 0 means fully hidden, so no popup is composed and no window exists;
            // any non-zero value keeps the popup present while it fades.
            if ((animation.valueState.value as Number).toFloat() == 0.0f) {
                composer.startReplaceGroup(61741565)
                composer.end(false)
            } else {
                composer.startReplaceGroup(60876665)
                var rememberedFocus = composer.rememberedValue()
                if (rememberedFocus === empty) {
                    rememberedFocus = FocusRequester()
                    composer.updateRememberedValue(rememberedFocus)
                }
                val focusHandle = rememberedFocus as FocusRequester
                PopupHost.popup(
                    positioner,
                    onDismiss,
                    PopupFlags(24),
                    SharedLaunchers.composableLambda(
                        -511679426, PopupContentLambda(
                            density,
                            currentModifier,
                            currentShape,
                            color,
                            focusHandle,
                            animation,
                            content
                        ), composer
                    ),
                    composer,
                    3504,
                    0
                )
                // The focus effect is remembered inside the visible branch. It is recreated and
                // relaunched each time the popup reappears after being fully hidden.
                var focusEffect = composer.rememberedValue()
                if (focusEffect === empty) {
                    focusEffect = FocusRequestTask(focusHandle, null, 5)
                    composer.updateRememberedValue(focusEffect)
                }
                Effects.launched(focusEffect as (Any?, Any?) -> Any?, composer, focusHandle)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
            currentModifier = modifier
            currentShape = shape
        }
        val s = composer.endRestartGroup()
        if (s != null) {
            s.updateScope(PopupRestart(
                visible,
                onDismiss,
                currentModifier,
                alignment,
                offset,
                currentShape,
                color,
                content,
                changed
            ))
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(stream: InputStream, length: Int): ByteArray? {
        val bytes = ByteArray(length)
        var offset = 0
        while (offset < length) {
            val read = stream.read(bytes, offset, length - offset)
            if (read < 0) {
                Failures.throwIllegalState(SharedHelpers.concatNumber("Not enough bytes to read: ", length))
                return null
            }
            offset += read
        }
        return bytes
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readCompressed(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
        val inflater = Inflater()
        return try {
            val output = ByteArray(uncompressedSize)
            val buffer = ByteArray(2048)
            var totalRead = 0
            var totalInflated = 0
            // The loop stops once the inflater reports the end of the stream, needs a dictionary,
            // or compressedSize input bytes have been counted.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                val read = stream.read(buffer)
                if (read < 0) {
                    throw IllegalStateException("Invalid zip data. Stream ended after $totalRead bytes. Expected $compressedSize bytes")
                }
                // Each chunk of up to 2048 bytes is handed to the inflater before inflating, and
                // output is written after what has already been produced.
                inflater.setInput(buffer, 0, read)
                val remaining = uncompressedSize - totalInflated
                try {
                    // totalRead grows only after a chunk inflates successfully. A
                    // DataFormatException is rethrown as IllegalStateException with the same
                    // message.
                    totalInflated += inflater.inflate(output, totalInflated, remaining)
                    totalRead += read
                } catch (e: DataFormatException) {
                    throw IllegalStateException(e.message)
                }
            }
            // The byte count must match compressedSize exactly. For example, expecting 500 but
            // counting 498 because the stream ended throws here.
            if (totalRead != compressedSize) {
                throw IllegalStateException("Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalRead")
            }
            if (!inflater.finished()) {
                throw IllegalStateException("Inflater did not finish")
            }
            output
        } finally {
            inflater.end()
        }
    }

    // Reads a little-endian unsigned value of the given byte count.
    @JvmStatic
    @Throws(IOException::class)
    fun readLong(stream: InputStream, size: Int): Long {
        // Little-endian means the first byte is least significant: reading [0x34, 0x12] with size
        // 2 gives 0x1234. A size above 8 shifts bytes beyond the 64 bits.
        val bytes = readBytes(stream, size)
        var value = 0L
        for (index in 0 until size) {
            // Masking with 0xff stops sign extension, so byte 0xF0 adds 240, not -16.
            value += (bytes!![index].toInt() and 0xff).toLong() shl (index shl 3)
        }
        return value
    }

    @JvmStatic
    fun launchItemAction(row: ItemRowAdapter, repository: ItemRepository, host: BaseFragment, entry: RowItem, onDone: () -> Any?) {
        if (entry is ContentRowItem && entry !is CollectionRowItem) {
            val dto = entry.item
            if (dto != null) {
                SharedLaunchers.launchDefault(
                    LifecycleScopes.lifecycleScopeOf(host.lifecycleOwner), null, null,
                    ItemActionTask(onDone, repository, dto, row, entry, null, 3), 3
                )
            }
        }
    }

    // Unlinks the key from the ordered registry, retrying until the swap succeeds.
    @JvmStatic
    fun removeFromRegistry(key: androidx.compose.runtime.RecomposerInfo?) {
        // Lock-free update: build a new immutable set from the current one and compare-and-set it
        // in, retrying if another thread replaced the set in the meantime.
        val registry = GlobalRegistries.entries
        do {
            val current = registry.value as OrderedLinkedSet
            var links = current.links
            val entry = links.get(key) as LinkEntry?
            val updated: OrderedLinkedSet
            if (entry == null) {
                updated = current
            } else {
                var previous = entry.previous
                val next = entry.next
                val root = links.root
                // The key is removed from the hash structure using its hashCode, or 0 for null.
                // The count drops by one only when the root actually changed, and an emptied root
                // becomes the shared EMPTY map.
                val newRoot = root.remove(key?.hashCode() ?: 0, key, 0)
                if (root !== newRoot) {
                    links = if (newRoot == null) {
                        PersistentLinkMap.EMPTY
                    } else {
                        PersistentLinkMap(newRoot, links.count - 1)
                    }
                }
                val end = UiConstants.chainEnd
                // The neighbours are relinked around the removed entry. The previous entry's next
                // becomes next, and the next entry's previous becomes previous; chainEnd marks
                // that no neighbour exists on that side.
                if (previous !== end) {
                    val previousEntry = links.get(previous) as LinkEntry
                    links = links.withEntry(previous, LinkEntry(previousEntry.previous, next))
                }
                if (next !== end) {
                    val nextEntry = links.get(next) as LinkEntry
                    links = links.withEntry(next, LinkEntry(previous, nextEntry.next))
                }
                // If the removed entry had no predecessor it was first, so next becomes the new
                // first key. If it had no successor it was last, so previous becomes the new last
                // key; otherwise the existing last key stays.
                val first = if (previous !== end) current.firstKey else next
                if (next !== end) {
                    previous = current.lastKey
                }
                updated = OrderedLinkedSet(first, previous, links)
            }
            // An absent key leaves the set unchanged, so the function returns without attempting a
            // swap.
            if (current === updated) {
                return
            }
        } while (!registry.compareAndSet(current, updated))
    }

    @JvmStatic
    fun toStateFlow(flow: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initial: Any?): StateFlow<Any?> {
        val fusion = fuseFlow(flow, 1)
        val state = StateCells.create(initial)
        val context = fusion.context
        val upstream = fusion.upstream
        // With the eager policy the sharing coroutine is dispatched normally. Any other policy
        // starts it undispatched, so it runs in the caller's thread until its first suspension.
        val job = SharedLaunchers.launchWith(
            scope, context,
            if (started == StartPolicies.eager) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED,
            SharingTask(started, upstream, state, initial, null)
        )
        return ReadOnlyStateWrapper(state, job)
    }

    @JvmStatic
    fun toBitmap(image: RenderImage): Bitmap {
        val width = image.width()
        val height = image.height()
        val isBitmapImage = image is BitmapRenderImage
        var config: Bitmap.Config? = if (isBitmapImage) {
            image.bitmap.config
        } else {
            null
        }
        if (config == null) {
            config = Bitmap.Config.ARGB_8888
        }
        if (isBitmapImage) {
            val source = image.bitmap
            // The config check compares with the resolved config, so a source bitmap with a null
            // config never matches once ARGB_8888 has been substituted.
            if (source.width == width && source.height == height && source.config == config) {
                return source
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, config)
        image.draw(Canvas(bitmap))
        return bitmap
    }

    // Caps the text at 5000 chars without splitting a surrogate pair.
    @JvmStatic
    fun trimToMaxLength(text: CharSequence): CharSequence {
        if (text.length <= 5000) {
            return text
        }
        // Example: if char 4999 is a high surrogate and char 5000 its low half, cutting at 5000
        // would leave half a pair, so only 4999 chars are kept.
        if (Character.isHighSurrogate(text[4999]) && Character.isLowSurrogate(text[5000])) {
            return CharSequences.takeFirst(4999, text)
        }
        return CharSequences.takeFirst(5000, text)
    }

    @JvmStatic
    fun attachDiagnostics(error: Throwable, provider: () -> Any?): Boolean {
        val apiLevel = PlatformInfo.apiLevel
        var attached: Throwable? = null
        val suppressed: List<*>
        // Below KitKat the suppressed list is read through a cached reflective getter. A missing
        // getter or a null result counts as no suppressed exceptions.
        if (apiLevel != null && apiLevel < Build.VERSION_CODES.KITKAT) {
            val getter = ReflectionCache.suppressedGetter
            if (getter != null) {
                val result = getter.invoke(error)
                suppressed = if (result != null) {
                    (result as Array<Throwable>).asList()
                } else {
                    EmptyItems.instance
                }
            } else {
                suppressed = EmptyItems.instance
            }
        } else {
            suppressed = error.suppressed.asList()
        }
        val count = suppressed.size
        var found = false
        // Any existing attachment ends the call at once, so calling this twice for the same error
        // never stacks attachments.
        for (index in 0 until count) {
            if (DiagnosticsAttachment.isAttachment(suppressed[index] as Throwable?)) {
                return false
            }
        }
        try {
            val report = provider.invoke() as DiagnosticsReport?
            if (report != null) {
                val entries = report.entries
                // A muted report has its entries cast one by one, but found stays false, so no
                // attachment is added.
                if (report.muted) {
                    val size = entries.size
                    for (index in 0 until size) {
                        entries[index] as DiagnosticEntry
                    }
                } else if (!entries.isEmpty()) {
                    found = true
                }
            }
            if (found) {
                attached = DiagnosticsAttachment.of(Objects.requireNonNull(report))
            }
        } catch (t: Throwable) {
            attached = t
        }
        if (attached != null) {
            CommonExtensions.addSuppressedTo(error, attached)
        }
        return found
    }

    // Writes the value little-endian using the given byte count.
    @JvmStatic
    @Throws(IOException::class)
    fun writeLong(stream: OutputStream, value: Long, size: Int) {
        val bytes = ByteArray(size)
        for (index in 0 until size) {
            // Example: value 0x1234 with size 2 writes [0x34, 0x12]. Bytes beyond size are
            // dropped, and a size above 8 writes zeros for the extra positions.
            bytes[index] = (value shr (index shl 3) and 0xffL).toByte()
        }
        stream.write(bytes)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeShort(stream: ByteArrayOutputStream, value: Int) {
        writeLong(stream, value.toLong(), 2)
    }

    @JvmStatic
    fun toDrawable(image: RenderImage, resources: Resources): Drawable {
        if (image is DrawableRenderImage) {
            return image.drawable
        }
        if (image is BitmapRenderImage) {
            val bitmap = image.bitmap
            return BitmapDrawable(resources, bitmap)
        }
        return RenderImageDrawable(image)
    }

    @JvmStatic
    fun asRenderImage(drawable: Drawable): RenderImage {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            return BitmapRenderImage(bitmap)
        }
        return DrawableRenderImage(drawable)
    }

    @JvmStatic
    fun elementNames(descriptor: SerialDescriptor): Set<Any?> {
        if (NamedElementsProvider.isProvider(descriptor)) {
            return NamedElementsProvider.elementNames(descriptor)
        }
        val names = HashSet<Any?>(descriptor.elementsCount)
        val count = descriptor.elementsCount
        for (index in 0 until count) {
            names.add(descriptor.getElementName(index))
        }
        return names
    }

    @JvmStatic
    fun checkStartEndRange(startIndex: Int, endIndex: Int, size: Int) {
        if (startIndex >= 0 && endIndex <= size) {
            if (startIndex <= endIndex) {
                return
            }
            Failures.throwIllegalArgument(SharedHelpers.joinPair(startIndex, endIndex, "startIndex: ", " > endIndex: "))
            return
        }
        IndexErrors.throwOutOfBounds(TextBuilders.builderOf("startIndex: ", startIndex, ", endIndex: ", endIndex, ", size: "), size)
    }

    @JvmStatic
    fun checkFromToRange(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex <= toIndex) {
                return
            }
            Failures.throwIllegalArgument(SharedHelpers.joinPair(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            return
        }
        IndexErrors.throwOutOfBounds(TextBuilders.builderOf("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: "), size)
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var packageName: String? = context.packageName
        // Any result other than -1 from the context check counts as granted at the permission
        // level. The app-op check below runs only for permissions that map to an op.
        if (context.checkPermission(permission, pid, uid) != -1) {
            val op = AppOpsManager.permissionToOp(permission)
            if (op != null) {
                // Without a package name, the first package registered for the uid is used. A uid
                // with no packages is reported as denied.
                if (packageName == null) {
                    val packages = context.packageManager.getPackagesForUid(uid)
                    if (packages == null || packages.size <= 0) {
                        return -1
                    }
                    packageName = packages[0]
                }
                val currentUid = android.os.Process.myUid()
                val currentPackage = context.packageName
                val mode: Int
                // For the calling app's own uid and package on Q and later, the op is checked for
                // the binder's calling uid and then for the context's op package. A missing
                // AppOpsManager counts as mode 1, which is not 0 and therefore denied.
                if (currentUid == uid && currentPackage == packageName) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val appOps = context.getSystemService(AppOpsManager::class.java)
                        val callingUid = Binder.getCallingUid()
                        var result = if (appOps == null) {
                            1
                        } else {
                            appOps.checkOpNoThrow(op, callingUid, packageName)
                        }
                        if (result == 0) {
                            val opPackage = ContextPackages.opPackageName(context)
                            result = if (appOps != null) appOps.checkOpNoThrow(op, uid, opPackage) else 1
                        }
                        mode = result
                    } else {
                        // Before Q, or for another uid or package, the op is noted as a proxy
                        // operation for the package instead of only being checked.
                        mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                    }
                } else {
                    mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                }
                // Any mode other than 0 is reported as -2, so both errored and ignored ops count
                // as denied.
                if (mode != 0) {
                    return -2
                }
            }
            return 0
        }
        return -1
    }

    @JvmStatic
    fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
        var descriptors = list
        if (descriptors == null || descriptors.isEmpty()) {
            descriptors = null
        }
        if (descriptors != null) {
            return descriptors.toTypedArray()
        }
        return emptyDescriptors
    }

    @JvmStatic
    @Throws(IOException::class)
    fun compress(bytes: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_SPEED)
        val output = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(output, deflater).use { it.write(bytes) }
        } finally {
            deflater.end()
        }
        return output.toByteArray()
    }

    // Merges the requested buffer with an upstream buffered flow where possible.
    @JvmStatic
    fun fuseFlow(flow: Flow<Any?>, capacity: Int): FusionResult {
        val defaultCapacity = ChannelSettings.defaultBufferSize
        // The starting size is the default buffer minus the requested capacity, or 0 when capacity
        // is at least the default. A capacity of 1 gives one less than the default.
        var bufferSize = (if (capacity >= defaultCapacity) capacity else defaultCapacity) - capacity
        val suspend = BufferOverflow.SUSPEND
        if (flow is ChannelFlow<*>) {
            val overflow = flow.overflow
            val upstream = flow.upstreamFlow()
            if (upstream != null) {
                val declared = flow.bufferCapacity
                // An upstream that declares a concrete capacity, anything other than -3, -2 or 0,
                // keeps that capacity.
                if (declared != -3 && declared != -2 && declared != 0) {
                    bufferSize = declared
                } else if (overflow == suspend) {
                    if (declared == 0) {
                        bufferSize = 0
                    }
                } else if (capacity == 0) {
                    bufferSize = 1
                } else {
                    bufferSize = 0
                }
                // Fusing drops the ChannelFlow wrapper: its upstream is collected directly, using
                // the wrapper's context and overflow mode.
                return FusionResult(bufferSize, overflow, flow.context, upstream)
            }
        }
        // Flows that cannot be fused are collected as they are, with SUSPEND overflow and an empty
        // context.
        return FusionResult(bufferSize, suspend, EmptyTaskContext.instance, flow)
    }

    @JvmStatic
    fun containsPoint(node: Modifier.Node, position: Long): Boolean {
        if (node.baseNode.isAttached) {
            val coordinator = node.requireLayoutCoordinates()
            if (coordinator.isAttached) {
                val origin = coordinator.localToRoot(0L)
                val left = Float.fromBits((origin shr 32).toInt())
                val top = Float.fromBits((origin and 0xffffffffL).toInt())
                val size = node.size
                val bottom = (size and 0xffffffffL).toInt() + top
                val x = Float.fromBits((position shr 32).toInt())
                // Example: origin (10, 20) and size 100×50 accept x from 10 to 110 and y from 20
                // to 70, so (110, 70) is inside and (111, 70) is not.
                if (left <= x && x <= (size shr 32).toInt() + left) {
                    val y = Float.fromBits((position and 0xffffffffL).toInt())
                    if (top <= y && y <= bottom) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return PlatformApi.createAsyncHandler(looper)
        }
        try {
            return Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                .newInstance(looper, null, java.lang.Boolean.TRUE)
        } catch (e: IllegalAccessException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the constructor is passed on unchanged when it is a
            // RuntimeException or an Error. Any other cause is wrapped and thrown, so the null
            // return is reached only if wrapAndThrow returns.
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            if (cause is Error) {
                throw cause
            }
            ThrowHelpers.wrapAndThrow(cause)
            return null
        }
    }

    @JvmStatic
    fun asNullable(serializer: KSerializer<*>): KSerializer<*> {
        if (serializer.descriptor.isNullable) {
            return serializer
        }
        @Suppress("UNCHECKED_CAST")
        return (serializer as KSerializer<Any>).nullable
    }

    @JvmStatic
    fun invalidateNode(node: LayoutModifierNode) {
        node.invalidateMeasurement()
    }

    @JvmStatic
    fun isIdentity(values: FloatArray): Boolean {
        if (values.size < 16) {
            return false
        }
        return values[0] == 1.0F && values[1] == 0.0F && values[2] == 0.0F && values[3] == 0.0F && values[4] == 0.0F && values[5] == 1.0F
                && values[6] == 0.0F && values[7] == 0.0F && values[8] == 0.0F && values[9] == 0.0F && values[10] == 1.0F && values[11] == 0.0F
                && values[12] == 0.0F && values[13] == 0.0F && values[14] == 0.0F && values[15] == 1.0F
    }

    @JvmStatic
    fun classifierOf(type: KType): KClass<*>? {
        val classifier = type.classifier()
        if (classifier is KClass<*>) {
            return classifier
        }
        // Any classifier that is not a KClass throws.
        Failures.throwIllegalArgumentWith(classifier, "Only KClass supported as classifier, got ")
        return null
    }

    @JvmStatic
    fun layoutView(view: android.view.View, node: LayoutInfo) {
        val origin = node.coordinates.localToRoot(0L)
        val x = Math.round(Float.fromBits((origin shr 32).toInt()))
        val y = Math.round(Float.fromBits((origin and 0xffffffffL).toInt()))
        view.layout(x, y, view.measuredWidth + x, view.measuredHeight + y)
    }

    @JvmStatic
    fun withLayoutElement(modifier: Modifier, state: ScrollableState, provider: () -> Any?, axis: Orientation, enabled: Boolean): Modifier {
        return modifier.then(StateElement(state, provider, axis, enabled))
    }
}
