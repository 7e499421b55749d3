package unnamed;

/** A sign-in screen sharing the activity's LoginViewModel. */
public class LoginFragment extends BaseFragment {
}
