// Stands in for Coil 3's coil3.BitmapImage (Coil is not served): an image backed by a Bitmap.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapRenderImage implements RenderImage {
	public final Bitmap bitmap;

	public BitmapRenderImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public int width() {
		return bitmap.getWidth();
	}

	@Override
	public int height() {
		return bitmap.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0f, 0f, null);
	}
}
