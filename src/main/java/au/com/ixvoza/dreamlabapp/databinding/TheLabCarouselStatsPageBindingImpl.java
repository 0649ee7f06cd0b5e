/*
 * Binding for the lab carousel's stats page, showing the view model's calculations text, project
 * name and session start time. Each value stays in sync by observing its LiveData. Three local
 * field slots (0 calculations, 1 session start time, 2 project name) let onFieldChange turn a
 * LiveData update into a dirty bit and return true, which leads to a rebind. executeBindings
 * copies the mask, re-reads and re-registers only the LiveData whose own bit or the view-model bit
 * is set, then pushes the values to the views. LiveData changes are only observed once a lifecycle
 * owner is set on the binding.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;

public class TheLabCarouselStatsPageBindingImpl extends TheLabCarouselStatsPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the supporting text needs an id-only slot, 4; slots 0 to 3 are the card root,
        // title, chronometer and calculations, so mapBindings gets 5 slots.
        sViewsWithIds.put(R.id.text_supporting, 4);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public TheLabCarouselStatsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TheLabCarouselStatsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 makes the base class reserve three local field slots for the observed LiveData
        // objects.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Chronometer) bindings[2]
            );
        this.calculations.setTag(null);
        // The card root is kept privately; the base class exposes only the child views.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.projectTitle.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside all three field masks (0x19, 0x1a, 0x1c), so a full invalidate
                // re-reads and re-registers every LiveData.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the view model's variable id; other ids return false.
        if (3 == variableId) {
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in all three masks, so a new view model replaces the old LiveData
            // registrations with those of the new one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the slot passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCalculations((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSessionStartTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelProjectName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCalculations(androidx.lifecycle.LiveData<java.lang.String> ViewModelCalculations, int fieldId) {
        // Only BR._all, the whole-object id that LiveData updates report, marks bit 0x1; other ids
        // return false.
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the chronometer refresh in executeBindings.
     */
    private boolean onChangeViewModelSessionStartTime(androidx.lifecycle.LiveData<java.lang.Long> ViewModelSessionStartTime, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the project title refresh in executeBindings.
     */
    private boolean onChangeViewModelProjectName(androidx.lifecycle.LiveData<java.lang.String> ViewModelProjectName, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCalculationsGetValue = null;
        java.lang.String viewModelProjectNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCalculations = null;
        long viewModelSessionStartTimeGetValueSafeUnbox = 0L;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelSessionStartTime = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProjectName = null;
        au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel viewModel = mViewModel;

        // 0x1f is the union of every bit, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a calculations update sets only 0x1, so only this branch runs and the
            // chronometer and title keep their values.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.calculations
                        viewModelCalculations = viewModel.getCalculations();
                    }
                    // Registering under slot 0 even when the value is null drops any earlier
                    // observation, so clearing the view model stops updates.
                    updateLiveDataRegistration(0, viewModelCalculations);


                    if (viewModelCalculations != null) {
                        // read viewModel.calculations.getValue()
                        viewModelCalculationsGetValue = viewModelCalculations.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sessionStartTime
                        viewModelSessionStartTime = viewModel.getSessionStartTime();
                    }
                    updateLiveDataRegistration(1, viewModelSessionStartTime);


                    // safeUnbox turns a null Long into 0, so an unset start time reaches setTime
                    // as 0 instead of failing on unboxing.
                    if (viewModelSessionStartTime != null) {
                        // read viewModel.sessionStartTime.getValue()
                        viewModelSessionStartTimeGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSessionStartTime.getValue());
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.projectName
                        viewModelProjectName = viewModel.getProjectName();
                    }
                    updateLiveDataRegistration(2, viewModelProjectName);


                    if (viewModelProjectName != null) {
                        // read viewModel.projectName.getValue()
                        viewModelProjectNameGetValue = viewModelProjectName.getValue();
                    }
            }
        }
        // Values are applied after all reads, so each view gets the value read in this pass; a
        // null string leaves the text empty.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calculations, viewModelCalculationsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.projectTitle, viewModelProjectNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives the unboxed start time, which is 0 when the view model, its LiveData or the
            // value is missing.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTime(this.time, viewModelSessionStartTimeGetValueSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.calculations
        flag 1 (0x2L): viewModel.sessionStartTime
        flag 2 (0x4L): viewModel.projectName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
