package au.com.ixvoza.dreamlabapp.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Allows us to transform a bitmap into a circle with a coloured ring from Picasso
 */
class CircleMaskWithRingTransformation(private val ringColor: Int) : Transformation {

    /**
     * This key differs from CircleMaskTransformation and includes ringColor, so differently coloured
     * rings get their own cache key.
     */
    override fun key(): String {
        return "CircleMaskWithRingTransformation(ringColor=$ringColor)"
    }

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val mBitmapShader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        if (x != 0 || y != 0) {
            with(Matrix()) {
                setTranslate(-x.toFloat(), -y.toFloat())
                mBitmapShader.setLocalMatrix(this)
            }
        }

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val center = size / 2f
        val avatar = Canvas(bitmap)
        val paint = Paint().apply {
            shader = mBitmapShader
            isAntiAlias = true
        }
        // Image circle is slightly smaller to leave room for the ring
        avatar.drawCircle(center, center, size * 0.9f / 2f, paint)

        // Add ring to the circle
        val strokeWidth = 0.1f * center
        val ringPaint = Paint().apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = ringColor
            isAntiAlias = true
        }
        // A second Canvas over the same bitmap draws on top of the image circle.
        Canvas(bitmap).drawCircle(center, center, center - strokeWidth, ringPaint)

        // Free the native object associated with this bitmap.
        source.recycle()
        return bitmap
    }
}
