/*
 * Adapts one of three Compose rows to a two-argument function. Each constructor fixes a kind and
 * stores its two objects in subject and detail, plus a boolean. invoke casts them back and calls
 * the matching show method. The trailing int of each constructor is not stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;
import org.jellyfin.sdk.model.api.BaseItemDto;
import org.jellyfin.sdk.model.api.MediaSourceInfo;

public final class ComposableCallback implements Function2 {
    public final byte kind;

    /**
     * Holds a BaseItemDto, SelectionState or MenuState by kind; detail holds the paired
     * MediaSourceInfo, TrackOption or ComposableLambda.
     */
    public final Object subject;
    public final Object detail;
    public final boolean enabled;

    public ComposableCallback(BaseItemDto baseItemDto, MediaSourceInfo mediaSourceInfo, boolean enabled, int i) {
        this.kind = 0;
        this.subject = baseItemDto;
        this.detail = mediaSourceInfo;
        this.enabled = enabled;
    }

    public ComposableCallback(MenuState menuState, ComposableLambda keyedDescriptor, int i, int flag) {
        this.kind = 2;
        this.subject = menuState;
        this.detail = keyedDescriptor;
        // Any non-zero flag becomes true, and invoke turns it back into 1 or 0, so a flag of 5
        // comes back as 1.
        this.enabled = flag != 0;
    }

    public ComposableCallback(boolean enabled, SelectionState selectionState, TrackOption trackOption, int i) {
        this.kind = 1;
        this.enabled = enabled;
        this.subject = selectionState;
        this.detail = trackOption;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Object detail = this.detail;
        Object subject = this.subject;
        boolean enabled = this.enabled;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                BaseItemDto baseItemDto = (BaseItemDto) subject;
                MediaSourceInfo mediaSourceInfo = (MediaSourceInfo) detail;
                Composer scope = (Composer) obj;
                ((Integer) obj2).getClass();
                MediaSourceRow.show(baseItemDto, mediaSourceInfo, enabled, scope, ChangedFlags.of(1));
                return unit;
            case 1:
                SelectionState selectionState = (SelectionState) subject;
                TrackOption trackOption = (TrackOption) detail;
                Composer switchScope = (Composer) obj;
                ((Integer) obj2).getClass();
                SwitchRow.show(enabled, selectionState, trackOption, switchScope, ChangedFlags.of(7));
                return unit;
            default:
                MenuState menuState = (MenuState) subject;
                ComposableLambda keyedDescriptor = (ComposableLambda) detail;
                Composer rowScope = (Composer) obj;
                ((Integer) obj2).getClass();
                int flag = enabled ? 1 : 0;
                DescriptorRow.show(menuState, keyedDescriptor, rowScope, ChangedFlags.of(49), flag);
                return unit;
        }
    }
}
