/*
 * Turns a string into a QR code bitmap with ZXing and can stamp a logo in its center.
 * createQRImage encodes the content at the requested pixel size with high error correction and no
 * margin. It fills an ARGB pixel array from the bit matrix and, when a logo is given, passes the
 * bitmap to addLogo. Any failure, or empty content, yields null instead of an exception.
 */
package com.eldero.android.jmeeting.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class QRCodeUtils {
    companion object {
        /**
         * Null source gives null and null logo gives the source back. A zero-sized source gives
         * null, while a zero-sized logo gives the source unchanged. Otherwise the result is a new
         * bitmap with the logo drawn over the center.
         */
        private fun addLogo(src: Bitmap?, logo: Bitmap?): Bitmap? {
            if (src == null) {
                return null
            }
            if (logo == null) {
                return src
            }
            val srcWidth = src.width
            val srcHeight = src.height
            val logoWidth = logo.width
            val logoHeight = logo.height
            if (srcWidth == 0 || srcHeight == 0) {
                return null
            }
            if (logoWidth == 0 || logoHeight == 0) {
                return src
            }
            // The logo is scaled to one fifth of the code's width; for example, a 500 px code and
            // a 200 px logo give 500 / 5 / 200 = 0.5, so the logo appears 100 px wide.
            val scaleFactor = srcWidth * 1.0f / 5 / logoWidth
            var bitmap: Bitmap? = null
            try {
                bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(src, 0f, 0f, null)
                // Scaling around the bitmap center, then drawing the logo centered in unscaled
                // coordinates, keeps the shrunken logo's center on the code's center.
                canvas.scale(scaleFactor, scaleFactor, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())
                canvas.drawBitmap(logo, ((srcWidth - logoWidth) / 2).toFloat(), ((srcHeight - logoHeight) / 2).toFloat(), null)
                canvas.save()
                canvas.restore()
            } catch (e: Exception) {
                // A failure while drawing gives null rather than the logo-free source.
                bitmap = null
                e.stackTrace
            }
            return bitmap
        }

        fun createQRImage(content: String?, widthPix: Int, heightPix: Int, logoBm: Bitmap?): Bitmap? {
            return try {
                // A null or empty string returns null before any encoding work.
                if (null == content || "" == content) {
                    return null
                }
                //设置二维码参数
                val hst = HashMap<EncodeHintType, Any?>()
                hst[EncodeHintType.CHARACTER_SET] = "utf-8" // 设置字符编码
                // Level H lets the code stay readable even with part of it covered, which leaves
                // room for the center logo.
                hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H // 设置二维码的容错性
                // A margin of 0 removes the quiet-zone border, so the code modules reach the
                // bitmap edges.
                hst[EncodeHintType.MARGIN] = 0
                //1.生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
                val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst)
                // Pixels are stored row by row: with widthPix 200, point (3, 2) lands at index 2 *
                // 200 + 3 = 403.
                val pixels = IntArray(widthPix * heightPix)
                //2.用二维矩阵生成二维码图片
                for (y in 0 until heightPix) {
                    for (x in 0 until widthPix) {
                        if (matrix.get(x, y)) {
                            // A set module becomes opaque black (0xFF000000) and an unset one
                            // opaque white (0xFFFFFFFF), as setPixels expects packed ARGB ints.
                            pixels[y * widthPix + x] = -0x1000000
                        } else {
                            pixels[y * widthPix + x] = -0x1
                        }
                    }
                }
                var bitmap: Bitmap? = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
                bitmap?.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
                if (logoBm != null) {
                    bitmap = addLogo(bitmap, logoBm)
                }
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
