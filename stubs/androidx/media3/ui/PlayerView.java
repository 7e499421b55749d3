// Stand-in for media3-ui's PlayerView: the view a player draws into (a plain FrameLayout here).
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
	public PlayerView(Context context) {
		super(context);
	}
}
