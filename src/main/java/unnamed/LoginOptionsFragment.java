package unnamed;

/** The sign-in options screen sharing the activity's LoginViewModel. */
public class LoginOptionsFragment extends BaseFragment {
}
