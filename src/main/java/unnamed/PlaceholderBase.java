package unnamed;

/** A screen with no view of its own. */
public class PlaceholderBase extends BaseFragment {
}
