package ru.evlatix.salutevision.core.recognition

import android.graphics.RectF
import ru.evlatix.salutevision.core.data.SaluteVisionImage
import ru.evlatix.salutevision.core.data.SaluteVisionRecognition

/**
 * Recognizer that processes a frame on the caller's thread and returns its results.
 */
interface SyncRecognizer {
    /**
     * @param frame image to process
     * @param rect region of the frame to look in, or null for the whole frame
     */
    fun process(frame: SaluteVisionImage, rect: RectF?): List<SaluteVisionRecognition>
}
