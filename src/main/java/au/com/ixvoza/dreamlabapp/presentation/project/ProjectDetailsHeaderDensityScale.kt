package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Scales the content so that it fills a fixed 200 x 430 dp area relative to the destination size.
 */
private class ProjectDetailsHeaderDensityScale(private val density: Density) : ContentScale {
    /**
     * Divides by the destination size, so a zero width or height gives an infinite scale. Example
     * at density 2: 400 px over a 400 px wide destination gives scaleX 1.
     */
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor =
        ScaleFactor(
            scaleX = with(density) { 200.dp.toPx() } / dstSize.width,
            scaleY = with(density) { 430.dp.toPx() } / dstSize.height
        )
}
