// Stand-in for a camera frame: an android.media.Image of format YUV_420_888 built from given plane
// bytes and strides, since no camera device runs on the host.
package ru.evlatix.salutevision.stubs

import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

class CameraImage(private val width: Int, private val height: Int, vararg planes: Plane) : Image() {
    class Plane(bytes: ByteArray, private val rowStride: Int, private val pixelStride: Int) : Image.Plane() {
        private val buffer = ByteBuffer.wrap(bytes)
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = buffer
    }

    private val planes: Array<Image.Plane> = arrayOf(*planes)

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = width
    override fun getHeight() = height
    /**
     * Timestamp is always 0 and close frees nothing, while a real camera Image reports capture
     * times and releases its buffers on close.
     */
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = planes
    override fun close() {}
}
