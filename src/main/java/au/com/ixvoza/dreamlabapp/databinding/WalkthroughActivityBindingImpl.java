/*
 * Connects the walkthrough activity's layout to a WalkthroughViewModel. Each change of the view
 * model or of its observed page-state LiveData sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then reads those bits and updates the back/skip visibility and the next-button
 * label. Clicks on the three buttons come back through _internalCallbackOnClick, where a numeric
 * source id chooses whether skip, previousPage or nextPage runs on the current view model. All
 * reads and writes of mDirtyFlags happen under a lock on this object.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.ixvoza.dreamlabapp.R;

/**
 * Implements OnClickListener.Listener so that each OnClickListener built here, tagged with its own
 * source id, calls back into _internalCallbackOnClick.
 */
public class WalkthroughActivityBindingImpl extends WalkthroughActivityBinding implements au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by resource id and not by layout tag. They take binding
        // slots 4 to 7 and have no binding expressions, so they are never touched after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.walkthroughPager, 4);
        sViewsWithIds.put(R.id.walkthroughNavigationContainer, 5);
        sViewsWithIds.put(R.id.walkthroughActivityDivider, 6);
        sViewsWithIds.put(R.id.walkthroughPagerIndicator, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WalkthroughActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the tagged views in slots 0 to 3 and the id-mapped views in slots 4 to
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WalkthroughActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is only the page-state LiveData registered
        // under local id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (au.com.ixvoza.dreamlabapp.util.ui.VectorTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (au.com.ixvoza.dreamlabapp.util.ui.VectorTextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (au.com.ixvoza.dreamlabapp.util.ui.VectorTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that mapBindings used to find bound views are cleared once they have been read.
        this.mboundView0.setTag(null);
        this.walkthroughBack.setTag(null);
        this.walkthroughNext.setTag(null);
        this.walkthroughSkip.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on that view finds
        // this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener(this, 3);
        mCallback1 = new au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment and not an OR, which leaves only the full-refresh bit
                // 0x4 set. That bit is still inside mask 0x7, so the next pass rebinds every value
                // and also reattaches the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field change that has not been bound yet, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel, which tells the caller that this
        // layout does not declare that variable.
        if (au.com.ixvoza.dreamlabapp.BR.viewModel == variableId) {
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel ViewModel) {
        // Only bit 0x2 is set, so the listeners are not rebound. That is enough because the click
        // callbacks read mViewModel at the moment of the click.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(au.com.ixvoza.dreamlabapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the page-state LiveData. Returning true makes the base class
                // schedule a rebind.
                return onChangeViewModelPageState((androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel.PageState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageState(androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel.PageState> ViewModelPageState, int fieldId) {
        // A LiveData change arrives as BR._all. Any other field id is ignored and returns false.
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
            // The flags are copied and cleared under the lock. A change that lands during binding
            // sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNextButtonLabel = 0;
        boolean viewModelPageStatePreviousButtonVisibleJavaLangObjectNullViewModelPageStatePreviousButtonVisible = false;
        boolean viewModelPageStateSkipButtonVisibleJavaLangObjectNullViewModelPageStateSkipButtonVisible = false;
        int walkthroughBackVisibility = 0;
        boolean viewModelPageStateSkipButtonVisible = false;
        int walkthroughSkipVisibility = 0;
        boolean viewModelPageStatePreviousButtonVisible = false;
        au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel viewModel = mViewModel;
        au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel.PageState viewModelPageStateJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel.PageState> viewModelPageState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.getPageState();
                }
                // Re-registering on every dirty pass swaps the observer over to the current view
                // model's LiveData. A null here drops the previous observation.
                updateLiveDataRegistration(0, viewModelPageState);


                if (viewModelPageState != null) {
                    // read viewModel.pageState.getValue()
                    viewModelPageStateJavaLangObjectNull = viewModelPageState.getValue();
                }


                // With no view model, no LiveData or a null value, the label stays 0 and both
                // visibilities come out false, so back and skip become INVISIBLE.
                if (viewModelPageStateJavaLangObjectNull != null) {
                    // read viewModel.pageState.getValue().getNextButtonLabel()
                    viewModelNextButtonLabel = viewModelPageStateJavaLangObjectNull.getNextButtonLabel();
                    // read viewModel.pageState.getValue().getPreviousButtonVisible()
                    viewModelPageStatePreviousButtonVisible = viewModelPageStateJavaLangObjectNull.getPreviousButtonVisible();
                    // read viewModel.pageState.getValue().getSkipButtonVisible()
                    viewModelPageStateSkipButtonVisible = viewModelPageStateJavaLangObjectNull.getSkipButtonVisible();
                }


                // read safeUnbox(viewModel.pageState.getValue().getPreviousButtonVisible())
                viewModelPageStatePreviousButtonVisibleJavaLangObjectNullViewModelPageStatePreviousButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageStatePreviousButtonVisible);
                // read safeUnbox(viewModel.pageState.getValue().getSkipButtonVisible())
                viewModelPageStateSkipButtonVisibleJavaLangObjectNullViewModelPageStateSkipButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageStateSkipButtonVisible);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPageStatePreviousButtonVisibleJavaLangObjectNullViewModelPageStatePreviousButtonVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPageStateSkipButtonVisibleJavaLangObjectNullViewModelPageStateSkipButtonVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read viewModelPageStatePreviousButtonVisibleJavaLangObjectNullViewModelPageStatePreviousButtonVisible ? View.VISIBLE : View.INVISIBLE
                walkthroughBackVisibility = viewModelPageStatePreviousButtonVisibleJavaLangObjectNullViewModelPageStatePreviousButtonVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read viewModelPageStateSkipButtonVisibleJavaLangObjectNullViewModelPageStateSkipButtonVisible ? View.VISIBLE : View.INVISIBLE
                walkthroughSkipVisibility = viewModelPageStateSkipButtonVisibleJavaLangObjectNullViewModelPageStateSkipButtonVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.walkthroughBack.setVisibility(walkthroughBackVisibility);
            // The label is an int and goes to the int overload of setText.
            this.walkthroughNext.setText(viewModelNextButtonLabel);
            this.walkthroughSkip.setVisibility(walkthroughSkipVisibility);
        }
        // Only a full refresh reaches this block, so the listeners are attached once after
        // construction or invalidateAll, not on each page change.
        if ((dirtyFlags & 0x4L) != 0) {

            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.onClick(this.walkthroughBack, mCallback2);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.onClick(this.walkthroughNext, mCallback3);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.onClick(this.walkthroughSkip, mCallback1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 belongs to mCallback1, which executeBindings attaches to
            // walkthroughSkip. Id 2 belongs to walkthroughBack and id 3 to walkthroughNext.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel viewModel = mViewModel;



                // The view model is copied into a local first, so the null check and the call use
                // the same reference even if setViewModel runs in between. A null view model makes
                // the click do nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.skip();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A back click asks the view model for the previous page. The visibilities
                    // follow later through the page-state LiveData.
                    viewModel.previousPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A next click asks the view model to advance. The new label arrives through
                    // the page-state observer, not from this call.
                    viewModel.nextPage();
                }
                break;
            }
        }
    }
    // callback impls
    private final au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener mCallback2;
    private final au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener mCallback3;
    private final au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
