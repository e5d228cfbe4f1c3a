/*
 * Defines the shared shape of recognition results: a marker Info payload and optional points,
 * which transform() rewrites in place through a Matrix4d.
 */
package ru.evlatix.salutevision.core.data

import android.graphics.PointF

import ru.evlatix.salutevision.core.utils.Matrix4d

interface SaluteVisionRecognition {
    interface Info

    val info: Info?
    val geometry: List<PointF>?

    /**
     * Transform geometry by matrix.
     */
    fun transform(matrix: Matrix4d) {
        // Each PointF object is changed in place, so anyone holding this list sees the moved
        // points; null geometry is skipped.
        geometry?.forEach { it.set(matrix * it) }
    }
}
