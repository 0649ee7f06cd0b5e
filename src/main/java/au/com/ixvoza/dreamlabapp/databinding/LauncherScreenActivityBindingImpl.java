/*
 * Feeds the launcher logo ImageView from a LauncherScreenViewModel: each pass reads logoUrl,
 * logoFallbackUrl and the getLogoStateCallback() LiveData and hands them to the setImage binding
 * adapter. Bits in mDirtyFlags record the cause: 0x1 for a callback change, 0x2 for a new view
 * model, 0x4 for a full pass. The callback LiveData is observed, so its changes trigger a pass,
 * but the image is loaded only when 0x2 or 0x4 is set. The constructor maps three views and calls
 * invalidateAll so that the first pass loads the image.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;

public class LauncherScreenActivityBindingImpl extends LauncherScreenActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The powered-by text is located by id at index 2; the logo at index 1 is the one bound
        // view.
        sViewsWithIds.put(R.id.txt_poweredby, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LauncherScreenActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, logo and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LauncherScreenActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot, local field 0, for the logo state callback.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the root and the logo after mapping.
        this.vodafoneLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks 0x7 and 0x6, so a full pass re-reads the view model and
                // reloads the image.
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
        if (au.com.ixvoza.dreamlabapp.BR.viewModel == variableId) {
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also in both masks, so setting a view model, even the same one again, reloads
            // the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(au.com.ixvoza.dreamlabapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered by updateLiveDataRegistration in executeBindings.
                return onChangeViewModelLogoStateCallback((androidx.lifecycle.MutableLiveData<au.com.ixvoza.dreamlabapp.util.ui.Resource<kotlin.Unit>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoStateCallback(androidx.lifecycle.MutableLiveData<au.com.ixvoza.dreamlabapp.util.ui.Resource<kotlin.Unit>> ViewModelLogoStateCallback, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    // A callback change sets only 0x1: 0x1 & 0x7 is 0x1, so the values are
                    // re-read, but 0x1 & 0x6 is 0, so setImage is not called again.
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
            // Copying and clearing under the lock leaves any change made during this pass to set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLogoUrl = null;
        au.com.ixvoza.dreamlabapp.util.ui.Resource<kotlin.Unit> viewModelLogoStateCallbackGetValue = null;
        java.lang.String viewModelLogoFallbackUrl = null;
        // viewModel.getLogoStateCallback()
        androidx.lifecycle.MutableLiveData<au.com.ixvoza.dreamlabapp.util.ui.Resource<kotlin.Unit>> viewModelLogoStateCallback = null;
        // localize variables for thread safety
        au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenViewModel viewModel = mViewModel;



        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.getLogoStateCallback()
                    viewModelLogoStateCallback = null;
                // read viewModel.logoUrl
                viewModelLogoUrl = null;
                // read viewModel.logoFallbackUrl
                viewModelLogoFallbackUrl = null;

                // With no view model, both URLs and the callback stay null and reach setImage as
                // null.
                if (viewModel != null) {
                    // read viewModel.getLogoStateCallback()
                    viewModelLogoStateCallback = viewModel.getLogoStateCallback();
                    // read viewModel.logoUrl
                    viewModelLogoUrl = viewModel.getLogoUrl();
                    // read viewModel.logoFallbackUrl
                    viewModelLogoFallbackUrl = viewModel.getLogoFallbackUrl();
                }
                // Keeps the slot 0 observer on the current callback LiveData, or drops it when
                // there is none.
                updateLiveDataRegistration(0, viewModelLogoStateCallback);


                if (viewModelLogoStateCallback != null) {
                    // read viewModel.getLogoStateCallback().getValue()
                    viewModelLogoStateCallbackGetValue = viewModelLogoStateCallback.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The LiveData itself is passed, not its current value. Only a new view model or a
            // full pass loads the image: setImage posts Loading to the callback, so reloading on
            // the callback's own changes would never end.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImage(this.vodafoneLogo, viewModelLogoUrl, viewModelLogoFallbackUrl, viewModelLogoStateCallback, null, null, null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logoStateCallback
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
