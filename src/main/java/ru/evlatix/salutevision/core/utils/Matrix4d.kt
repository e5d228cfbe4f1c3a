/*
 * Holds a 4×4 matrix of doubles as an array of rows, starting as the identity, and supports
 * row-by-column products and mapping 2D points through it. Rows and columns 0, 1 and 3 act as a
 * 3×3 homogeneous plane transform, which is how a 9-entry input is placed and how points are
 * projected, so z never affects a point. Equality and hashing compare entries by value.
 */
package ru.evlatix.salutevision.core.utils

import android.graphics.PointF

class Matrix4d() {
    var components: Array<DoubleArray> = arrayOf(
        doubleArrayOf(1.0, 0.0, 0.0, 0.0),
        doubleArrayOf(0.0, 1.0, 0.0, 0.0),
        doubleArrayOf(0.0, 0.0, 1.0, 0.0),
        doubleArrayOf(0.0, 0.0, 0.0, 1.0)
    )

    constructor(m: DoubleArray) : this() {
        // Entries are read row by row; any size other than 9 or 16 leaves the identity set by the
        // primary constructor.
        when (m.size) {
            // 3x3 matrix is embedded into 4x4, the z axis is left as identity
            9 -> components = arrayOf(
                doubleArrayOf(m[0], m[1], 0.0, m[2]),
                doubleArrayOf(m[3], m[4], 0.0, m[5]),
                doubleArrayOf(0.0, 0.0, 1.0, 0.0),
                doubleArrayOf(m[6], m[7], 0.0, m[8])
            )
            16 -> components = arrayOf(
                doubleArrayOf(m[0], m[1], m[2], m[3]),
                doubleArrayOf(m[4], m[5], m[6], m[7]),
                doubleArrayOf(m[8], m[9], m[10], m[11]),
                doubleArrayOf(m[12], m[13], m[14], m[15])
            )
        }
    }

    operator fun get(i: Int, j: Int) = components[i][j]

    operator fun set(i: Int, j: Int, value: Double) {
        components[i][j] = value
    }

    /**
     * Copies the first four entries of value into row i, so value must hold at least four.
     */
    operator fun set(i: Int, value: DoubleArray) {
        (0..3).forEach {
            components[i][it] = value[it]
        }
    }

    /**
     * Keeps the given array itself rather than a copy, so later writes through either reference
     * are shared.
     */
    constructor(c: Array<DoubleArray>) : this() {
        components = c
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix4d

        if (!components.contentDeepEquals(other.components)) return false

        return true
    }

    override fun hashCode(): Int {
        return components.contentDeepHashCode()
    }

    /**
     * Product with this on the left: entry i, j is row i of this dotted with column j of matrix.
     */
    operator fun times(matrix: Matrix4d): Matrix4d {
        val result = Matrix4d()
        (0..3).forEach { i ->
            (0..3).forEach { j ->
                var sum = 0.0
                (0..3).forEach { k ->
                    sum += this[i, k] * matrix[k, j]
                }
                result[i, j] = sum
            }
        }

        return result
    }

    operator fun times(point: PointF): PointF {
        val x = point.x
        val y = point.y
        val newX = x * components[0][0] + y * components[0][1] + components[0][3]
        val newY = x * components[1][0] + y * components[1][1] + components[1][3]
        // Homogeneous weight; for the point (2, 3) with [3][0] = 0.5 and the rest identity, w = 2,
        // giving (1, 1.5). A w of 0 yields infinite or NaN coordinates.
        val w = x * components[3][0] + y * components[3][1] + components[3][3]
        return PointF((newX / w).toFloat(), (newY / w).toFloat())
    }

    override fun toString(): String {
        return "Matrix4d(components=[\n${components[0][0]} ${components[0][1]} ${components[0][2]} ${components[0][3]} " +
                "\n${components[1][0]} ${components[1][1]} ${components[1][2]} ${components[1][3]} " +
                "\n${components[2][0]} ${components[2][1]} ${components[2][2]} ${components[2][3]} " +
                "\n${components[3][0]} ${components[3][1]} ${components[3][2]} ${components[3][3]} \n])"
    }

}
