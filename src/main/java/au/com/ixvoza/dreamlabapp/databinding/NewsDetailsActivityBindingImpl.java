/*
 * Shows the news details screen from a NewsDetailsViewModel: its loading LiveData sets the
 * progress bar visibility and its base64Data LiveData goes to a web view loader. Each
 * executeBindings pass that touches them re-registers observers on both LiveData objects, so later
 * value changes come back through onFieldChange as local fields 0 and 1 and set bits 0x1 and 0x2.
 * A new view model sets 0x4 and full invalidation sets 0x8; bits 0x10 and 0x20 are set only on the
 * local copy during binding.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewsDetailsActivityBindingImpl extends NewsDetailsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar has an id but no bound expression; it takes slot 3 of 4.
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewsDetailsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsDetailsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the loading LiveData and 1 the base64Data LiveData.
        super(bindingComponent, root, 2
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xd and 0xe masks, so both LiveData values are reread.
                mDirtyFlags = 0x8L;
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
        // Id 3 is the only variable accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both 0xd and 0xe, so a new view model rereads both LiveData objects and moves
     * their registrations to the new ones.
     */
    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId matches the first argument of the updateLiveDataRegistration calls
                // in executeBindings.
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBase64Data((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a BR._all change counts; any other field id is ignored.
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBase64Data(androidx.lifecycle.LiveData<java.lang.String> ViewModelBase64Data, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBase64Data = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelBase64DataGetValue = null;
        au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsViewModel viewModel = mViewModel;
        boolean viewModelLoadingGetValue1 = false;

        // 0xf is any of the four real flags.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 (loading changed), 0x4 (new view model) or 0x8 (full invalidation).
            // Example: a base64Data-only change gives 0x2 & 0xd = 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // With a null LiveData, for example when there is no view model, any earlier
                    // registration for field 0 is dropped.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read viewModel.loading.getValue() == true
                    viewModelLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                // safeUnbox turns a null value into false, so a missing view model, missing
                // LiveData or unset value hides the progress bar (GONE); only true shows it.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingGetValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.loading.getValue() == true ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is 0x2 (base64Data changed), 0x4 or 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.base64Data
                        viewModelBase64Data = viewModel.getBase64Data();
                    }
                    // Registered as field 1, so a new value calls onChangeViewModelBase64Data.
                    updateLiveDataRegistration(1, viewModelBase64Data);


                    if (viewModelBase64Data != null) {
                        // read viewModel.base64Data.getValue()
                        viewModelBase64DataGetValue = viewModelBase64Data.getValue();
                    }
            }
        }
        // Written only when the loading block ran, so the visibility is never the unset default on
        // a base64Data-only pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressbar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the view model or LiveData is null or no value has been posted.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.loadBase64Data(this.webView, viewModelBase64DataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.base64Data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loading.getValue() == true ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loading.getValue() == true ? View.VISIBLE : View.GONE
    flag mapping end*/
}
