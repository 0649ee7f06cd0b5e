/*
 * Binds the data-usage walkthrough page to a DataUsageViewModel, with a two-way link between the
 * seek bar's progress and the model's mobileDataBar LiveData. Three LiveData fields are observed
 * under local ids 0 to 2, and each change sets its own dirty bit. The view-model bit 0x8 and the
 * full-refresh bit 0x10 take part in every mask, so executeBindings reads and updates only the
 * views whose inputs changed. When the user moves the bar, the inverse listener writes the
 * progress back into the model. That write raises bit 0x1 again and leads to one more pass over
 * the bar.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.ixvoza.dreamlabapp.R;

public class WalkthroughDataFragmentBindingImpl extends WalkthroughDataFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id, so it is never updated by this binding.
        sViewsWithIds.put(R.id.walkthroughTitle, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final au.com.ixvoza.dreamlabapp.util.ui.VectorTextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener seekbarMobileDataLimitandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMobileDataBar().setValue(((int) (seekbarMobileDataLimit.getProgress())))
            //         is viewModel.getMobileDataBar().setValue(((int) (callbackArg_0)))
            int callbackArg_0 = seekbarMobileDataLimit.getProgress();
            // localize variables for thread safety
            // seekbarMobileDataLimit.getProgress()
            // viewModel.getMobileDataBar()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMobileDataBar = null;
            // viewModel
            au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getMobileDataBar() != null
            boolean viewModelMobileDataBarJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The LiveData is looked up again at each change, so it always goes to the current
                // view model rather than one held from an earlier bind.
                viewModelMobileDataBar = viewModel.getMobileDataBar();

                viewModelMobileDataBarJavaLangObjectNull = (viewModelMobileDataBar) != (null);
                if (viewModelMobileDataBarJavaLangObjectNull) {




                    // This setValue goes through the observer under local id 0, which sets dirty
                    // bit 0x1 and sends the same value back to the seek bar on the next pass.
                    viewModelMobileDataBar.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };

    public WalkthroughDataFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the tagged views 0 to 4 and the title in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalkthroughDataFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three LiveData fields observed under local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 has no public field. It is reached only here, to show mobileBarLabel.
        this.mboundView2 = (au.com.ixvoza.dreamlabapp.util.ui.VectorTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.seekbarMobileDataLimit.setTag(null);
        this.walkthroughDescription.setTag(null);
        this.walkthroughSubTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set. It is contained in every mask used in executeBindings, so
                // the next pass refreshes all views and installs the seek bar listener.
                mDirtyFlags = 0x10L;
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
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view-model bit 0x8 is part of every value mask, which re-reads every LiveData
            // and re-registers its observer against the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(au.com.ixvoza.dreamlabapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each local id maps to one LiveData and one dirty bit: 0 is mobileDataBar (0x1),
                // 1 is mobileDataMessage (0x2) and 2 is mobileBarLabel (0x4).
                return onChangeViewModelMobileDataBar((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMobileDataMessage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMobileBarLabel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileDataBar(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMobileDataBar, int fieldId) {
        // Only a whole-value change, sent as BR._all, marks the bar dirty.
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileDataMessage(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMobileDataMessage, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileBarLabel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMobileBarLabel, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes that arrive later
            // start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMobileDataBarJavaLangObjectNull = 0;
        int viewModelMobileDataMessageJavaLangObjectNull = 0;
        int viewModelMobileBarLabelJavaLangObjectNull = 0;
        java.lang.String viewModelDataFreeMessage = null;
        au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel viewModel = mViewModel;
        java.lang.Integer viewModelMobileDataBarJavaLangInteger = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMobileDataMessage = null;
        java.lang.Integer viewModelMobileDataMessageJavaLangInteger = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMobileBarLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMobileDataBar = null;
        java.lang.Integer viewModelMobileBarLabelJavaLangInteger = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The mask 0x19 is bar, view model or full refresh. For example, flags of 0x2 skip
            // this block, so the seek bar is neither re-read nor reset.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMobileDataBar()
                        viewModelMobileDataBar = viewModel.getMobileDataBar();
                    }
                    // Registering null drops the observer on the previous LiveData. A non-null
                    // value moves the observation to the current one.
                    updateLiveDataRegistration(0, viewModelMobileDataBar);


                    if (viewModelMobileDataBar != null) {
                        // read viewModel.getMobileDataBar().getValue()
                        viewModelMobileDataBarJavaLangInteger = viewModelMobileDataBar.getValue();
                    }


                    // read safeUnbox(viewModel.getMobileDataBar().getValue())
                    viewModelMobileDataBarJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMobileDataBarJavaLangInteger);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMobileDataMessage()
                        viewModelMobileDataMessage = viewModel.getMobileDataMessage();
                    }
                    updateLiveDataRegistration(1, viewModelMobileDataMessage);


                    if (viewModelMobileDataMessage != null) {
                        // read viewModel.getMobileDataMessage().getValue()
                        viewModelMobileDataMessageJavaLangInteger = viewModelMobileDataMessage.getValue();
                    }


                    // read safeUnbox(viewModel.getMobileDataMessage().getValue())
                    viewModelMobileDataMessageJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMobileDataMessageJavaLangInteger);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMobileBarLabel()
                        viewModelMobileBarLabel = viewModel.getMobileBarLabel();
                    }
                    // Moves the observer for local id 2 to the current mobileBarLabel, or drops it
                    // when none is present.
                    updateLiveDataRegistration(2, viewModelMobileBarLabel);


                    if (viewModelMobileBarLabel != null) {
                        // read viewModel.getMobileBarLabel().getValue()
                        viewModelMobileBarLabelJavaLangInteger = viewModelMobileBarLabel.getValue();
                    }


                    // read safeUnbox(viewModel.getMobileBarLabel().getValue())
                    viewModelMobileBarLabelJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMobileBarLabelJavaLangInteger);
            }
            // getDataFreeMessage is a plain getter and is not observed. It is refreshed only when
            // the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDataFreeMessage()
                        viewModelDataFreeMessage = viewModel.getDataFreeMessage();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The label value is an Integer unboxed to int, and a null gives 0 before it goes to
            // the int setText overload.
            this.mboundView2.setText(viewModelMobileBarLabelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarMobileDataLimit, viewModelMobileDataBarJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the inverse listener is passed. The three other callbacks are null, so only
            // progress write-back is wired. It runs only on a full refresh.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekbarMobileDataLimit, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, (androidx.databinding.InverseBindingListener)seekbarMobileDataLimitandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter form of setText is used for the String message, which may be null when
            // there is no view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.walkthroughDescription, viewModelDataFreeMessage);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The subtitle gets the unboxed message int, which is 0 when the LiveData or its value
            // is null.
            this.walkthroughSubTitle.setText(viewModelMobileDataMessageJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.mobileDataBar
        flag 1 (0x2L): viewModel.mobileDataMessage
        flag 2 (0x4L): viewModel.mobileBarLabel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
