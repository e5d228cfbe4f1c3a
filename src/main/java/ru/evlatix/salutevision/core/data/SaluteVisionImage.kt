package ru.evlatix.salutevision.core.data

import android.content.Context
import android.graphics.Bitmap
import android.media.Image

import ru.evlatix.salutevision.core.utils.ImageTools

/**
 * Image representation for Salute Vision engine.
 */
class SaluteVisionImage {
    /**
     * May be null; getSize() then reports (0, 0) instead of failing.
     */
    val bitmap: Bitmap?

    /**
     * Creates bitmap from [Image].
     * After this image should be closed.
     * @param context Android context to convert YUV to RGB.
     * @param image [android.hardware.camera2] Image representation.
     * @param rotationDegrees Clockwise image rotation angle
     */
    constructor(
        context: Context,
        image: Image,
        rotationDegrees: Int = 0
    ) {
        // Zero rotation skips the rotate call, using the converted bitmap directly.
        bitmap = if (rotationDegrees == 0) {
            ImageTools.YuvToRgbConverter(context).yuvToRgb(image)
        } else {
            ImageTools.rotate(
                ImageTools.YuvToRgbConverter(context).yuvToRgb(image),
                rotationDegrees
            )
        }
    }

    /**
     * Creates SaluteVisionImage from [Bitmap]
     * @param bitmap RGB Bitmap
     * @param rotationDegrees Clockwise image rotation angle
     */
    constructor(
        bitmap: Bitmap,
        rotationDegrees: Int = 0
    ) {
        // With zero rotation the caller's bitmap is held as is, so later changes to it show here.
        this.bitmap = if (rotationDegrees == 0) bitmap else ImageTools.rotate(bitmap, rotationDegrees)
    }

    /**
     * Gets image size
     *
     * @return Image size (width, height)
     */
    fun getSize(): Pair<Int, Int> {
        return Pair(bitmap?.width ?: 0, bitmap?.height ?: 0)
    }
}
