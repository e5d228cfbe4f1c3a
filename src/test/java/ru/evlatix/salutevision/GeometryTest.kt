/*
 * Tests Matrix4d and recognition transforms. transform rewrites the PointF objects held in the
 * geometry, while a null geometry stays null. Products compose right to left, a 3x3 matrix embeds
 * into 4x4, and applying it divides by the w result.
 */
package ru.evlatix.salutevision

import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evlatix.salutevision.core.data.PaycardRecognition
import ru.evlatix.salutevision.core.data.TextRecognition
import ru.evlatix.salutevision.core.utils.Matrix4d

@RunWith(RobolectricTestRunner::class)
class GeometryTest {
    private fun matrix(vararg values: Double) = Matrix4d(values)
    private val translate = matrix(1.0, 0.0, 3.0, 0.0, 1.0, 4.0, 0.0, 0.0, 1.0)
    private val scale = matrix(2.0, 0.0, 0.0, 0.0, 2.0, 0.0, 0.0, 0.0, 1.0)

    @Test
    fun transformMovesPointsInPlace() {
        val point = PointF(1f, 2f)
        // The right factor applies first: (1, 2) scales to (2, 4), then translates to (5, 8) in
        // the same PointF.
        PaycardRecognition(geometry = listOf(point)).transform(translate * scale)
        assertEquals(PointF(5f, 8f), point)

        val empty = TextRecognition()
        empty.transform(translate)
        assertNull(empty.geometry)
    }

    @Test
    fun productEmbeddingAndDivisionByW() {
        // With the order swapped, the translation is scaled too, giving offsets 6 and 8.
        assertEquals(matrix(2.0, 0.0, 6.0, 0.0, 2.0, 8.0, 0.0, 0.0, 1.0), scale * translate)

        val halve = matrix(1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 2.0)
        // Ones sit at indices 0, 5, 10 and 15, and 2.0 sits at 15. The 3x3's third row and column
        // land on w, and z stays identity.
        val sixteen = DoubleArray(16) { if (it % 5 == 0) 1.0 else 0.0 }.also { it[15] = 2.0 }
        assertEquals(Matrix4d(sixteen), halve)
        // (4, 6, 1) maps to w = 2, so dividing gives (2, 3).
        assertEquals(PointF(2f, 3f), halve * PointF(4f, 6f))

        // Four values give the same matrix as the no-argument constructor.
        assertEquals(Matrix4d(), matrix(5.0, 5.0, 5.0, 5.0))
    }
}
