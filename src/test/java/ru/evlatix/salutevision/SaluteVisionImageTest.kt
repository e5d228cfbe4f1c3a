/*
 * Tests the two ways SaluteVisionImage gets a bitmap. A given bitmap is kept as is at rotation 0
 * and turned clockwise otherwise. A YUV_420_888 frame built with CameraImage is converted to RGB
 * through its plane strides and then rotated.
 */
package ru.evlatix.salutevision

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evlatix.salutevision.core.data.SaluteVisionImage
import ru.evlatix.salutevision.stubs.CameraImage

@RunWith(RobolectricTestRunner::class)
class SaluteVisionImageTest {
    /**
     * Values above 127 wrap to negative bytes, as they are stored in a camera buffer.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun bitmapIsHeldAtZeroAndTurnedClockwise() {
        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        bitmap.setPixel(0, 0, Color.RED)
        assertSame(bitmap, SaluteVisionImage(bitmap).bitmap)

        val turned = SaluteVisionImage(bitmap, 90)
        assertEquals(Pair(2, 4), turned.getSize())
        // Turning clockwise maps (x, y) to (height - 1 - y, x), so (0, 0) of the 4x2 lands at (1,
        // 0).
        assertEquals(Color.RED, turned.bitmap!!.getPixel(1, 0))
    }

    @Test
    fun cameraFrameBecomesRgbHonouringStrides() {
        // 4x2 frame: left half red (Y 81, U 90, V 240), right half white (Y 235, neutral chroma).
        // Y rows are 6 bytes wide; U and V interleave in one buffer with pixel stride 2.
        val y = bytes(81, 81, 235, 235, 0, 0, 81, 81, 235, 235)
        // With pixel stride 2, U is read at indices 0 and 2 (90, 128), and the V copy starting one
        // byte later gives 240 and 128.
        val uv = bytes(90, 240, 128, 128)
        val frame = CameraImage(
            4, 2,
            CameraImage.Plane(y, 6, 1),
            CameraImage.Plane(uv, 4, 2),
            CameraImage.Plane(uv.copyOfRange(1, uv.size), 4, 2)
        )
        val context = RuntimeEnvironment.getApplication()

        val image = SaluteVisionImage(context, frame).bitmap!!
        // Y 81, U 90, V 240 gives c = 19498: R = 65306 shr 8 = 255, G = 2 shr 8 = 0, and B = -110
        // shr 8 clamps to 0.
        assertEquals(Color.RED, image.getPixel(1, 1))
        assertEquals(Color.WHITE, image.getPixel(2, 0))

        val turned = SaluteVisionImage(context, frame, 90)
        assertEquals(Pair(2, 4), turned.getSize())
        assertEquals(Color.RED, turned.bitmap!!.getPixel(0, 1))
        // Source pixels (1, 1) and (3, 0) turn to (0, 1) and (1, 3).
        assertEquals(Color.WHITE, turned.bitmap.getPixel(1, 3))
    }
}
