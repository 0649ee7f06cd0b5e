/*
 * Picasso transformation that crops a bitmap to its centred square and draws it as an anti-aliased
 * circle on a new ARGB_8888 bitmap with transparent corners. It then recycles the source.
 */
package au.com.ixvoza.dreamlabapp.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Allows us to transform a bitmap into a circle from Picasso
 */
object CircleMaskTransformation : Transformation {

    /**
     * The key is constant, so Picasso caches every use of this transformation under the same key.
     */
    override fun key(): String {
        return "CircleMaskTransformation"
    }

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)

        // For a 200×100 source, size is 100, x is 50 and y is 0. The shader shifts left by 50 so
        // the centre square starts at the origin.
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
        val r = size / 2f
        val avatar = Canvas(bitmap)
        val paint = Paint().apply {
            shader = mBitmapShader
            isAntiAlias = true
        }
        avatar.drawCircle(r, r, r, paint)

        // Free the native object associated with this bitmap.
        source.recycle()
        return bitmap
    }
}
