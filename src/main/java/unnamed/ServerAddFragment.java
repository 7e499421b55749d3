/*
 * Screen for entering a server address. onCreateView inflates the layout, checks that six views
 * exist and keeps four of them in a ServerAddBinding. It then attaches an editor-action listener
 * to the address field and a click listener to the confirm button. onViewCreated either fills the
 * field from a non-blank "server_address" argument, locks it and submits at once, or focuses the
 * empty field. It then collects the view model's state. submit starts an add-server flow on the IO
 * dispatcher and handles its results in the view model's scope.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.jellyfin.androidtv.tailcat.R;

public final class ServerAddFragment extends BaseFragment {
    public final Lazy viewModel$delegate;
    public ServerAddBinding binding;

    /**
     * The view model is built on the first getValue call; NONE mode uses no locking, so access
     * must stay on one thread.
     */
    public ServerAddFragment() {
        OwnerLambda factoryProvider = new OwnerLambda(this, (byte) 10);
        ApiRouteDispatcher owner = new ApiRouteDispatcher(this, factoryProvider, (byte) 4);
        LazyThreadSafetyMode lazyPublicationMode = LazyThreadSafetyMode.NONE;
        this.viewModel$delegate = LazyKt.lazy(lazyPublicationMode, owner);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_add, container, false);

        // Tracks the view that is looked up, for the error message below
        int missingId = R.id.address;
        TextView addressView = (EditText) ViewLookup.findChildViewById(view, R.id.address);
        // Each view that is found moves missingId on to the next lookup, so the failure message
        // names the first absent view; the label, guideline and title must exist but are not kept
        // in the binding.
        if (addressView != null) {
            missingId = R.id.address_label;
            TextView addressLabelView = (TextView) ViewLookup.findChildViewById(view, R.id.address_label);
            if (addressLabelView != null) {
                missingId = R.id.center;
                Guideline centerGuideline = (Guideline) ViewLookup.findChildViewById(view, R.id.center);
                if (centerGuideline != null) {
                    missingId = R.id.confirm;
                    Button confirmButton = (Button) ViewLookup.findChildViewById(view, R.id.confirm);
                    if (confirmButton != null) {
                        missingId = R.id.error;
                        TextView errorView = (TextView) ViewLookup.findChildViewById(view, R.id.error);
                        if (errorView != null) {
                            missingId = R.id.title;
                            TextView titleView = (TextView) ViewLookup.findChildViewById(view, R.id.title);
                            if (titleView != null) {
                                ServerAddBinding viewBinding = new ServerAddBinding(
                                        (ConstraintLayout) view, addressView,
                                        confirmButton, errorView, (byte) 7);
                                this.binding = viewBinding;

                                addressView.setOnEditorActionListener(new FragmentEditorListener(this, (byte) 0));
                                ServerAddBinding binding = this.binding;
                                Button button2 = (Button) binding.confirm;
                                button2.setOnClickListener(new FragmentClickListener(this, (byte) 6));

                                ServerAddBinding binding2 = this.binding;
                                ConstraintLayout root = (ConstraintLayout) binding2.root;
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the message carries the resource name of
        // missingId.
        Failures.nullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Clearing binding releases the view references; submit and onViewCreated dereference
        // binding, so they must not run after this.
        this.called = true;
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BaseBundle bundle = this.arguments;
        String string = null;
        String addressArg;
        // A missing bundle, a missing key or a blank value such as "  " all give null, which takes
        // the focus branch.
        if (bundle == null
                || (addressArg = bundle.getString("server_address")) == null
                || StringsKt.isBlank(addressArg)) {
            addressArg = null;
        }

        ServerAddBinding binding = this.binding;
        if (addressArg != null) {
            TextView addressView = (EditText) binding.address;
            // The argument is read and blank-checked again here to get the text to show.
            BaseBundle bundle1 = this.arguments;
            if (bundle1 != null) {
                string = bundle1.getString("server_address");
            }
            if (string == null || StringsKt.isBlank(string)) {
                string = null;
            }

            addressView.setText(string);
            ServerAddBinding binding2 = this.binding;
            ((EditText) binding2.address).setEnabled(false);
            submit();
        } else {
            ((EditText) binding.address).requestFocus();
        }

        ObservableState state = ((ServerAddViewModel) this.viewModel$delegate.getValue()).state;
        FlowCollectorLambda handler = new FlowCollectorLambda(this, null, (byte) 23);
        // State updates go to this fragment's handler in a scope obtained from viewLifecycleOwner.
        FlowKt.launchIn(FlowKt.onEach(state, handler), LifecycleScopes.lifecycleScope(this.viewLifecycleOwner));
    }

    public final void submit() {
        // Requires binding to be set, which holds between onCreateView and onDestroyView.
        ServerAddBinding binding = this.binding;

        Editable address = ((EditText) binding.address).getText();
        // A blank entry such as "   " is not sent; the error view shows server_field_empty
        // instead.
        if (!StringsKt.isBlank(address)) {
            ServerAddViewModel viewModel = (ServerAddViewModel) this.viewModel$delegate.getValue();

            binding = this.binding;
            String addressText = ((EditText) binding.address).getText().toString();

            ServerRepository repository = (ServerRepository) viewModel.repository;

            AddServerBlock flow = new AddServerBlock(addressText, repository, null);
            // flowOn moves the AddServerBlock work onto the IO dispatcher, while the result
            // handler runs where the flow is collected.
            Flow result = FlowKt.flowOn(FlowKt.flow(flow), Dispatchers.getIO());
            FlowCollectorLambda resultHandler = new FlowCollectorLambda(viewModel, null, (byte) 24);
            // Collection is launched in the view model's scope, not the fragment's, so it is bound
            // to the view model rather than to the view.
            FlowKt.launchIn(FlowKt.onEach(result, resultHandler), SharedSupport.viewModelScope(viewModel));
        } else {
            binding = this.binding;
            ((TextView) binding.error).setText(R.string.server_field_empty);
        }
    }
}
