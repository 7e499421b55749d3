package unnamed;

/**
 * Draws a full-width focusable box whose background alpha follows playback progress, then lays the
 * controls overlay on top.
 */
public final class PlaybackHeader implements Lambda2 {
    public final UiModifier modifier;
    public final long itemId;
    public final PaddingSpec itemRef;
    public final ContentAlignment actions;
    public final ProgressHolder progress;
    public final PlayStateModel playState;
    public final OverlayState overlay;
    public final ControlColors colors;
    public final StateHolder dispatcher;
    public final KeyedDescriptor scope;

    public PlaybackHeader(
            UiModifier modifier,
            long itemId,
            PaddingSpec itemRef,
            ContentAlignment actions,
            ProgressHolder progress,
            PlayStateModel playState,
            OverlayState overlay,
            ControlColors colors,
            StateHolder dispatcher,
            KeyedDescriptor scope) {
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
        UiComposer uiComposer = (UiComposer) composer;
        int flags = (Integer) changed;
        // Recomposition is skipped only when flags & 3 equals 2 and the composer agrees.
        if (uiComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            UiModifier filled = SizeModifiers.fillWidth(modifier, 1.0F);
            // The color's own alpha is scaled by the progress fraction. For example, alpha 0.8 at
            // fraction 0.5 gives 0.4.
            float ratio = ColorUtils.alpha(itemId);
            float progressValue = ((Number) progress.fraction.getValue()).floatValue();
            UiModifier background = BackgroundModifiers.background(filled, ColorUtils.withAlpha(itemId, progressValue * ratio), Shapes.RECTANGLE);
            UiModifier padded = FocusModifiers.focusGroup(PaddingModifiers.padding(background, itemRef));
            UiModifier focusModifier = InteractionModifiers.focusable(padded, null, uiComposer, 0, 1);
            LayoutPolicy measurePolicy = BoxLayouts.measurePolicy(actions, false);
            long l = uiComposer.compoundKeyHash;
            // Folds the 64-bit key hash into an int by XOR-ing its high and low halves.
            int hashCode = (int) (l ^ (l >>> 32));
            LocalValues locals = uiComposer.currentLocals();
            UiModifier materialized = SharedUtils.materializeModifier(uiComposer, focusModifier);
            // A node is created on insert and reused otherwise. The setters that follow must run
            // before end(true).
            uiComposer.startReusableNode();
            if (uiComposer.inserting) {
                uiComposer.createNode(NodeFactories.LAYOUT_NODE);
            } else {
                uiComposer.useNode();
            }
            NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, uiComposer, measurePolicy);
            NodeUpdater.set(NodeSetters.SET_LOCALS, uiComposer, locals);
            Integer keyHash = hashCode;
            NodeUpdater.set(NodeSetters.SET_KEY_HASH, uiComposer, keyHash);
            NodeUpdater.updateCompositeKey(uiComposer);
            NodeUpdater.set(NodeSetters.SET_MODIFIER, uiComposer, materialized);
            Object j = uiComposer.rememberedValue();
            // Built only on first composition, so it keeps the dispatcher captured at that time.
            if (j == ComposeDefaults.EMPTY) {
                j = new StateSetter(dispatcher, (byte) 5);
                uiComposer.updateRememberedValue(j);
            }
            TimerCallback timerCallback = (TimerCallback) j;
            KeyedDescriptor content = RuntimeHelpers.rememberLambda(-1682672801, new ContentLambda(scope, itemRef, (byte) 3), uiComposer);
            UiHelpers.controlsOverlay(playState, timerCallback, null, overlay, colors, content, uiComposer, 196656);
            uiComposer.end(true);
        } else {
            uiComposer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
