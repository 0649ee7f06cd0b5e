/*
 * Concrete binding for splash_login_fragment. It maps the inflated tree into fields and keeps the
 * view model's viewState StateFlow under observation. It toggles two ConstraintLayout groups from
 * that flow's showLoading value. setViewModel, invalidateAll and StateFlow emissions each set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits in one step, re-reads the model, re-registers the flow and sets both groups' visibility.
 * One group is shown while loading and the other while not loading, so exactly one is visible
 * after each pass.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;

public class SplashLoginFragmentBindingImpl extends SplashLoginFragmentBinding {

    /**
     * sViewsWithIds maps each view id to its slot in the bindings array. Slots 3 to 12 are the ten
     * public views; slots 0 to 2 are filled by mapBindings from the views the layout tags as
     * bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.close_btn, 4);
        sViewsWithIds.put(R.id.signin_title, 5);
        sViewsWithIds.put(R.id.signin_text, 6);
        sViewsWithIds.put(R.id.signin_google_button, 7);
        sViewsWithIds.put(R.id.signin_facebook_button, 8);
        sViewsWithIds.put(R.id.signin_skip, 9);
        sViewsWithIds.put(R.id.signin_terms, 10);
        sViewsWithIds.put(R.id.progressbar, 11);
        sViewsWithIds.put(R.id.loadingText, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView2;

    public SplashLoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: slots 0 to 12, the ten id-mapped views plus the
        // root and the two groups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SplashLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the local field count: one observed value, the viewState flow, in slot 0.
        // The bindings indexes must match the sViewsWithIds table, for example close_btn is slot
        // 4.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tags left on the bound views during mapping, so the tags don't mark
        // them for later mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the group visibilities are set even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing still leaves the mask 0x7 non-zero, which is all
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports false for any variable id other than viewModel, letting the caller know that
        // variable is not used by this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (au.com.ixvoza.dreamlabapp.BR.viewModel == variableId) {
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model itself changed. notifyPropertyChanged(BR.viewModel) then tells
            // listeners of property 1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(au.com.ixvoza.dreamlabapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; changes from any other slot are ignored and
                // report no rebind.
                return onChangeViewModelViewState((kotlinx.coroutines.flow.StateFlow<au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel.LabLoginViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(kotlinx.coroutines.flow.StateFlow<au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel.LabLoginViewState> ViewModelViewState, int fieldId) {
        // 0 means all properties changed
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together under the lock. A change that arrives during
            // the pass then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel viewModel = mViewModel;
        boolean viewModelViewStateShowLoadingBoolean = false;
        boolean viewModelViewStateShowLoading = false;
        int viewModelViewStateShowLoadingViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel.LabLoginViewState> viewModelViewState = null;
        au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel.LabLoginViewState viewModelViewStateGetValue = null;
        int viewModelViewStateShowLoadingViewGONEViewVISIBLE = 0;

        // Flags 0x1, 0x2 and 0x4 all lead to the same full recompute.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Re-registers observation on each pass. Replacing the view model, or a model
                // whose flow has changed, moves the listener to the new flow, and a null flow
                // clears it.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }


                // With a null model, flow or state, showLoading stays false, so the first group
                // becomes visible and the second group is hidden.
                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().getShowLoading()
                    viewModelViewStateShowLoading = viewModelViewStateGetValue.getShowLoading();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateShowLoading) {
                        dirtyFlags |= 0x10L;
                    viewModelViewStateShowLoadingBoolean = true;
                } else {
                        dirtyFlags |= 0x8L;
                    viewModelViewStateShowLoadingBoolean = false;
                }
            }


                // read viewModel.viewState.getValue().getShowLoading() ? View.VISIBLE : View.GONE
                viewModelViewStateShowLoadingViewVISIBLEViewGONE = ((viewModelViewStateShowLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue().getShowLoading() ? View.GONE : View.VISIBLE
                viewModelViewStateShowLoadingViewGONEViewVISIBLE = ((viewModelViewStateShowLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Worked case: if showLoading is true, mboundView1 becomes GONE and mboundView2
            // becomes VISIBLE; if it is false, the two are swapped.
            this.mboundView1.setVisibility(viewModelViewStateShowLoadingViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelViewStateShowLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
