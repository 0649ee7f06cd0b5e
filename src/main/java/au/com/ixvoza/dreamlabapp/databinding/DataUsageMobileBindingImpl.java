/*
 * Binds the mobile data usage layout to a DataUsageViewModel. A seek bar and its label, a message
 * text and a data-free text are refreshed from the view model, and seek bar moves are written back
 * into the mobileDataBar LiveData. Setters and LiveData callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits and touches only the views they
 * concern. The bits are 0x1 mobileDataBar, 0x2 mobileDataMessage, 0x4 mobileBarLabel, 0x8 view
 * model and 0x10 full refresh, so each view updates when its own LiveData changes, when the view
 * model changes or on a full refresh.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DataUsageMobileBindingImpl extends DataUsageMobileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts here. The label, usage text and barrier get only id
        // lookups, at slots 5 to 7, because no expression targets them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.mobileDataLabel, 5);
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.mobileDataUsage, 6);
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.labelBarrier, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DataUsageMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 bar label, 2 seek bar, 3 message, 4 free text, and 5 to 7 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DataUsageMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching onFieldChange: 0 mobileDataBar, 1
        // mobileDataMessage and 2 mobileBarLabel.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (au.com.ixvoza.dreamlabapp.util.ui.VectorTextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileDataFree.setTag(null);
        this.mobileDataMessage.setTag(null);
        this.mobileDataSeekBar.setTag(null);
        this.mobileDataSeekBarLabel.setTag(null);
        setRootTag(root);
        // Starts with a full refresh (0x10) so the first pass sets every bound view and attaches
        // the seek bar listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10, which all five update branches in
                // executeBindings include.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding has no included bindings, so only its own bits count.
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
            // Bit 0x8 reaches every update branch except the listener one, so all three LiveData
            // fields and the free message are re-read for the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(au.com.ixvoza.dreamlabapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData maps to its own bit, which is marked only for BR._all. A true
        // result makes the framework schedule a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileDataBar((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMobileDataMessage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMobileBarLabel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileDataBar(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMobileDataBar, int fieldId) {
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
            // The flags are snapshotted and cleared under the lock, so changes arriving mid-pass
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelMobileDataBarGetValue = null;
        int safeUnboxViewModelMobileDataMessageGetValue = 0;
        int safeUnboxViewModelMobileBarLabelGetValue = 0;
        au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMobileDataBar = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMobileDataMessage = null;
        java.lang.String viewModelDataFreeMessage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMobileBarLabel = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMobileDataBarGetValue = 0;
        java.lang.Integer viewModelMobileDataMessageGetValue = null;
        java.lang.Integer viewModelMobileBarLabelGetValue = null;

        // 0x1f matches any bit; inside, each LiveData is read only when its own bit, 0x8 or 0x10
        // is set. Example: a change to mobileDataMessage alone gives 0x2, which passes 0x1a but
        // not 0x18, 0x19 or 0x1c, so only the message text is set.
        if ((dirtyFlags & 0x1fL) != 0) {



                // read viewModel == null
                boolean viewModelJavaLangObjectNull = false;


                // The flag holds true when there is no view model, and it guards only the
                // dataFreeMessage read.
                viewModelJavaLangObjectNull = (viewModel) == (null);
            if ((dirtyFlags & 0x18L) != 0) {

                    if(!viewModelJavaLangObjectNull) {


                        // read viewModel.dataFreeMessage
                        viewModelDataFreeMessage = viewModel.getDataFreeMessage();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileDataBar
                        viewModelMobileDataBar = viewModel.getMobileDataBar();
                    }
                    // Registering field 0 makes later mobileDataBar changes set bit 0x1; a null
                    // view model or a null LiveData removes the observer.
                    updateLiveDataRegistration(0, viewModelMobileDataBar);


                    // A null LiveData or a null value unboxes to 0, so the seek bar moves to
                    // progress 0.
                    if (viewModelMobileDataBar != null) {
                        // read viewModel.mobileDataBar.getValue()
                        viewModelMobileDataBarGetValue = viewModelMobileDataBar.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mobileDataBar.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMobileDataBarGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMobileDataBarGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileDataMessage
                        viewModelMobileDataMessage = viewModel.getMobileDataMessage();
                    }
                    updateLiveDataRegistration(1, viewModelMobileDataMessage);


                    // The message is held as an Integer; null unboxes to 0.
                    if (viewModelMobileDataMessage != null) {
                        // read viewModel.mobileDataMessage.getValue()
                        viewModelMobileDataMessageGetValue = viewModelMobileDataMessage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mobileDataMessage.getValue())
                    safeUnboxViewModelMobileDataMessageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMobileDataMessageGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileBarLabel
                        viewModelMobileBarLabel = viewModel.getMobileBarLabel();
                    }
                    updateLiveDataRegistration(2, viewModelMobileBarLabel);


                    if (viewModelMobileBarLabel != null) {
                        // read viewModel.mobileBarLabel.getValue()
                        viewModelMobileBarLabelGetValue = viewModelMobileBarLabel.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mobileBarLabel.getValue())
                    safeUnboxViewModelMobileBarLabelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMobileBarLabelGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileDataFree, viewModelDataFreeMessage);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The int goes through TextView.setText(int), which treats it as a string resource id
            // rather than showing the number.
            this.mobileDataMessage.setText(safeUnboxViewModelMobileDataMessageGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Progress comes from mobileDataBar; with no view model it is 0.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.mobileDataSeekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelMobileDataBarGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the inverse listener is supplied, and the start, stop and progress callbacks
            // are null. It is attached only on a full refresh, so it is not replaced on each
            // rebind.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mobileDataSeekBar, null, null, null, mobileDataSeekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The label value is likewise passed to setText as an int.
            this.mobileDataSeekBarLabel.setText(safeUnboxViewModelMobileBarLabelGetValue);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener mobileDataSeekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the seek bar's progress changes; copies it into viewModel.mobileDataBar, and
        // does nothing without a view model or LiveData. Example: dragging to 40 stores 40; if the
        // LiveData is observed, bit 0x1 is set and the next pass runs only the 0x19 branch,
        // applying progress 40 back to the bar.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileDataBar.getValue()
            //         is viewModel.mobileDataBar.setValue(mobileDataSeekBar.getProgress())
            int androidProgress = mobileDataSeekBar.getProgress();
            // viewModel.mobileDataBar
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMobileDataBar = null;
            // viewModel
            au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Here the flag is true when a view model is present.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.mobileDataBar
                viewModelMobileDataBar = viewModel.getMobileDataBar();
                if (viewModelMobileDataBar != null) {
                    // read viewModel.mobileDataBar.setValue(mobileDataSeekBar.getProgress())
                    viewModelMobileDataBar.setValue(androidProgress);
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
