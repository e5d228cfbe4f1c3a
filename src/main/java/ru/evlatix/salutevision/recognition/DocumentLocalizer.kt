/*
 * Finds a document in a frame through a native library and reports its corner quad and cropped
 * image. The library is loaded once when the class is first used, each instance sets up native
 * state on construction, and each call to process hands the frame's bitmap to native code and
 * converts the result.
 */
package ru.evlatix.salutevision.recognition

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import ru.evlatix.salutevision.core.data.DocumentRecognition
import ru.evlatix.salutevision.core.data.DocumentRecognitionInfo
import ru.evlatix.salutevision.core.data.SaluteVisionImage
import ru.evlatix.salutevision.core.recognition.SyncRecognizer

open class DocumentLocalizer protected constructor() : SyncRecognizer {
    /**
     * Filled in by native code; only results marked stable reach the caller.
     */
    class LocalizerResult(val quad: DoubleArray, val stable: Boolean, val crop: Bitmap?)

    init {
        initDocumentLocalizer()
    }

    companion object {
        init {
            System.loadLibrary("documentlocalizer")
        }
    }

    private external fun initDocumentLocalizer()
    private external fun recognizeDocument(bitmap: Bitmap?): LocalizerResult?

    override fun process(
        frame: SaluteVisionImage,
        rect: RectF?
    ): List<DocumentRecognition> {
        val listQuad = mutableListOf<PointF>()
        val recognitionList = mutableListOf<DocumentRecognition>()

        val result = recognizeDocument(frame.bitmap)
        result?.let {
            // Unstable or null results give an empty list; a stable 8-entry quad becomes four
            // points in one recognition.
            if (result.stable) {
                // quad holds corner coordinates as consecutive x, y pairs
                for (i in 0..<result.quad.size step 2){
                    listQuad.add(PointF(result.quad[i].toFloat(), result.quad[i+1].toFloat()))
                }
                recognitionList.add(DocumentRecognition(DocumentRecognitionInfo(result.crop), listQuad))
            }
        }
        return recognitionList
    }
}
