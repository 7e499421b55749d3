package unnamed;

/** A settings screen fragment with its own ScreenViewModel. */
public class ScreenFragment extends BaseFragment {
}
