package unnamed;

public final class ContentOverlay extends androidx.compose.ui.Modifier.Node implements fr3 {
    public androidx.compose.ui.Alignment content;
    public boolean visible;

    @Override
    public final Object resolve(Object context) {
        return this;
    }
}
