/*
 * Draws a bitmap into a new bitmap shaped as a rectangle with four separately sized corner radii,
 * leaving the area outside the corners transparent. transform first picks the output size from the
 * requested size. It then maps the input onto that size through a scaled, centred bitmap shader
 * and fills a rounded-rect path with that shader. Equality, hash and cache key all depend only on
 * the four radii, so instances with equal radii are interchangeable.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader

import app.scale.ScaleCalculator

import kotlin.math.roundToInt

/**
 * A [Transformation] that crops an image to be rounded corners of a specified size.
 */
class RoundedCornersTransformation private constructor(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float
) : Transformation {

    /**
     * Built once per instance from the class name and the radii, e.g. radius 8 on all corners ends
     * in "-8.0,8.0,8.0,8.0".
     */
    val _cacheKey = "${RoundedCornersTransformation::class.java.name}-" +
        "$topLeft,$topRight,$bottomLeft,$bottomRight"

    constructor(size: Float): this(size, size, size, size)

    /**
     * Zero is allowed and gives a square corner; any negative radius throws
     * IllegalArgumentException at construction.
     */
    init {
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    override val cacheKey get() = _cacheKey

    override fun transform(input: Bitmap, size: app.dimension.Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        
        // Calculate output size based on target size
        val (outWidth, outHeight) = if (size == app.dimension.Size.ORIGINAL) {
            input.width to input.height
        } else {
            val scaleType = app.dimension.MediaItemHolder.FILL
            
            val dstWidth = size.width
            val dstHeight = size.height
            
            // When both sides are pixel sizes, the output takes them exactly, even if that changes
            // the aspect ratio. Otherwise the input size is scaled by the calculator's factor and
            // rounded.
            if (dstWidth is app.dimension.DimensionPx && dstHeight is app.dimension.DimensionPx) {
                dstWidth.px to dstHeight.px
            } else {
                // Calculate scale based on dimensions
                val scale = ScaleCalculator.computeScale(
                    input.width, input.height,
                    (dstWidth as? app.dimension.DimensionPx)?.px ?: Int.MIN_VALUE,
                    (dstHeight as? app.dimension.DimensionPx)?.px ?: Int.MIN_VALUE,
                    scaleType
                )
                (input.width * scale).roundToInt() to (input.height * scale).roundToInt()
            }
        }
        
        // Create output bitmap
        val output = Bitmap.createBitmap(outWidth, outHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        
        // Clear canvas with transparent
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        
        // Calculate scale to fit input into output
        val matrix = Matrix()
        val scale = ScaleCalculator.computeScale(
            input.width, input.height, outWidth, outHeight, 
            app.dimension.MediaItemHolder.FILL
        ).toFloat()
        
        // Centres the scaled input: with input 200×100, output 100×100 and scale 1, dx is -50 and
        // dy is 0, so the middle 100 pixels of the input show.
        val dx = (outWidth - input.width * scale) / 2f
        val dy = (outHeight - input.height * scale) / 2f
        matrix.setTranslate(dx, dy)
        // preScale after setTranslate scales points first and translates them second, which
        // matches dx and dy being computed from the scaled size.
        matrix.preScale(scale, scale)
        
        // Shader that draws the input scaled and centred in the output
        val bitmapShader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        bitmapShader.setLocalMatrix(matrix)
        paint.shader = bitmapShader
        
        // Create rounded rect path
        val path = Path()
        // Path takes x and y radius pairs clockwise from top-left, so bottomRight comes before
        // bottomLeft here.
        val radii = floatArrayOf(
            topLeft, topLeft,      // Top-left corner
            topRight, topRight,    // Top-right corner
            bottomRight, bottomRight, // Bottom-right corner
            bottomLeft, bottomLeft    // Bottom-left corner
        )
        
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        path.addRoundRect(rect, radii, Path.Direction.CW)
        
        // Fill the rounded path with the shader
        canvas.drawPath(path, paint)
        
        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundedCornersTransformation) return false
        return topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode() =
        ((topLeft.hashCode() * 31 + topRight.hashCode()) * 31 +
            bottomLeft.hashCode()) * 31 +
            bottomRight.hashCode()
}
