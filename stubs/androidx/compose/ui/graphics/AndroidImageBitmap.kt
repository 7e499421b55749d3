// Stand-in for Compose's Android-only android.graphics.Bitmap.asImageBitmap() (not in the
// Compose desktop jars): copies the bitmap's ARGB pixels into a skia image.
@file:JvmName("AndroidBitmapConversions")

package androidx.compose.ui.graphics

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo

fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap {
  val argb = IntArray(width * height)
  getPixels(argb, 0, width, 0, 0, width, height)
  // Little-endian ARGB ints are the bytes B, G, R, A: skia's BGRA_8888.
  val bytes = ByteBuffer.allocate(argb.size * 4).order(ByteOrder.LITTLE_ENDIAN)
  bytes.asIntBuffer().put(argb)
  val info = ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
  return Image.makeRaster(info, bytes.array(), width * 4).toComposeImageBitmap()
}
