/*
 * Converts YUV_420_888 camera images to ARGB bitmaps and rotates bitmaps. The converter reads
 * every pixel straight from the three planes through their strides and fills one IntArray with
 * integer BT.601 results. rotate builds a new bitmap through an Android Matrix.
 */
package ru.evlatix.salutevision.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.media.Image

object ImageTools {
    /**
     * Converts YUV_420_888 camera images to RGB bitmaps (BT.601, video range).
     */
    class YuvToRgbConverter(context: Context) {
        fun yuvToRgb(image: Image): Bitmap {
            val (y, u, v) = image.planes
            val pixels = IntArray(image.width * image.height)
            for (row in 0 until image.height) {
                for (col in 0 until image.width) {
                    // This is fixed point with 8 fraction bits, and the +128 rounds the final shr
                    // 8. For example, Y 235 with neutral chroma gives c = 65390, and 65390 shr 8 =
                    // 255 in every channel.
                    val c = 298 * (sample(y, col, row) - 16) + 128
                    // Chroma is half size in both directions, so one U and one V sample serve each
                    // 2 x 2 block.
                    val d = sample(u, col / 2, row / 2) - 128
                    val e = sample(v, col / 2, row / 2) - 128
                    pixels[row * image.width + col] = Color.rgb(
                        clamp((c + 409 * e) shr 8),
                        clamp((c - 100 * d - 208 * e) shr 8),
                        clamp((c + 516 * d) shr 8)
                    )
                }
            }
            return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        }

        /**
         * Offsets use rowStride and pixelStride, so padded rows and interleaved U/V buffers read
         * correctly. The mask turns Kotlin's signed bytes into 0..255.
         */
        private fun sample(plane: Image.Plane, x: Int, y: Int): Int =
            plane.buffer.get(y * plane.rowStride + x * plane.pixelStride).toInt() and 0xFF

        private fun clamp(value: Int) = value.coerceIn(0, 255)
    }

    /**
     * Returns a new bitmap turned clockwise by rotationDegrees.
     */
    fun rotate(bitmap: Bitmap, rotationDegrees: Int): Bitmap {
        // createBitmap sizes the result to the rotated bounds, so 90 or 270 degrees swaps width
        // and height.
        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
