/*
 * Pairs text details with an optional list of image points; both fields can be reassigned.
 */
package ru.evlatix.salutevision.core.data

import android.graphics.PointF

data class TextRecognition(
    override var info: TextRecognitionInfo? = null,
    override var geometry: List<PointF>? = null
) : SaluteVisionRecognition
