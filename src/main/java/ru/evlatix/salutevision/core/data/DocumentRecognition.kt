package ru.evlatix.salutevision.core.data

import android.graphics.PointF

/**
 * Both fields start null; geometry holds the document's corners.
 */
data class DocumentRecognition(
    override var info: DocumentRecognitionInfo? = null,
    override var geometry: List<PointF>? = null
) : SaluteVisionRecognition
