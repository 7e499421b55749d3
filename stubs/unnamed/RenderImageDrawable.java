// Stands in for Coil 3's coil3.ImageDrawable (Coil is not served): a Drawable that draws an image.
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class RenderImageDrawable extends Drawable {
	private final RenderImage image;

	public RenderImageDrawable(RenderImage image) {
		this.image = image;
	}

	@Override
	public void draw(Canvas canvas) {
		image.draw(canvas);
	}

	@Override
	public int getIntrinsicWidth() {
		return image.width();
	}

	@Override
	public int getIntrinsicHeight() {
		return image.height();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
