// Stand-in for the PDF engine: a Robolectric shadow of android.graphics.pdf.PdfProcessor, whose
// natives are missing on the host. It hands the document on to Apache PDFBox.
package ru.evlatix.salutevision.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.FileInputStream

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
class ShadowPdfProcessor {
    private var document: PDDocument? = null

    /**
     * LoadParams, which on the platform carry the document password, are ignored here.
     */
    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val stream = FileInputStream(input.fileDescriptor)
        stream.channel.position(0)
        document = Loader.loadPDF(stream.readAllBytes())
    }

    @Implementation
    fun getNumPages() = document!!.numberOfPages

    /** Page sizes are in points. */
    @Implementation
    fun getPageWidth(page: Int) = document!!.getPage(page).cropBox.width.toInt()

    @Implementation
    fun getPageHeight(page: Int) = document!!.getPage(page).cropBox.height.toInt()

    @Implementation
    fun retainPage(page: Int) {}

    @Implementation
    fun releasePage(page: Int) {}

    /** Draws the page over the bitmap; without a transform the page fills the clip, or the bitmap. */
    @Implementation
    fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, forms: Boolean) {
        // params and forms are ignored here, so render mode and form-field flags have no effect,
        // unlike the platform renderer.
        val area = clip ?: Rect(0, 0, bitmap.width, bitmap.height)
        val matrix = transform ?: Matrix().apply {
            setScale(area.width().toFloat() / getPageWidth(page), area.height().toFloat() / getPageHeight(page))
            postTranslate(area.left.toFloat(), area.top.toFloat())
        }
        val m = FloatArray(9).also { matrix.getValues(it) }
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_ARGB)
        val graphics = image.createGraphics()
        graphics.background = java.awt.Color(0, true)
        graphics.clipRect(area.left, area.top, area.width(), area.height())
        graphics.transform(AffineTransform(m[0], m[3], m[1], m[4], m[2], m[5]))
        PDFRenderer(document).renderPageToGraphics(page, graphics)
        graphics.dispose()
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val layer = Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawBitmap(layer, 0f, 0f, null)
    }

    @Implementation
    fun ensurePdfDestroyed() {
        document?.close()
        document = null
    }
}
