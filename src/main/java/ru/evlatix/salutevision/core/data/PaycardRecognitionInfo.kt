/*
 * Card number, date and name are kept as strings, and each may be null.
 */
package ru.evlatix.salutevision.core.data

data class PaycardRecognitionInfo(
    val number: String?,
    val date: String?,
    val name: String?
) : SaluteVisionRecognition.Info
