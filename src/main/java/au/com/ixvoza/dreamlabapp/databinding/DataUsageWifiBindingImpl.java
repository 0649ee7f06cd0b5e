/*
 * Keeps a seek bar and its label in step with a DataUsageViewModel: progress follows
 * getWifiDataBar(), a user drag writes back into that LiveData, and the label follows
 * getWifiBarLabel(). setViewModel, invalidateAll and the LiveData observers set bits in
 * mDirtyFlags, mapped at the foot of the class, and ask for a rebind. executeBindings takes and
 * clears those bits under the object's lock, re-reads only the LiveData whose bits are set, and
 * pushes the values into the views. The constructor maps the views and calls invalidateAll, so the
 * first pass runs every branch, including attaching the seek bar listener.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel;

public class DataUsageWifiBindingImpl extends DataUsageWifiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are located by id into the bindings array at the given index and carry
        // no bound expression; the bound views are the label at index 1 and the seek bar at index
        // 2.
        sViewsWithIds.put(R.id.wifiDataLabel, 3);
        sViewsWithIds.put(R.id.wifiDataUsage, 4);
        sViewsWithIds.put(R.id.labelBarrier, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Writes the seek bar progress back into viewModel.getWifiDataBar()
    private androidx.databinding.InverseBindingListener wifiDataSeekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg_0 = wifiDataSeekBar.getProgress();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            DataUsageViewModel viewModel = mViewModel;
            // viewModel.getWifiDataBar()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWifiDataBar = null;



            // With no view model, or a null getWifiDataBar(), the drag is dropped and nothing is
            // written, though the bar still shows where the user left it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelWifiDataBar = viewModel.getWifiDataBar();

                if (viewModelWifiDataBar != null) {
                    // setValue must run on the main thread; the write fires the observer on local
                    // field 0, which sets bit 0x1 and leads to a rebind that sets the same
                    // progress back on the bar.
                    viewModelWifiDataBar.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DataUsageWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, from index 0 (the root) to index 5 (the barrier).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DataUsageWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes: slot 0 for the seek bar value,
        // slot 1 for the label.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (au.com.ixvoza.dreamlabapp.util.ui.VectorTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the bound views once they have been mapped.
        this.mboundView0.setTag(null);
        this.wifiDataSeekBar.setTag(null);
        this.wifiDataSeekBarLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because it is part of both masks
                // 0xd and 0xe in executeBindings and is the only bit that attaches the seek bar
                // listener.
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
        // Any other variable id returns false, telling the caller that this layout does not use
        // it.
        if (au.com.ixvoza.dreamlabapp.BR.viewModel == variableId) {
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks 0xd and 0xe, so a new view model re-reads and re-registers both
            // LiveData values on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(au.com.ixvoza.dreamlabapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local field id is the slot passed to updateLiveDataRegistration in
                // executeBindings: 0 for getWifiDataBar(), 1 for getWifiBarLabel().
                return onChangeViewModelWifiDataBar((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelWifiBarLabel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWifiDataBar(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWifiDataBar, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty; returning true lets the
        // base class schedule the rebind.
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifiBarLabel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWifiBarLabel, int fieldId) {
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
            // Copying and clearing under the lock means a change that lands during this pass sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.getWifiDataBar()
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWifiDataBar = null;
        int viewModelWifiBarLabelGetValueInt0 = 0;
        // viewModel.getWifiBarLabel().getValue()
        java.lang.Integer viewModelWifiBarLabelGetValue = null;
        // viewModel.getWifiDataBar().getValue()
        java.lang.Integer viewModelWifiDataBarGetValue = null;
        // localize variables for thread safety
        au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel viewModel = mViewModel;
        int viewModelWifiDataBarGetValueInt0 = 0;
        // viewModel.getWifiBarLabel()
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWifiBarLabel = null;



        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, a label-only change leaves dirtyFlags at 0x2:
            // 0x2 & 0xd is 0, so the seek bar branch is skipped, while 0x2 & 0xe is 0x2, so the
            // label branch runs.
            if ((dirtyFlags & 0xdL) != 0) {


                        // read viewModel.getWifiDataBar()
                        viewModelWifiDataBar = null;

                    if (viewModel != null) {
                        // read viewModel.getWifiDataBar()
                        viewModelWifiDataBar = viewModel.getWifiDataBar();
                    }
                    // Moves the slot 0 observer to the current LiveData, or drops it when the
                    // value is null.
                    updateLiveDataRegistration(0, viewModelWifiDataBar);


                    if (viewModelWifiDataBar != null) {
                        // read viewModel.getWifiDataBar().getValue()
                        viewModelWifiDataBarGetValue = viewModelWifiDataBar.getValue();
                    }

                    // safeUnbox maps a null Integer to 0, so a missing view model or an unset
                    // value shows progress 0.
                    viewModelWifiDataBarGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWifiDataBarGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                        // read viewModel.getWifiBarLabel()
                        viewModelWifiBarLabel = null;

                    if (viewModel != null) {
                        // read viewModel.getWifiBarLabel()
                        viewModelWifiBarLabel = viewModel.getWifiBarLabel();
                    }
                    updateLiveDataRegistration(1, viewModelWifiBarLabel);


                    if (viewModelWifiBarLabel != null) {
                        // read viewModel.getWifiBarLabel().getValue()
                        viewModelWifiBarLabelGetValue = viewModelWifiBarLabel.getValue();
                    }

                    viewModelWifiBarLabelGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWifiBarLabelGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.wifiDataSeekBar, viewModelWifiDataBarGetValueInt0);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full pass (bit 0x8), so the inverse listener is attached after
            // construction and after each invalidateAll, not on every value change.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.wifiDataSeekBar, null, null, null, wifiDataSeekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The value, unboxed to 0 when null, goes to TextView.setText(int), which reads it as
            // a string resource id rather than a number to print.
            this.wifiDataSeekBarLabel.setText(viewModelWifiBarLabelGetValueInt0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.wifiDataBar
        flag 1 (0x2L): viewModel.wifiBarLabel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
