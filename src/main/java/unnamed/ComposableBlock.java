package unnamed;

/**
 * All kinds run the same code, so kind does not change behaviour.
 */
public final class ComposableBlock implements Callback2 {
    public final byte kind;

    public final ComposableContent content;

    public ComposableBlock(ComposableContent content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        ComposerScope scope = (ComposerScope) obj;
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // (intValue & 3) != 2 is false only when the low two bits are exactly 2, for
                // example 2 or 6. That flag and bit 0 go to shouldRun, and if it declines, the
                // group is skipped instead of rendered.
                if (scope.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    scope.skipGroup();
                    break;
                }
            case 1:
                if (scope.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    scope.skipGroup();
                    break;
                }
            case 2:
                if (scope.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    scope.skipGroup();
                    break;
                }
            default:
                if (scope.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    scope.skipGroup();
                    break;
                }
        }
        return unit;
    }
}
