/*
 * Holds the recognized text with optional background and foreground colors, which default to null.
 */
package ru.evlatix.salutevision.core.data

import android.graphics.Color

data class TextRecognitionInfo(
    val text: String?,
    val backgroundColor: Color? = null,
    val foregroundColor: Color? = null,
) : SaluteVisionRecognition.Info
