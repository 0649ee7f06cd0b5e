package au.com.ixvoza.dreamlabapp.util.viewstate

import android.view.View
import androidx.annotation.ColorRes

/**
 * How a project's action button looks and what a click on it does; without a listener a click does
 * nothing.
 */
class ButtonViewState(
    val text: String,
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int,
    val visibility: Int = View.VISIBLE,
    val isEnabled: Boolean = true,
) {
    /**
     * Starts as a no-op, so onClickListener is never null and a click before setOnClickListener
     * does nothing.
     */
    private var listener = View.OnClickListener { }

    val onClickListener: View.OnClickListener
        get() = listener

    fun setOnClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }
}
