/*
 * Composes a full-width, focusable box that holds the controls overlay, drawn over a background
 * whose opacity follows a progress fraction. Compose calls invoke with the composer and change
 * flags. invoke builds the modifier chain, emits one layout node with a box measure policy for the
 * given alignment, and renders controlsOverlay inside it, with the supplied content wrapped in the
 * padding. A state setter over controlsShown is remembered once and passed to the overlay as its
 * callback.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaybackHeader implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final PaddingValues padding;
    public final Alignment alignment;
    /**
     * progress.fraction is read on every recomposition to scale the background alpha.
     */
    public final ProgressHolder progress;
    public final PlayStateModel playState;
    public final OverlayState overlay;
    public final ControlColors colors;
    public final StateHolder controlsShown;
    public final ComposableLambda content;

    public PlaybackHeader(
            Modifier modifier,
            long color,
            PaddingValues padding,
            Alignment alignment,
            ProgressHolder progress,
            PlayStateModel playState,
            OverlayState overlay,
            ControlColors colors,
            StateHolder controlsShown,
            ComposableLambda content) {
        this.modifier = modifier;
        this.color = color;
        this.padding = padding;
        this.alignment = alignment;
        this.progress = progress;
        this.playState = playState;
        this.overlay = overlay;
        this.colors = colors;
        this.controlsShown = controlsShown;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer uiComposer = (Composer) composer;
        int flags = (Integer) changed;
        // Skips the body when the low two flag bits equal 2 and the composer allows skipping;
        // skipToGroupEnd then keeps the previous output.
        if (uiComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
            Modifier filled = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            // The background alpha is the color's own alpha times the progress fraction: alpha 0.8
            // at fraction 0.5 gives 0.4, and fraction 0 makes the background fully transparent.
            float alpha = ColorUtils.alpha(color);
            float progressValue = ((Number) progress.fraction.getValue()).floatValue();
            Modifier background = GraphicsHelpers.background(filled, ColorUtils.withAlpha(color, progressValue * alpha), RectangleShapeKt.getRectangleShape());
            // Padding comes after the background in the chain, so the colored area includes the
            // padding, and the whole padded box is both a focus group and focusable.
            Modifier padded = FocusModifiers.focusGroup(PaddingKt.padding(background, padding));
            Modifier focusModifier = InteractionModifiers.focusable(padded, null, uiComposer, 0, 1);
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicyFor(alignment, false);
            long l = uiComposer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int: for 0x100000002 the high word 1 is XORed into
            // the low word, giving 3.
            int hashCode = (int) (l ^ (l >>> 32));
            CompositionLocalMap locals = uiComposer.getCurrentCompositionLocalMap();
            Modifier materialized = SharedUtils.materializeModifier(uiComposer, focusModifier);
            uiComposer.startReusableNode();
            // On first composition a new layout node is created; on later passes the existing node
            // is reused and only updated below.
            if (uiComposer.getInserting()) {
                uiComposer.createNode(NodeFactories.layoutNode);
            } else {
                uiComposer.useNode();
            }
            ComposeRuntimeHelpers.updateNode(UiConstants.setMeasurePolicy, uiComposer, measurePolicy);
            ComposeRuntimeHelpers.updateNode(UiConstants.setLocals, uiComposer, locals);
            ComposeRuntimeHelpers.updateNode(UiConstants.setKeyHash, uiComposer, hashCode);
            ComposeRuntimeHelpers.reconcileKeyHash(uiComposer);
            ComposeRuntimeHelpers.updateNode(UiConstants.setModifier, uiComposer, materialized);
            Object j = uiComposer.rememberedValue();
            // Built only on first composition, so it keeps the holder captured at that time.
            if (j == ComposerSentinels.EMPTY) {
                j = new StateSetter(controlsShown, (byte) 5);
                uiComposer.updateRememberedValue(j);
            }
            Function1<Object, Object> timerCallback = (Function1<Object, Object>) j;
            ComposableLambda content = SharedLaunchers.composableLambda(-1682672801, new ContentLambda(this.content, padding, (byte) 3), uiComposer);
            UiHelpers.controlsOverlay(playState, timerCallback, null, overlay, colors, content, uiComposer, 196656);
            // Closes the node opened by startReusableNode, so the overlay emitted above becomes
            // its child.
            uiComposer.endNode();
        } else {
            uiComposer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
