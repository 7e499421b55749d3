/*
 * Shows one item's screen: the item comes as JSON in the fragment arguments, is decoded on each
 * view creation, and is drawn by ItemScreen in a ComposeView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jellyfin.sdk.model.api.BaseItemDto;

/** The screen of one item, ItemScreen, with its own ScreenViewModel; its "item" argument is the item as JSON. */
public class ScreenFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold an "item" string in BaseItemDto's serialized form.
        BaseItemDto item = (BaseItemDto) JsonCodec.DEFAULT.decode(BaseItemDto.Companion.serializer(), arguments.getString("item"));
        ComposeView view = new ComposeView(inflater.getContext());
        // The lambda captures the decoded item, so every recomposition of this view shows that
        // same item.
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            ComposeHelpers.ItemScreen(item, composer, 0);
            return Unit.INSTANCE;
        };
        view.setContent(content);
        return view;
    }
}
