// Stand-in for the tailcat library's QR code encoder (com.tailcat.pairing.QrCode): hands on to
// zxing and returns the code as an Android bitmap, black modules on white.
package com.tailcat.pairing

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QrCode {
	@JvmStatic
	fun bitmap(text: String, size: Int): Bitmap {
		val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
		val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt() }
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
	}
}
