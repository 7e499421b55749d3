package unnamed;

public final class ElementFactory {
    public final byte kind;

    public ElementFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * kind selects the element to build. Any value outside 0 to 7 builds a Block with flag 1,
     * while case 0 uses flag 0.
     */
    public final Object create(ElementHost host, ResolverContext context) {
        switch (this.kind) {
            case 0: {
                return new Block((ParentNode) host.parent, (byte) 0);
            }
            case 1: {
                return new Line((ParentNode) host.parent);
            }
            case 2: {
                return new Inline((ParentNode) host.parent, (byte) 0);
            }
            case 3: {
                return new Spacer((byte) 0);
            }
            case 4: {
                return new NumberedItem((ParentNode) host.parent, (Integer) StyleKeys.LEVEL.get(context));
            }
            case 5: {
                return new Label((ParentNode) host.parent, (String) StyleKeys.TEXT.get(context), (TvHelper) host.helper);
            }
            case 6: {
                Object kind = StyleKeys.KIND.get(context);
                return ListStyle.BULLET == kind
                        ? new BulletItem((ParentNode) host.parent, (Integer) StyleKeys.BULLET_LEVEL.get(context))
                        : new TextItem((ParentNode) host.parent, StyleKeys.NUMBER.get(context) + ".\u00a0");
            }
            case 7: {
                return new Spacer((byte) 1);
            }
            default: {
                return new Block((ParentNode) host.parent, (byte) 1);
            }
        }
    }
}
