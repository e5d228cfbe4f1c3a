/*
 * Holds a single nullable phone string as a recognition's info payload.
 */
package ru.evlatix.salutevision.core.data

data class PhoneRecognitionInfo(
    val phone: String?,
) : SaluteVisionRecognition.Info
