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

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Draws a full-width focusable box whose background alpha follows playback progress, then lays the
 * controls overlay on top.
 */
public final class PlaybackHeader implements Function2 {
    public final Modifier modifier;
    public final long itemId;
    public final PaddingValues itemRef;
    public final Alignment actions;
    public final ProgressHolder progress;
    public final PlayStateModel playState;
    public final OverlayState overlay;
    public final ControlColors colors;
    public final StateHolder dispatcher;
    public final ComposableLambda scope;

    public PlaybackHeader(
            Modifier modifier,
            long itemId,
            PaddingValues itemRef,
            Alignment actions,
            ProgressHolder progress,
            PlayStateModel playState,
            OverlayState overlay,
            ControlColors colors,
            StateHolder dispatcher,
            ComposableLambda scope) {
        this.modifier = modifier;
        this.itemId = itemId;
        this.itemRef = itemRef;
        this.actions = actions;
        this.progress = progress;
        this.playState = playState;
        this.overlay = overlay;
        this.colors = colors;
        this.dispatcher = dispatcher;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer uiComposer = (Composer) composer;
        int flags = (Integer) changed;
        // Recomposition is skipped only when flags & 3 equals 2 and the composer agrees.
        if (uiComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
            Modifier filled = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            // The color's own alpha is scaled by the progress fraction. For example, alpha 0.8 at
            // fraction 0.5 gives 0.4.
            float ratio = ColorUtils.alpha(itemId);
            float progressValue = ((Number) progress.fraction.getValue()).floatValue();
            Modifier background = GraphicsHelpers.background(filled, ColorUtils.withAlpha(itemId, progressValue * ratio), RectangleShapeKt.getRectangleShape());
            Modifier padded = FocusModifiers.focusGroup(PaddingKt.padding(background, itemRef));
            Modifier focusModifier = InteractionModifiers.focusable(padded, null, uiComposer, 0, 1);
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicyFor(actions, false);
            long l = uiComposer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XOR-ing its high and low halves.
            int hashCode = (int) (l ^ (l >>> 32));
            CompositionLocalMap locals = uiComposer.getCurrentCompositionLocalMap();
            Modifier materialized = SharedUtils.materializeModifier(uiComposer, focusModifier);
            // A node is created on insert and reused otherwise. The setters that follow must run
            // before end(true).
            uiComposer.startReusableNode();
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
            // Built only on first composition, so it keeps the dispatcher captured at that time.
            if (j == ComposerSentinels.EMPTY) {
                j = new StateSetter(dispatcher, (byte) 5);
                uiComposer.updateRememberedValue(j);
            }
            Function1<Object, Object> timerCallback = (Function1<Object, Object>) j;
            ComposableLambda content = SharedLaunchers.composableLambda(-1682672801, new ContentLambda(scope, itemRef, (byte) 3), uiComposer);
            UiHelpers.controlsOverlay(playState, timerCallback, null, overlay, colors, content, uiComposer, 196656);
            uiComposer.endNode();
        } else {
            uiComposer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
