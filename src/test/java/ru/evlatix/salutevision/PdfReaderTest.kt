/*
 * Reads a two-page PDF resource through PdfReader. It checks the page count, null for an index
 * past the end, and rendering at one pixel per point. It also checks each page's size and that
 * calls after close throw IllegalStateException.
 */
package ru.evlatix.salutevision

import android.graphics.Color
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evlatix.salutevision.core.utils.PdfReader
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfReaderTest {
    @Test
    fun pagesBecomeImagesOfTheirSize() {
        // Page 1: 200x100 points, white with a black box at (50, 20)-(110, 60); page 2: 100x150, blue.
        val file = File(javaClass.getResource("/pages.pdf")!!.toURI())
        val reader = PdfReader(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        assertEquals(2, reader.getPagesCount())
        // Pages are indexed from 0, so 2 is one past the last.
        assertNull(reader.getPage(2))

        val first = reader.getPage(0)!!.bitmap!!
        // The box covers x 50..109 and y 20..59 because its right and bottom edges are exclusive.
        // Pixel 49 lies left of it and row 60 below it.
        assertEquals(Color.WHITE, first.getPixel(49, 30))
        assertEquals(Color.BLACK, first.getPixel(50, 20))
        assertEquals(Color.WHITE, first.getPixel(80, 60))

        val pages = reader.getPages()
        assertEquals(listOf(Pair(200, 100), Pair(100, 150)), pages.map { it.getSize() })
        assertEquals(Color.BLUE, pages[1].bitmap!!.getPixel(99, 0))

        reader.close()
        // After close the reader refuses further calls.
        assertThrows(IllegalStateException::class.java) { reader.getPagesCount() }
    }
}
