/*
 * Checks DocumentLocalizer on a drawn frame. A plain white 40x30 frame yields no recognition. A
 * dark grey rectangle then drawn on the same bitmap must come back as exactly one recognition
 * whose corners and crop match it.
 */
package ru.evlatix.salutevision

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evlatix.salutevision.core.data.SaluteVisionImage
import ru.evlatix.salutevision.recognition.DocumentLocalizer

@RunWith(RobolectricTestRunner::class)
class DocumentLocalizerTest {
    private class Localizer : DocumentLocalizer()

    @Test
    fun darkRectangleIsFoundWithItsCornersAndCrop() {
        val frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        frame.eraseColor(Color.WHITE)
        val localizer = Localizer()
        assertTrue(localizer.process(SaluteVisionImage(frame), null).isEmpty())

        Canvas(frame).drawRect(10f, 5f, 30f, 25f, Paint().apply { color = Color.DKGRAY })
        val found = localizer.process(SaluteVisionImage(frame), null).single()
        /**
         * List equality fixes the order: top-left, top-right, bottom-right, bottom-left, in frame
         * pixels.
         */
        val corners = listOf(PointF(10f, 5f), PointF(30f, 5f), PointF(30f, 25f), PointF(10f, 25f))
        assertEquals(corners, found.geometry)
        /**
         * The rectangle spans 30 - 10 by 25 - 5, so the crop must be 20 x 20.
         */
        assertEquals(Pair(20, 20), found.info!!.crop!!.let { Pair(it.width, it.height) })
    }
}
