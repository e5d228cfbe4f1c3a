// The library's example: a caller finds a document on each page of a PDF.
// Run: mvn -B test -Dtest=Example -Dpdf=FILE
package ru.evlatix.salutevision.example

import android.os.ParcelFileDescriptor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evlatix.salutevision.core.utils.Matrix4d
import ru.evlatix.salutevision.core.utils.PdfReader
import ru.evlatix.salutevision.recognition.DocumentLocalizer
import java.io.File

/**
 * Robolectric provides the Android classes used here, such as ParcelFileDescriptor and Bitmap, on
 * the host JVM.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    private class Localizer : DocumentLocalizer()

    @Test
    fun findDocumentsOnPages() {
        /**
         * Without -Dpdf the property is null and the File constructor throws NullPointerException
         * before any page is read.
         */
        val file = File(System.getProperty("pdf"))
        val reader = PdfReader(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        val localizer = Localizer()
        for (n in 0 until reader.getPagesCount()) {
            // A page for which getPage returns null is skipped with no output.
            val page = reader.getPage(n) ?: continue
            val (width, height) = page.getSize()
            println("Page ${n + 1}: $width x $height")
            // A null rect searches the whole page, and only the first recognition is kept.
            val document = localizer.process(page, null).firstOrNull()
            if (document == null) {
                println("  no document found")
                continue
            }
            // Maps pixels to fractions of the page.
            document.transform(Matrix4d(doubleArrayOf(1.0 / width, 0.0, 0.0, 0.0, 1.0 / height, 0.0, 0.0, 0.0, 1.0)))
            // For example, on a 200 x 100 page a corner at pixel (100, 50) prints as (0.500,
            // 0.500).
            println("  corners: " + document.geometry!!.joinToString { "(%.3f, %.3f)".format(it.x, it.y) })
        }
        reader.close()
    }
}
