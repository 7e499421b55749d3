package unnamed;

/**
 * Serves three option lists from one class, chosen by kind: 0 is a cutoff list, 1 an age rating
 * list, and any other value a timeout list whose entries carry a DurationValue. Each row shows a
 * label, a trailing indicator, and a tag that reflects whether it is selected.
 */
public final class TimerOptionContent implements Lambda4 {
    public final byte kind;
    public final OptionList items;
    public final StateHolder selected;
    public final SelectionCallback onSelect;

    public TimerOptionContent(OptionList items, StateHolder selected, SelectionCallback onSelect, byte kind) {
        this.kind = kind;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        EmptyMarker empty = ComposeDefaults.EMPTY;
        ModifierCompanion theme = ModifierCompanion.INSTANCE;
        OptionList items = this.items;
        int flag16 = 16;
        int flag4 = 4;
        StateHolder selected = this.selected;
        SelectionCallback onSelect = this.onSelect;
        switch (kind) {
            case 0: {
                ItemScope box = (ItemScope) scope;
                int i = ((Number) index).intValue();
                UiComposer uiComposer = (UiComposer) composer;
                int intValue = ((Number) changed).intValue();
                int flags = intValue;
                // The composer is only asked about the scope when the caller's bits 1–2 carry no
                // state. The answer is stored as 4 for changed or 2 for unchanged.
                if ((intValue & 6) == 0) {
                    flags |= (!uiComposer.changed(box) ? 2 : flag4);
                }
                // The same applies to the index in bits 4–5, stored as 32 for changed or 16 for
                // unchanged.
                if ((intValue & 0x30) == 0) {
                    flags |= uiComposer.changedInt(i) ? 32 : flag16;
                }
                // The row body is skipped only when the masked flags equal 146 (0x80|0x10|0x02)
                // and the composer agrees. Any other combination recomposes the row.
                if (uiComposer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
                    ValuePair entry = (ValuePair) items.get(i);
                    // This group is closed by end(false) on this path only; the skip path uses
                    // skipToGroupEnd instead.
                    uiComposer.startReplaceGroup(200236067);
                    // Each entry must hold a Number first and a String second, otherwise the casts
                    // throw.
                    int cutoff = ((Number) entry.first).intValue();
                    String label = (String) entry.second;
                    boolean checked = ((Number) selected.getValue()).intValue() == cutoff;
                    // For example, cutoff 13 gives the tag "cutoff_13".
                    UiModifier checkedState = UiHelpers.taggedModifier(theme, Strings.concat("cutoff_", cutoff), checked, uiComposer, 2);
                    boolean changedSelected = uiComposer.changed(selected);
                    boolean changedCutoff = uiComposer.changedInt(cutoff);
                    boolean changedCallback = uiComposer.changedInstance(onSelect);
                    Object obj = uiComposer.rememberedValue();
                    // The click action is rebuilt when the selected holder, the cutoff or the
                    // callback changes, or on first composition. Otherwise the remembered action
                    // is reused with its old captures.
                    if ((changedSelected | changedCutoff) | changedCallback || obj == empty) {
                        // The trailing byte picks the cutoff variant; the age rating row passes 1.
                        obj = new OptionClickAction(cutoff, onSelect, selected, (byte) 0);
                        uiComposer.updateRememberedValue(obj);
                    }
                    ClickAction clickHandler = (ClickAction) obj;
                    KeyedDescriptor supportingContent = RuntimeHelpers.rememberLambda(926671795, new OptionLabel(label, (byte) 0), uiComposer);
                    KeyedDescriptor trailing = RuntimeHelpers.rememberLambda(1133541819, new OptionIndicator(cutoff, selected, (byte) 0), uiComposer);
                    ListItems.item(clickHandler, supportingContent, checkedState, false, null, null, null, trailing, uiComposer, 0x30000030, 0x5f8);
                    uiComposer.end(false);
                } else {
                    uiComposer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ItemScope box = (ItemScope) scope;
                int i = ((Number) index).intValue();
                UiComposer uiComposer = (UiComposer) composer;
                int intValue = ((Number) changed).intValue();
                int flags = intValue;
                if ((intValue & 6) == 0) {
                    flags |= (!uiComposer.changed(box) ? 2 : flag4);
                }
                if ((intValue & 0x30) == 0) {
                    flags |= uiComposer.changedInt(i) ? 32 : flag16;
                }
                if (uiComposer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
                    ValuePair entry = (ValuePair) items.get(i);
                    uiComposer.startReplaceGroup(-469396701);
                    int cutoff = ((Number) entry.first).intValue();
                    String label = (String) entry.second;
                    boolean checked = ((Number) selected.getValue()).intValue() == cutoff;
                    // For example, cutoff 13 gives the tag "age_rating_13".
                    UiModifier checkedState = UiHelpers.taggedModifier(theme, Strings.concat("age_rating_", cutoff), checked, uiComposer, 2);
                    boolean changedSelected = uiComposer.changed(selected);
                    boolean changedCutoff = uiComposer.changedInt(cutoff);
                    boolean changedCallback = uiComposer.changedInstance(onSelect);
                    Object obj = uiComposer.rememberedValue();
                    if ((changedSelected | changedCutoff) | changedCallback || obj == empty) {
                        obj = new OptionClickAction(cutoff, onSelect, selected, (byte) 1);
                        uiComposer.updateRememberedValue(obj);
                    }
                    ClickAction clickHandler = (ClickAction) obj;
                    KeyedDescriptor supportingContent = RuntimeHelpers.rememberLambda(587993067, new OptionLabel(label, (byte) 8), uiComposer);
                    KeyedDescriptor trailing = RuntimeHelpers.rememberLambda(-389568285, new OptionIndicator(cutoff, selected, (byte) 1), uiComposer);
                    ListItems.item(clickHandler, supportingContent, checkedState, false, null, null, null, trailing, uiComposer, 0x30000030, 0x5f8);
                    uiComposer.end(false);
                } else {
                    uiComposer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ItemScope box = (ItemScope) scope;
                int i = ((Number) index).intValue();
                UiComposer uiComposer = (UiComposer) composer;
                int intValue = ((Number) changed).intValue();
                int flags = intValue;
                if ((intValue & 6) == 0) {
                    flags |= (!uiComposer.changed(box) ? 2 : flag4);
                }
                if ((intValue & 0x30) == 0) {
                    flags |= uiComposer.changedInt(i) ? 32 : flag16;
                }
                if (uiComposer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
                    ValuePair entry = (ValuePair) items.get(i);
                    uiComposer.startReplaceGroup(-723304670);
                    // The selection check and the tag both use wholeValue of the raw duration, so
                    // they always agree.
                    long timeout = ((DurationValue) entry.first).rawValue;
                    String label = (String) entry.second;
                    boolean checked = ((Number) selected.getValue()).longValue() == DurationValue.wholeValue(timeout);
                    String tag = LongStrings.withPrefix(DurationValue.wholeValue(timeout), "timeout_");
                    UiModifier checkedState = UiHelpers.taggedModifier(theme, tag, checked, uiComposer, 2);
                    boolean changedSelected = uiComposer.changed(selected);
                    // Change is tracked on the raw value, so a new raw value rebuilds the action
                    // even when its whole value is the same.
                    boolean changedTimeout = uiComposer.changedLong(timeout);
                    boolean changedCallback = uiComposer.changedInstance(onSelect);
                    Object obj = uiComposer.rememberedValue();
                    if ((changedSelected | changedTimeout) | changedCallback || obj == empty) {
                        obj = new TimeoutClickAction(timeout, onSelect, selected);
                        uiComposer.updateRememberedValue(obj);
                    }
                    ClickAction clickHandler = (ClickAction) obj;
                    KeyedDescriptor supportingContent = RuntimeHelpers.rememberLambda(-2025316767, new OptionLabel(label, (byte) 9), uiComposer);
                    KeyedDescriptor trailing = RuntimeHelpers.rememberLambda(-1830358183, new TimeoutIndicator(timeout, selected), uiComposer);
                    ListItems.item(clickHandler, supportingContent, checkedState, false, null, null, null, trailing, uiComposer, 0x30000030, 0x5f8);
                    uiComposer.end(false);
                } else {
                    uiComposer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
