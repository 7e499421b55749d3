package unnamed;

/** A screen about one server, sharing the activity's ServerViewModel. */
public class ServerFragment extends BaseFragment {
}
