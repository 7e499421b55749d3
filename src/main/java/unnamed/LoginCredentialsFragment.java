/*
 * Login screen fragment with username and password fields. Its LoginViewModel is created lazily
 * through ApiRouteDispatcher kind 12 and is taken from the host activity's store. onCreateView
 * binds the views and locks a username the view model already knows. onViewCreated then sets focus
 * and starts a job, and submitLogin starts the login job only for a non-blank username. The
 * binding exists only between onCreateView and onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoginCredentialsFragment extends BaseFragment {

   public final Lazy viewModel;
   public CredentialsBinding binding;

   public LoginCredentialsFragment() {
      // OwnerLambda kind 13 wraps this fragment; the dispatcher receives it as first and this
      // fragment as second, which matches the casts in its kind 12 branch.
      OwnerLambda owner = new OwnerLambda(this, (byte)13);
      ApiRouteDispatcher factory = new ApiRouteDispatcher(this, owner, (byte)12);
      // NONE means getValue is not synchronized; the view model is created on the first getValue
      // call and reused afterwards.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      this.viewModel = LazyKt.lazy(mode, factory);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(org.jellyfin.androidtv.tailcat.R.layout.fragment_user_login_credentials, container, false);
      // missingId always holds the id about to be looked up, so if a lookup returns null the
      // message below names that view; for example, a layout without a password field reports the
      // password id's resource name.
      int missingId = org.jellyfin.androidtv.tailcat.R.id.confirm;
      Button confirm = (Button)ViewLookup.findChildViewById(root, org.jellyfin.androidtv.tailcat.R.id.confirm);
      if (confirm != null) {
         missingId = org.jellyfin.androidtv.tailcat.R.id.error;
         TextView error = (TextView)ViewLookup.findChildViewById(root, org.jellyfin.androidtv.tailcat.R.id.error);
         if (error != null) {
            missingId = org.jellyfin.androidtv.tailcat.R.id.password;
            EditText password = (EditText)ViewLookup.findChildViewById(root, org.jellyfin.androidtv.tailcat.R.id.password);
            if (password != null) {
               missingId = org.jellyfin.androidtv.tailcat.R.id.password_label;
               // The two label views are only checked for presence; the binding does not keep
               // them.
               if ((TextView)ViewLookup.findChildViewById(root, org.jellyfin.androidtv.tailcat.R.id.password_label) != null) {
                  missingId = org.jellyfin.androidtv.tailcat.R.id.username;
                  EditText username = (EditText)ViewLookup.findChildViewById(root, org.jellyfin.androidtv.tailcat.R.id.username);
                  if (username != null) {
                     missingId = org.jellyfin.androidtv.tailcat.R.id.username_label;
                     if ((TextView)ViewLookup.findChildViewById(root, org.jellyfin.androidtv.tailcat.R.id.username_label) != null) {
                        ConstraintLayout layout = (ConstraintLayout)root;
                        CredentialsBinding created = new CredentialsBinding();
                        created.root = layout;
                        created.confirm = confirm;
                        created.error = error;
                        created.password = password;
                        created.username = username;
                        this.binding = created;
                        // When the view model already has a username, the field is filled in and
                        // made non-focusable, which also sends onViewCreated's initial focus to
                        // the password field.
                        if (((LoginViewModel)this.viewModel.getValue()).username != null) {
                           username.setFocusable(false);
                           username.setEnabled(false);
                           username.setText(((LoginViewModel)this.viewModel.getValue()).username);
                        }

                        ((EditText)this.binding.password).setOnEditorActionListener(new FragmentEditorListener(this, (byte)1));
                        ((Button)this.binding.confirm).setOnClickListener(new FragmentClickListener(this, (byte)8));
                        ConstraintLayout content = (ConstraintLayout)this.binding.root;
                        content.getClass();
                        return content;
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the six required views is missing.
      Failures.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      // Clearing the binding drops the view references once the view is gone; any later read of
      // binding, as in submitLogin, would throw NullPointerException.
      this.called = true;
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Focus goes to the username field unless onCreateView made it non-focusable.
      view.getClass();
      if (((EditText)this.binding.username).isFocusable()) {
         ((EditText)this.binding.username).requestFocus();
      } else {
         ((EditText)this.binding.password).requestFocus();
      }

      CoroutineScope scope = LifecycleScopes.lifecycleScope(this.lifecycleOwner);
      CoroutineLauncher.launch(scope, null, null, new ViewCreatedJob(this, null, (byte)3), 3);
   }

   public final void submitLogin() {
      Editable username = ((EditText)this.binding.username).getText();
      // isBlank is true for empty or whitespace-only text, so a username of three spaces shows the
      // empty-username error and no job is launched; the password is not checked here.
      if (!StringsKt.isBlank(username)) {
         CoroutineScope scope = LifecycleScopes.lifecycleScope(this.lifecycleOwner);
         CoroutineLauncher.launch(scope, null, null, new SubmitLoginJob(this, null, (byte)10), 3);
      } else {
         ((TextView)this.binding.error).setText(org.jellyfin.androidtv.tailcat.R.string.login_username_field_empty);
      }
   }
}
