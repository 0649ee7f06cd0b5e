/*
 * Connects the data usage screen layout to a DataUsageViewModel. It fills the description text and
 * the roaming switch from the view model, writes switch toggles back into the roaming LiveData,
 * and hands the same view model to the included wifi and mobile bindings. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. The bits are 0x1
 * wifi include, 0x2 mobile include, 0x4 roaming LiveData, 0x8 view model and 0x10 full refresh.
 * The included bindings are invalidated, given the lifecycle owner and flushed together with this
 * one.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DataUsageActivityBindingImpl extends DataUsageActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; slot 1, the inner LinearLayout, hosts the wifi and mobile
        // layouts, whose bindings land in slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"data_usage_wifi", "data_usage_mobile"},
            new int[] {5, 6},
            new int[] {au.com.ixvoza.dreamlabapp.R.layout.data_usage_wifi, au.com.ixvoza.dreamlabapp.R.layout.data_usage_mobile});
        // The toolbar has an id but no binding expressions, so it is only located, at slot 4, and
        // is wrapped separately in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener enableRoamingandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user toggles enableRoaming and copies isChecked into
        // viewModel.roamingStatus; with no view model or no LiveData the toggle is dropped. If
        // that LiveData is observed through local field 2, the write sets bit 0x4 and the switch
        // is rebound from the stored value.
        @Override
        public void onChange() {
            // Inverse of viewModel.roamingStatus.getValue()
            //         is viewModel.roamingStatus.setValue(enableRoaming.isChecked())
            boolean androidChecked = enableRoaming.isChecked();
            // viewModel.roamingStatus
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoamingStatus = null;
            // viewModel
            au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.roamingStatus
                viewModelRoamingStatus = viewModel.getRoamingStatus();
                if (viewModelRoamingStatus != null) {
                    viewModelRoamingStatus.setValue(androidChecked);
                }
            }
        }
    };

    public DataUsageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 7-entry array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DataUsageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are tracked: 0 wifi binding, 1 mobile binding and 2 roaming LiveData,
        // matching the cases in onFieldChange. When slot 4 is null no ToolbarBinding is created
        // and the toolbar field is null.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (au.com.ixvoza.dreamlabapp.databinding.DataUsageMobileBinding) bindings[6]
            , (au.com.ixvoza.dreamlabapp.databinding.DataUsageWifiBinding) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (bindings[4] != null) ? au.com.ixvoza.dreamlabapp.databinding.ToolbarBinding.bind((android.view.View) bindings[4]) : null
            );
        // The tags were only needed for locating views in mapBindings; they are cleared once the
        // views are held in fields.
        this.dataUsage.setTag(null);
        this.dataUsageDescription.setTag(null);
        // Registers the included bindings as children of this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.dataUsageMobile);
        setContainedBinding(this.dataUsageWifi);
        this.enableRoaming.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings populates every view and
        // attaches the switch listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by the full-refresh
                // bit 0x10, which every branch in executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        dataUsageWifi.invalidateAll();
        dataUsageMobile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included binding has changes not yet applied; the
        // lock guards only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dataUsageWifi.hasPendingBindings()) {
            return true;
        }
        if (dataUsageMobile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id BR.viewModel is the only one handled, the viewModel. Any other id returns false
     * and is ignored.
     */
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
            // Bit 0x8 makes executeBindings re-read dataUsageDetails and roamingStatus and pass
            // the new view model to both includes; listeners of the viewModel property are then
            // notified and a rebind is scheduled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(au.com.ixvoza.dreamlabapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData expressions are only observed while a lifecycle owner is set, so the owner is
        // passed on to both includes as well.
        super.setLifecycleOwner(lifecycleOwner);
        dataUsageWifi.setLifecycleOwner(lifecycleOwner);
        dataUsageMobile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks its bit only for BR._all. A true result makes the framework schedule
        // a rebind, and an unknown local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataUsageWifi((au.com.ixvoza.dreamlabapp.databinding.DataUsageWifiBinding) object, fieldId);
            case 1 :
                return onChangeDataUsageMobile((au.com.ixvoza.dreamlabapp.databinding.DataUsageMobileBinding) object, fieldId);
            case 2 :
                return onChangeViewModelRoamingStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataUsageWifi(au.com.ixvoza.dreamlabapp.databinding.DataUsageWifiBinding DataUsageWifi, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataUsageMobile(au.com.ixvoza.dreamlabapp.databinding.DataUsageMobileBinding DataUsageMobile, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoamingStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRoamingStatus, int fieldId) {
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
            // The flags are snapshotted and cleared under the lock, so changes arriving during
            // this pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataUsageDetails = null;
        au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoamingStatus = null;
        boolean safeUnboxViewModelRoamingStatusGetValue = false;
        java.lang.Boolean viewModelRoamingStatusGetValue = null;

        // 0x1c covers the roaming LiveData, the view model or a full refresh; the details text is
        // read only for the last two (0x18).
        if ((dirtyFlags & 0x1cL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dataUsageDetails
                    viewModelDataUsageDetails = viewModel.getDataUsageDetails();
                }
            }

                if (viewModel != null) {
                    // read viewModel.roamingStatus
                    viewModelRoamingStatus = viewModel.getRoamingStatus();
                }
                // Re-registering local field 2 moves the observer to the current roamingStatus
                // LiveData, or drops it when the view model or the LiveData is null.
                updateLiveDataRegistration(2, viewModelRoamingStatus);


                // A null LiveData or a null value unboxes to false, so with no view model the
                // switch shows unchecked.
                if (viewModelRoamingStatus != null) {
                    // read viewModel.roamingStatus.getValue()
                    viewModelRoamingStatusGetValue = viewModelRoamingStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roamingStatus.getValue())
                safeUnboxViewModelRoamingStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRoamingStatusGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null view model the description gets null text and both includes receive a
            // null view model too.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataUsageDescription, viewModelDataUsageDetails);
            this.dataUsageMobile.setViewModel(viewModel);
            this.dataUsageWifi.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableRoaming, safeUnboxViewModelRoamingStatusGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The inverse listener is attached only on a full refresh, so it is set once rather
            // than on every rebind.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enableRoaming, null, enableRoamingandroidCheckedAttrChanged);
        }

        // Included bindings are flushed on every pass, whatever bits were set; bits 0x1 and 0x2
        // select no branch in this method.
        executeBindingsOn(dataUsageWifi);
        executeBindingsOn(dataUsageMobile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
