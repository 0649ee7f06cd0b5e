/*
 * Fills one news row from a NewsViewModel.Item and forwards row clicks to the NewsViewModel.
 * setItem and setViewModel store the variable, set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views those
 * bits cover. The root LinearLayout gets a listener that calls _internalCallbackOnClick, which
 * reads the current item and view model at click time and opens the item by id. Bit 0x1 marks the
 * item, 0x2 the view model and 0x4 a full refresh from invalidateAll.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel;
import au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt;
import au.com.ixvoza.dreamlabapp.util.ScaleType;

public class NewsItemBindingImpl extends NewsItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Made once in the constructor and attached to the root layout only during a full-refresh pass.
   */
  @Nullable
  private final View.OnClickListener mCallback6;

  public NewsItemBindingImpl(@NonNull DataBindingComponent mBindingComponent, @NonNull View root) {
    // Four view slots are mapped: 0 is the root layout, 1 the thumbnail, 2 the date and 3 the
    // title.
    this(mBindingComponent, root, mapBindings(mBindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private NewsItemBindingImpl(DataBindingComponent mBindingComponent, View root, Object[] bindings) {
    super(mBindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.newsDate.setTag(null);
    this.newsThumbnail.setTag(null);
    this.newsTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the binding id of the item variable, 3 that of viewModel
    if (2 == variableId) {
      setItem((NewsViewModel.Item) variable);
    }
    else if (3 == variableId) {
      setViewModel((NewsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable NewsViewModel.Item Item) {
    this.mItem = Item;
    synchronized(this) {
        // Bit 0x1 falls inside the 0x5 mask, so the next pass rewrites the texts and image.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setViewModel(@Nullable NewsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 is outside both masks in executeBindings, so a new view model redraws nothing.
        // Clicks still pick it up at once because they read mViewModel directly.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock keeps a setter that runs during the pass from losing
        // its bits: they are set afresh and seen by the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemImageUrl = null;
    java.lang.String itemDate = null;
    au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel.Item item = mItem;
    au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel viewModel = mViewModel;
    java.lang.String itemTitle = null;

    // 0x5 covers a new item (0x1) or a full refresh (0x4). For example, after only setItem the
    // flags are 0x1: 0x1 & 0x5 = 1 updates the texts and image, while 0x1 & 0x4 = 0 skips
    // reattaching the click.
    if ((dirtyFlags & 0x5L) != 0) {



            // With a null item all three values stay null and are written that way below, blanking
            // the row.
            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.date
                itemDate = item.getDate();
                // read item.title
                itemTitle = item.getTitle();
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Runs only on a full refresh, that is, the first pass after construction or a later
        // invalidateAll.
        BindingAdaptersKt.onClick(this.mboundView0, mCallback6);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.newsDate, itemDate);
        // Passes itemImageUrl and CENTER_CROP, with every other optional argument null or false.
        BindingAdaptersKt.setImage(this.newsThumbnail, itemImageUrl, (java.lang.String)null, (MutableLiveData)null, ScaleType.CENTER_CROP, (java.lang.Integer)null, (java.lang.Integer)null, false);
        TextViewBindingAdapter.setText(this.newsTitle, itemTitle);
    }
  }

  /**
   * sourceId is not checked, because this row registers only one listener.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel.Item item = mItem;
    au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // item != null
    boolean itemJavaLangObjectNull = false;
    itemJavaLangObjectNull = (item) != (null);



    // Both must be set, so a click that comes before setItem and setViewModel have supplied values
    // does nothing.
    if (viewModelJavaLangObjectNull && itemJavaLangObjectNull) {





      // Only the item's id is handed on, not the item itself.
      viewModel.openItem(item.getId());
    }
  }
}
