/*
 * Adds spacing from optional dimension resources around RecyclerView items. Each item gets side
 * space left and right. Rows come from the adapter position and the layout manager's span count.
 */
package au.com.ixvoza.dreamlabapp.util.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    context: Context,
    @DimenRes sideRes: Int? = null,
    @DimenRes topRes: Int? = null,
    @DimenRes bottomRes: Int? = null,
    @DimenRes middleRes: Int? = null
) : RecyclerView.ItemDecoration() {

    private val side = toDimen(sideRes, context)

    private val top = toDimen(topRes, context)

    private val bottom = toDimen(bottomRes, context)

    private val middle = toDimen(middleRes, context)

    /**
     * A null resource means no space: the offset falls back to 0 pixels.
     */
    private fun toDimen(@DimenRes dimenRes: Int?, context: Context) =
        dimenRes?.let {
            context.resources.getDimension(it).toInt()
        } ?: 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(outRect) {
            left = side
            right = side

            val childAdapterPosition = parent.getChildAdapterPosition(view)

            val lastPosition = parent.adapter?.run { itemCount - 1 } ?: -1
            // A linear list counts as one span. Any other layout manager gives 0, so no item with
            // a valid position counts as first row.
            val spanCount = parent.layoutManager?.run {
                when (this) {
                    is GridLayoutManager -> this.spanCount
                    is LinearLayoutManager -> 1
                    else -> 0
                }
            } ?: 0

            val isFirstRow = childAdapterPosition < spanCount
            // Example: 10 items in 3 spans give lastPosition 9, so positions 6 to 9 count as last
            // row (9 - 6 = 3).
            val isLastRow = lastPosition - childAdapterPosition <= spanCount

            // The first-row check wins, so a single-row list gets top and middle space but never
            // the bottom space.
            if (isFirstRow) {
                top = this@SpaceItemDecoration.top
                bottom = middle
            } else if (isLastRow) {
                bottom = this@SpaceItemDecoration.bottom
            } else {
                bottom = middle
            }
        }
    }
}
