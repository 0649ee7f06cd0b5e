/*
 * Concrete binding for news_fragment that only stores the view model. Its executeBindings writes
 * nothing to the views, so the class just tracks whether a rebind is pending. The constructor maps
 * the layout's single bound view into newsList and then calls invalidateAll, which marks the
 * binding dirty and requests a rebind. A later executeBindings clears the flags, so
 * hasPendingBindings turns false.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel;

public class NewsFragmentBindingImpl extends NewsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public NewsFragmentBindingImpl(@NonNull DataBindingComponent mBindingComponent, @NonNull View root) {
    // The 1 is the number of view slots mapBindings fills; slot 0 becomes newsList.
    this(mBindingComponent, root, mapBindings(mBindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private NewsFragmentBindingImpl(DataBindingComponent mBindingComponent, View root,
      Object[] bindings) {
    super(mBindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    this.newsList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x2L;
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
    // 3 is the binding id of the viewModel variable
    if (3 == variableId) {
      setViewModel((NewsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable NewsViewModel ViewModel) {
    // Only the field is stored, for getViewModel. Nothing is marked dirty, because executeBindings
    // reads no variable.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole binding pass, since there are no view expressions to
        // apply.
        mDirtyFlags = 0;
    }
  }
}
