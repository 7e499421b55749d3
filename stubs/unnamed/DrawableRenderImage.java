// Stands in for Coil 3's coil3.DrawableImage (Coil is not served): an image backed by a Drawable.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class DrawableRenderImage implements RenderImage {
	public final Drawable drawable;

	public DrawableRenderImage(Drawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public int width() {
		return drawable.getIntrinsicWidth();
	}

	@Override
	public int height() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		drawable.draw(canvas);
	}
}
