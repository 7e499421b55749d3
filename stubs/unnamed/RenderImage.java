// Stands in for Coil 3's coil3.Image (Coil is not served): its size and drawing.
package unnamed;

import android.graphics.Canvas;

public interface RenderImage {
	int width();

	int height();

	void draw(Canvas canvas);
}
