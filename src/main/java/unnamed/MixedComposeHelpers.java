package unnamed;

import android.graphics.Shader;

import androidx.compose.foundation.interaction.HoverInteractionKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/**
 * Compose's collectIsHoveredAsState, and TileMode.toAndroidTileMode (an Android-only part that
 * Compose desktop lacks: TileMode's values 0 to 3 are Clamp, Repeated, Mirror and Decal).
 */
public final class MixedComposeHelpers {
	/** The address of a backdrop image on the item's server, at the given quality. */
	public static String imageUrl(Backdrop backdrop, ItemRepository repository, Integer maxWidth, Integer maxHeight, String tag, int quality) {
		return repository.getApi().getBaseUrl().replaceAll("/+$", "") + "/Items/" + backdrop.getItemId() + "/Images/Backdrop?quality=" + quality;
	}

	public static State<Boolean> collectHovered(InteractionSource source, Composer composer, int changed) {
		return HoverInteractionKt.collectIsHoveredAsState(source, composer, changed);
	}

	public static Shader.TileMode toTileMode(int tileMode) {
		switch (tileMode) {
			case 1:
				return Shader.TileMode.REPEAT;
			case 2:
				return Shader.TileMode.MIRROR;
			case 3:
				return Shader.TileMode.DECAL;
			default:
				return Shader.TileMode.CLAMP;
		}
	}
}
