/*
 * Composable functions in the Compose compiler's lowered form. Each opens a restart group and
 * folds the caller's $changed bits with the composer's own change checks into $dirty: per
 * parameter, 4 or 32 means changed and 2 or 16 means unchanged. The body runs only when
 * shouldExecute allows it; otherwise skipToGroupEnd keeps the previous output. Values derived from
 * parameters are cached through rememberedValue and rebuilt when their inputs change or the slot
 * is still empty. Each function ends by registering a restart lambda for recomposition.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function1;

public abstract class ComposeHelpersKt {
    /**
     * Spacing value that Decorated passes to the stack host.
     */
    public static final SpacingSpec DefaultDp = new SpacingSpec(30);

    public static final void ApplyContext(final ContentState content, final ContextTarget target, Composer composer, final int $changed) {
        composer.startRestartGroup(1904307118);

        // Example: content unchanged (2), target unchanged (16) and $changed 0 give 18, and 18 &
        // 19 equals 18, so the first shouldExecute argument is false and the body may be skipped.
        int $dirty = (composer.changed(content) ? 4 : 2) | $changed | (composer.changedInstance(target) ? 32 : 16);

        if (composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Context context = null;
            // The context is read only on API 28 and above and stays null below; the two replace
            // groups use distinct keys so each branch keeps its own slots.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                composer.startReplaceGroup(-1009482584);
                context = (Context) composer.consume(AndroidLocals.localContext);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1009433480);
                composer.endReplaceGroup();
            }

            // The effect lambda is rebuilt when target, content ((\$dirty & 14) == 4) or the
            // context changes; otherwise the remembered one is passed again.
            boolean invalid$iv = composer.changedInstance(target) | (($dirty & 14) == 4) | composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            if (invalid$iv || remembered == ComposerSentinels.EMPTY) {
                remembered = new ContextEffectLambda(target, context, content, (byte) 6);
                composer.updateRememberedValue(remembered);
            }

            EffectComposables.runEffect(null, null, (Function1<Object, Object>) remembered, composer, 0, 3);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures content, target and the caller's original $changed, not
            // $dirty.
            scope.updateScope(new RestartLambda((byte) 12, $changed, content, target));
        }
    }

    public static final void ThemedTint(int attr, long tint, Composer composer, int $changed) {
        composer.startRestartGroup(-1240244237);

        int $dirty;
        // The composer compares attr itself only when the caller leaves attr's bits (mask 6)
        // empty; tint follows the same rule with mask 48.
        if ((6 & $changed) == 0) {
            $dirty = $changed | (composer.changed(attr) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if ((48 & $changed) == 0) {
            $dirty |= composer.changed(tint) ? 32 : 16;
        }

        if (composer.shouldExecute((19 & $dirty) != 18, $dirty & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.localContext);

            boolean invalid$iv = composer.changed(context) | (14 & $dirty) == 4;
            Object remembered = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (invalid$iv || remembered == empty) {
                int[] attrs = new int[1];
                attrs[0] = attr;
                // Resolves the theme attribute to a resource id, using -1 when it is unresolved,
                // and recycles the TypedArray; the id stays cached until the context or attr
                // changes.
                TypedArray attributes = context.obtainStyledAttributes(attrs);
                remembered = Integer.valueOf(attributes.getResourceId(0, -1));
                attributes.recycle();
                composer.updateRememberedValue(remembered);
            }
            int resourceId = ((Number) remembered).intValue();
            // A -1 id draws nothing: the group is closed here with its own restart lambda (variant
            // 1) and the method returns, so the shared group ending below is not reached.
            if (resourceId == -1) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new TintRestartLambda(attr, tint, $changed, (byte) 1));
                    return;
                }
                return;
            }

            Painter painter = PainterLoader.loadPainter(resourceId, composer);
            // The tint object is cached separately and rebuilt only when tint changed ((\$dirty &
            // 112) == 32).
            boolean invalid$iv2 = (112 & $dirty) == 32;
            Object rememberedTint = composer.rememberedValue();
            if (invalid$iv2 || rememberedTint == empty) {
                // 16L leaves the image untinted
                rememberedTint = tint == 16L
                        ? null
                        : new ColorTint(tint, 5);
                composer.updateRememberedValue(rememberedTint);
            }
            BoxComposables.box(PainterLoader.paintModifier(Modifier.Companion.then(LayoutPresets.fullSize), painter, null, ScalePresets.fit, 0.0f, (ColorTint) rememberedTint, 22), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope2 = composer.endRestartGroup();
        if (scope2 != null) {
            scope2.updateScope(new TintRestartLambda(attr, tint, $changed, (byte) 0));
        }
    }

    public static final void Decorated(ContentState content, MediaModel media, ActionCallback focusRequesters, Composer composer, int $changed) {
        int $dirty;
        composer.startRestartGroup(-2040393164);
        // Bit 8 for content and bit 64 for media in $changed choose changedInstance over changed
        // for the comparison.
        if ((6 & $changed) == 0) {
            $dirty = (((8 & $changed) == 0 ? composer.changed(content) : composer.changedInstance(content)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if ((48 & $changed) == 0) {
            $dirty |= (((64 & $changed) == 0 ? composer.changed(media) : composer.changedInstance(media)) ? 32 : 16);
        }
        if ((384 & $changed) == 0) {
            $dirty |= composer.changedInstance(focusRequesters) ? 256 : 128;
        }
        // 147 keeps the three parameter flags plus bit 1; the masked value equals 146 only when
        // content (2), media (16) and focusRequesters (128) are all unchanged.
        if (composer.shouldExecute((147 & $dirty) != 146, $dirty & 1)) {
            // routeFlow is rebuilt when media changed, or when media's bit 64 is set and the
            // composer reports media changed now.
            boolean invalid$iv = ((112 & $dirty) == 32) || (((64 & $dirty) != 0) && composer.changed(media));
            Object remembered = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (invalid$iv || remembered == empty) {
                remembered = new DerivedValue(new WrappingLambda(new PairLambda(media, focusRequesters, (byte) 18), (byte) 19));
                composer.updateRememberedValue(remembered);
            }
            DerivedValue routeFlow = (DerivedValue) remembered;

            // onCommand is cached the same way, keyed on content's bits.
            boolean invalid$iv2 = ((14 & $dirty) == 4) || (((8 & $dirty) != 0) && composer.changedInstance(content));
            Object remembered2 = composer.rememberedValue();
            if (invalid$iv2 || remembered2 == empty) {
                remembered2 = new SingleArgLambda(content, (byte) 16);
                composer.updateRememberedValue(remembered2);
            }
            ActionCallback onCommand = (ActionCallback) remembered2;

            // body is a composable lambda under a fixed key that captures media and content.
            ComposableLambda body = SharedLaunchers.composableLambda(1315155414, new RestartLambda(media, content, (byte) 11), composer);
            StackComposables.host(routeFlow, onCommand, DefaultDp, body, composer, 3456, 0);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DecoratedRestartLambda(content, media, focusRequesters, $changed));
        }
    }

    public static final void Scaffold(final Modifier modifier, final ComposableLambda content, Composer composer, final int $changed) {
        composer.startRestartGroup(1392105195);
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= composer.changed(modifier) ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            $dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute((19 & $dirty) != 18, $dirty & 1)) {
            // Forwards modifier's bits (mask 14) as they are, adds the fixed bits 48 and 384, and
            // shifts content's bits (mask 112) up six places into mask 7168; for example, content
            // changed (32) becomes 2048.
            ContainerComposables.container(modifier, ArrangementPresets.DEFAULT, content, composer, ($dirty & 14) | 432 | (($dirty << 6) & 7168));
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModifierContentRestartLambda(modifier, content, $changed, (byte) 2));
        }
    }
}
