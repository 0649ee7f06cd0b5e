package au.com.ixvoza.dreamlabapp.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Base class for Adapters that use Data Binding in RecyclerViews that contain a list of items.
 */
abstract class RecyclerViewBoundListAdapter<ItemType>(
    diffCallback: DiffUtil.ItemCallback<ItemType>
) : ListAdapter<ItemType, RecyclerViewBoundItemHolder>(diffCallback) {

    /**
     * viewType must be a layout resource id, as returned by getItemViewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewBoundItemHolder = DataBindingUtil.inflate<ViewDataBinding>(
        LayoutInflater.from(parent.context),
        viewType,
        parent,
        false
    ).let {
        RecyclerViewBoundItemHolder(binding = it)
    }

    override fun onBindViewHolder(holder: RecyclerViewBoundItemHolder, position: Int) {
        // Subclasses decide the item per position; it may differ from getItem when the list is
        // mapped.
        holder.bind(getItemForPosition(position))
    }

    /**
     * The model to be displayed in a list item.
     */
    protected abstract fun getItemForPosition(position: Int): ItemType

    /**
     * The layout to be inflated for the list item at position.
     */
    @LayoutRes
    protected abstract fun getLayoutIdForPosition(position: Int): Int

    /**
     * The layout id doubles as the view type, so onCreateViewHolder receives it and inflates that
     * layout directly.
     */
    override fun getItemViewType(position: Int) = getLayoutIdForPosition(position)
}
