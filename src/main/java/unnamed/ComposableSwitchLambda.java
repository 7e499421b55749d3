/*
 * One object serves five different composable bodies. The constructor stores three captured values
 * and a kind, and invoke, called with a receiver scope, the composer and the dirty bit mask,
 * switches on kind, casts the captures to the types that branch expects and either emits UI or
 * skips the group. Kinds 0 and 1 wrap nested content in a text style, kind 2 renders a navigation
 * route, and kind 3 and every other kind each render one settings row.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jellyfin.sdk.model.api.BaseItemDto;

/**
 * Composable body shared by several call sites; {@code kind} selects which one runs.
 */
public final class ComposableSwitchLambda implements TriFunction {
    /**
     * Selects the branch in invoke: 0 to 3 each pick their own case and any other value falls to
     * the default case; the three captures must match the types that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final byte kind;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    public ComposableSwitchLambda(Object firstCapture, Object secondCapture, Object thirdCapture, byte kind) {
        this.kind = kind;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
    }

    /**
     * p1 is the receiver scope, p2 the Composer and p3 the boxed Integer of change flags; every
     * branch returns kotlin.Unit.INSTANCE unless it throws.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object firstCapture = this.firstCapture;
        Object secondCapture = this.secondCapture;
        Object thirdCapture = this.thirdCapture;
        
        switch (kind) {
            case 0: {
                RowState row = (RowState) firstCapture;
                androidx.compose.runtime.internal.ComposableLambda composableLambdaImpl = (androidx.compose.runtime.internal.ComposableLambda) secondCapture;
                androidx.compose.foundation.layout.BoxScope boxScope = (androidx.compose.foundation.layout.BoxScope) thirdCapture;
                androidx.compose.foundation.layout.RowScope receiver = (androidx.compose.foundation.layout.RowScope) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int dirty = (Integer) p3;
                // getClass() serves only as a null check: a null receiver throws
                // NullPointerException before anything is emitted.
                receiver.getClass();
                // The body runs unless the change flags allow skipping: with dirty 16, 16 & 0x11
                // is 16, so the first argument is false and the composer may skip; with dirty 17
                // the masked value is 17, so the body executes.
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Copies the primary style of the current typography with an emphasized font
                    // weight and provides it to a remembered nested lambda of kind 5 that receives
                    // the row state, inner content and box scope.
                    TextStyleProvider.provide(
                            TextStyleSpec.copyWith(((TypographySet) composer.consume(TypographyLocals.CURRENT)).primary,
                                    0L, 0L, FontWeightValues.EMPHASIZED, null, 0L, 0L, null, 16777211),
                            ComposeRuntimeUtils.INSTANCE.rememberLambda(-1112668190,
                                    new ContentLambdaSwitch(row, composableLambdaImpl, boxScope, (byte) 5), composer),
                            composer, 48);
                } else {
                    // Skipping leaves the content already emitted for this group in place instead
                    // of recomposing it.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            
            case 1: {
                BaseItemDto selectedItem = (BaseItemDto) firstCapture;
                ItemRepository itemRepository = (ItemRepository) secondCapture;
                ItemClickHandler clickOrGoToItem = (ItemClickHandler) thirdCapture;
                androidx.compose.foundation.lazy.LazyItemScope receiver = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int dirty = (Integer) p3;
                receiver.getClass();
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Same pattern as kind 0, but the style starts from the default text style
                    // with a 12 sp size, and the nested kind 6 lambda gets the selected item,
                    // repository and click handler.
                    TextStyleProvider.provide(
                            TextStyleSpec.copyWith(TextStyleSpec.DEFAULT, 0L, TextUnits.sp(12), null, null, 0L, 0L, null,
                                    16777213),
                            ComposeRuntimeUtils.INSTANCE.rememberLambda(-2052882230,
                                    new ContentLambdaSwitch(selectedItem, itemRepository, clickOrGoToItem, (byte) 6),
                                    composer),
                            composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            
            case 2: {
                NavEntry navBackStackEntry = (NavEntry) firstCapture;
                Navigator navCon = (Navigator) secondCapture;
                String startDestinationRoute = (String) thirdCapture;
                NavEntry receiver = (NavEntry) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int dirty = (Integer) p3;
                receiver.getClass();
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    String id = navBackStackEntry.route;
                    navCon.getClass();
                    Map routeLambdaMap = navCon.routeMap;
                    id.getClass();
                    // Looks up the exact route string of the back stack entry; null means no
                    // composable is registered for that route.
                    TriFunction routeLambda = (TriFunction) routeLambdaMap.get(id);
                    if (routeLambda == null) {
                        // The two branches use different replace-group keys, so Compose does not
                        // reuse the slots of one branch for the other when the route switches
                        // between found and missing.
                        composer.startReplaceGroup(-602350378);
                        startDestinationRoute.getClass();
                        TriFunction fallbackLambda = (TriFunction) routeLambdaMap.get(startDestinationRoute);
                        if (fallbackLambda == null) {
                            // Reached only when neither the entry's route nor the start
                            // destination is in the map; the message names both.
                            throw new IllegalStateException(("Unknown route " + id + ", fallback " + startDestinationRoute + " is invalid").toString());
                        }
                        Map arguments = navBackStackEntry.arguments;
                        arguments.getClass();
                        // An unknown route is shown as the start destination: a new NavEntry
                        // carries the start route with the original entry's arguments, so a
                        // missing "/x" with start "/home" renders the "/home" body using the
                        // arguments of "/x".
                        fallbackLambda.invoke(new NavEntry(startDestinationRoute, arguments), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-602105726);
                        routeLambda.invoke(navBackStackEntry, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            
            case 3: {
                SettingsModel settings = (SettingsModel) firstCapture;
                Context context = (Context) secondCapture;
                Navigator navigator = (Navigator) thirdCapture;
                androidx.compose.foundation.layout.PaddingValues paddingValues = (androidx.compose.foundation.layout.PaddingValues) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int dirty = (Integer) p3;
                paddingValues.getClass();
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Turns settings into Compose State, with SettingsModel.FALLBACK passed as the
                    // fallback; the option lambda below receives this state together with the
                    // bitrate options built from the context.
                    androidx.compose.runtime.State settingsState = StateCollectors.collect(settings, SettingsModel.FALLBACK, composer);
                    LinkedHashMap bitrateOptions = BitrateOptions.build(context);
                    androidx.compose.ui.Modifier preference = RouteModifiers.forRoute(androidx.compose.ui.Modifier.Companion, "/playback/max-bitrate", false, composer, 6);
                    boolean changedInvalidate = composer.changed(navigator);
                    Object value = composer.rememberedValue();
                    // The click action is rebuilt only when the navigator differs from the last
                    // composition or nothing has been remembered yet; otherwise the same instance
                    // is reused, so the row keeps a stable callback across recompositions.
                    boolean shouldCreateNew = changedInvalidate || value == ComposerSentinels.EMPTY;
                    if (shouldCreateNew) {
                        value = new NavigatorAction(navigator, (byte) 22);
                        composer.updateRememberedValue(value);
                    }
                    // Passes the remembered action, the bitrate title, the route modifier and a
                    // remembered kind 1 option lambda to SettingsItem.render.
                    SettingsItem.render((NoArgAction) value, SettingsTexts.bitrateTitle, preference, false, null, ComposeRuntimeUtils.INSTANCE.rememberLambda(1688581189, new BitrateOptionLambda(bitrateOptions, settingsState, (byte) 1), composer), null, null, composer, 12582960, 1912);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            
            // Same layout as case 3 but with navigator, context and player config as captures;
            // every kind outside 0 to 3 lands here.
            default: {
                Navigator navigator = (Navigator) firstCapture;
                Context context = (Context) secondCapture;
                PlayerConfig playerConfig = (PlayerConfig) thirdCapture;
                androidx.compose.foundation.layout.PaddingValues paddingValues = (androidx.compose.foundation.layout.PaddingValues) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int dirty = (Integer) p3;
                paddingValues.getClass();
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // The modifier is tied to the "/playback/player" route, as case 3 ties its row
                    // to the max-bitrate route.
                    androidx.compose.ui.Modifier preference = RouteModifiers.forRoute(androidx.compose.ui.Modifier.Companion, "/playback/player", false, composer, 6);
                    boolean changedInvalidate = composer.changed(navigator);
                    Object value = composer.rememberedValue();
                    boolean shouldCreateNew = changedInvalidate || value == ComposerSentinels.EMPTY;
                    if (shouldCreateNew) {
                        // Same remember-or-recreate rule as case 3, producing a kind 4 navigator
                        // callback as the click action.
                        value = new NavigatorCallback(navigator, (byte) 4);
                        composer.updateRememberedValue(value);
                    }
                    // Unlike case 3, this row passes a trailing part and a kind 0 player option
                    // lambda in later argument positions.
                    SettingsItem.render((NoArgAction) value, PlayerPreferenceParts.title, preference, false, null, null, PlayerPreferenceParts.trailing, ComposeRuntimeUtils.INSTANCE.rememberLambda(-1514920664, new PlayerOptionLambda(context, playerConfig, (byte) 0), composer), composer, 905969712, 1272);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
