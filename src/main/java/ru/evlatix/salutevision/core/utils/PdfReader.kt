/*
 * Renders pages of an opened PDF into ARGB bitmaps wrapped as SaluteVisionImage, one page or all
 * pages at a time. The renderer is created with the reader and stays open until close is called,
 * after which no page can be read. Errors while rendering are logged and turned into missing pages
 * rather than thrown.
 */
package ru.evlatix.salutevision.core.utils

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import ru.evlatix.salutevision.core.data.SaluteVisionImage

class PdfReader(fileDescriptor: ParcelFileDescriptor) {
    var renderer: PdfRenderer = PdfRenderer(fileDescriptor)

    fun getPagesCount(): Int = renderer.pageCount

    fun getPage(n: Int): SaluteVisionImage? {
        var result: SaluteVisionImage? = null
        try {
            // An out-of-range index returns null without logging.
            if (n in 0 until renderer.pageCount) {
                val page = renderer.openPage(n)
                try {
                    // The bitmap takes the page's own width and height, so the page is drawn at
                    // its native size.
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    result = SaluteVisionImage(bitmap)
                } finally {
                    // PdfRenderer allows only one open page at a time, so the page is closed
                    // before the next one is opened, also when rendering throws.
                    page.close()
                }
            }
        }catch (e: Exception){
            Log.e(tag, e.stackTraceToString())
        }
        return result
    }

    fun getPages(): List<SaluteVisionImage> {
        val res = mutableListOf<SaluteVisionImage>()
        try {
            if (renderer.pageCount > 0) {
                for (n in 0 until renderer.pageCount) {
                    // Pages that fail are skipped, so the list can be shorter than the page count
                    // and list indices may no longer match page numbers.
                    val page = getPage(n) ?: continue
                    res.add(page)
                }
            }
        } catch(e: Exception){
            Log.e(tag, e.stackTraceToString())
        }
        return res
    }

    fun close() {
        renderer.close()
    }

    companion object {
        const val tag = "PdfReader"
    }
}
