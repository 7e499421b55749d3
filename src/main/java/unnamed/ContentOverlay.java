package unnamed;

public final class ContentOverlay extends LayoutNodeBase implements fr3 {
    public OverlayContent content;
    public boolean visible;

    @Override
    public final Object resolve(Object context) {
        return this;
    }
}
