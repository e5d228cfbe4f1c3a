package ru.evlatix.salutevision.core.data

import android.graphics.Bitmap

/**
 * The document cut out of the frame; null when the localizer gives no crop.
 */
data class DocumentRecognitionInfo(
    val crop: Bitmap?,
) : SaluteVisionRecognition.Info
