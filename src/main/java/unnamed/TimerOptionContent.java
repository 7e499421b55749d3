/*
 * Renders one entry of a lazy list of selectable options, with the entry's form chosen by kind.
 * Items are pairs of a value and a label, and a row is checked when selected's value equals the
 * entry's value. Kinds 0 and 1 take integer values tagged with "cutoff_" or "age_rating_", and any
 * other kind takes DurationValue entries compared through wholeValue and tagged with "timeout_".
 * Each row remembers a click action built from the value, onSelect and selected, and passes it
 * with label and indicator content to SettingsItem.render.
 */
package unnamed;

public final class TimerOptionContent implements kotlin.jvm.functions.Function4 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the duration variant.
     */
    public final byte kind;
    /**
     * Each element is cast to a kotlin.Pair whose first component must suit kind: a Number for 0
     * and 1, a DurationValue otherwise.
     */
    public final java.util.List items;
    public final StateHolder selected;
    public final kotlin.jvm.functions.Function1 onSelect;

    public TimerOptionContent(java.util.List items, StateHolder selected, kotlin.jvm.functions.Function1 onSelect, byte kind) {
        this.kind = kind;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    /**
     * Receives the lazy item scope, the item index, the composer and the caller's change flags;
     * all three branches share the same skip logic and differ in entry type, tag and the objects
     * they build.
     */
    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object empty = ComposerSentinels.EMPTY;
        androidx.compose.ui.Modifier.Companion theme = androidx.compose.ui.Modifier.Companion;
        java.util.List items = this.items;
        StateHolder selected = this.selected;
        kotlin.jvm.functions.Function1 onSelect = this.onSelect;
        switch (kind) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope box = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                int i = ((Number) index).intValue();
                androidx.compose.runtime.Composer uiComposer = (androidx.compose.runtime.Composer) composer;
                int intValue = ((Number) changed).intValue();
                int flags = intValue;
                // When the caller did not report the scope's state (bits of mask 6 are zero), the
                // composer is asked: 4 if the scope changed, 2 if not.
                if ((intValue & 6) == 0) {
                    flags |= (!uiComposer.changed(box) ? 2 : 4);
                }
                // The index is handled the same way in bits 16 and 32; for example, changed 0 with
                // an unchanged scope and a changed index gives flags 2 | 32 = 34.
                if ((intValue & 0x30) == 0) {
                    flags |= uiComposer.changed(i) ? 32 : 16;
                }
                // 146 is 0x92: scope unchanged (2), index unchanged (16) and bit 0x80 set, with
                // bit 1 clear. Only that pattern can skip, so flags 34 give 34 & 0x93 = 2 and the
                // row is composed.
                if (uiComposer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    // List.get throws IndexOutOfBoundsException for an index past the end of
                    // items.
                    kotlin.Pair entry = (kotlin.Pair) items.get(i);
                    uiComposer.startReplaceGroup(200236067);
                    int cutoff = ((Number) entry.getFirst()).intValue();
                    String label = (String) entry.getSecond();
                    // For example, an entry (30, label) while selected holds 30 marks this row as
                    // checked.
                    boolean checked = ((Number) selected.getValue()).intValue() == cutoff;
                    androidx.compose.ui.Modifier checkedState = RouteModifiers.forRoute(theme, Strings.concat("cutoff_", cutoff), checked, uiComposer, 2);
                    // The changed checks are combined with | rather than ||, so every call runs on
                    // every pass and the composer's remembered slots stay in step.
                    boolean changedSelected = uiComposer.changed(selected);
                    boolean changedCutoff = uiComposer.changed(cutoff);
                    boolean changedCallback = uiComposer.changedInstance(onSelect);
                    Object obj = uiComposer.rememberedValue();
                    // The click action is rebuilt whenever selected, cutoff or onSelect changes,
                    // or when nothing is remembered yet, so a click never uses stale values.
                    if ((changedSelected | changedCutoff) | changedCallback || obj == empty) {
                        obj = new OptionClickAction(cutoff, onSelect, selected, (byte) 0);
                        uiComposer.updateRememberedValue(obj);
                    }
                    NoArgAction clickHandler = (NoArgAction) obj;
                    androidx.compose.runtime.internal.ComposableLambda supportingContent = ComposeRuntimeUtils.INSTANCE.rememberLambda(926671795, new OptionLabel(label, (byte) 0), uiComposer);
                    androidx.compose.runtime.internal.ComposableLambda trailing = ComposeRuntimeUtils.INSTANCE.rememberLambda(1133541819, new OptionIndicator(cutoff, selected, (byte) 0), uiComposer);
                    SettingsItem.render(clickHandler, supportingContent, checkedState, false, null, null, null, trailing, uiComposer, 0x30000030, 0x5f8);
                    uiComposer.endReplaceGroup();
                } else {
                    uiComposer.skipToGroupEnd();
                }
                return unit;
            }
            // Same flow as kind 0, but tagged age_rating_ and built with kind byte 1 for the click
            // action and indicator and byte 8 for the label.
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope box = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                int i = ((Number) index).intValue();
                androidx.compose.runtime.Composer uiComposer = (androidx.compose.runtime.Composer) composer;
                int intValue = ((Number) changed).intValue();
                int flags = intValue;
                if ((intValue & 6) == 0) {
                    flags |= (!uiComposer.changed(box) ? 2 : 4);
                }
                if ((intValue & 0x30) == 0) {
                    flags |= uiComposer.changed(i) ? 32 : 16;
                }
                if (uiComposer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    kotlin.Pair entry = (kotlin.Pair) items.get(i);
                    uiComposer.startReplaceGroup(-469396701);
                    int cutoff = ((Number) entry.getFirst()).intValue();
                    String label = (String) entry.getSecond();
                    boolean checked = ((Number) selected.getValue()).intValue() == cutoff;
                    androidx.compose.ui.Modifier checkedState = RouteModifiers.forRoute(theme, Strings.concat("age_rating_", cutoff), checked, uiComposer, 2);
                    boolean changedSelected = uiComposer.changed(selected);
                    boolean changedCutoff = uiComposer.changed(cutoff);
                    boolean changedCallback = uiComposer.changedInstance(onSelect);
                    Object obj = uiComposer.rememberedValue();
                    if ((changedSelected | changedCutoff) | changedCallback || obj == empty) {
                        obj = new OptionClickAction(cutoff, onSelect, selected, (byte) 1);
                        uiComposer.updateRememberedValue(obj);
                    }
                    NoArgAction clickHandler = (NoArgAction) obj;
                    androidx.compose.runtime.internal.ComposableLambda supportingContent = ComposeRuntimeUtils.INSTANCE.rememberLambda(587993067, new OptionLabel(label, (byte) 8), uiComposer);
                    androidx.compose.runtime.internal.ComposableLambda trailing = ComposeRuntimeUtils.INSTANCE.rememberLambda(-389568285, new OptionIndicator(cutoff, selected, (byte) 1), uiComposer);
                    SettingsItem.render(clickHandler, supportingContent, checkedState, false, null, null, null, trailing, uiComposer, 0x30000030, 0x5f8);
                    uiComposer.endReplaceGroup();
                } else {
                    uiComposer.skipToGroupEnd();
                }
                return unit;
            }
            // Any kind other than 0 or 1: entries hold a DurationValue whose rawValue is kept as a
            // long and converted with wholeValue before it is compared or tagged.
            default: {
                androidx.compose.foundation.lazy.LazyItemScope box = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                int i = ((Number) index).intValue();
                androidx.compose.runtime.Composer uiComposer = (androidx.compose.runtime.Composer) composer;
                int intValue = ((Number) changed).intValue();
                int flags = intValue;
                if ((intValue & 6) == 0) {
                    flags |= (!uiComposer.changed(box) ? 2 : 4);
                }
                if ((intValue & 0x30) == 0) {
                    flags |= uiComposer.changed(i) ? 32 : 16;
                }
                if (uiComposer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    kotlin.Pair entry = (kotlin.Pair) items.get(i);
                    uiComposer.startReplaceGroup(-723304670);
                    long timeout = ((DurationValue) entry.getFirst()).rawValue;
                    String label = (String) entry.getSecond();
                    // Both sides are compared as longs, so selected must hold a Number whose
                    // longValue equals the converted value.
                    boolean checked = ((Number) selected.getValue()).longValue() == DurationValue.wholeValue(timeout);
                    String tag = LongStrings.withPrefix(DurationValue.wholeValue(timeout), "timeout_");
                    androidx.compose.ui.Modifier checkedState = RouteModifiers.forRoute(theme, tag, checked, uiComposer, 2);
                    boolean changedSelected = uiComposer.changed(selected);
                    // The remembered TimeoutClickAction is keyed on the raw long value, not the
                    // converted one.
                    boolean changedTimeout = uiComposer.changed(timeout);
                    boolean changedCallback = uiComposer.changedInstance(onSelect);
                    Object obj = uiComposer.rememberedValue();
                    if ((changedSelected | changedTimeout) | changedCallback || obj == empty) {
                        obj = new TimeoutClickAction(timeout, onSelect, selected);
                        uiComposer.updateRememberedValue(obj);
                    }
                    NoArgAction clickHandler = (NoArgAction) obj;
                    androidx.compose.runtime.internal.ComposableLambda supportingContent = ComposeRuntimeUtils.INSTANCE.rememberLambda(-2025316767, new OptionLabel(label, (byte) 9), uiComposer);
                    androidx.compose.runtime.internal.ComposableLambda trailing = ComposeRuntimeUtils.INSTANCE.rememberLambda(-1830358183, new TimeoutIndicator(timeout, selected), uiComposer);
                    SettingsItem.render(clickHandler, supportingContent, checkedState, false, null, null, null, trailing, uiComposer, 0x30000030, 0x5f8);
                    uiComposer.endReplaceGroup();
                } else {
                    uiComposer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
