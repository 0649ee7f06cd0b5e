/*
 * Pushes a ProjectListAdapter and the item list from a ProjectListViewModel into the fragment's
 * RecyclerView. The setters store their value, set dirty flag 0x2 (adapter) or 0x4 (view model)
 * and request a rebind. executeBindings then reads the view model's viewState LiveData, registers
 * to observe it in local field slot 0 and passes its current value to the bind adapter. When that
 * LiveData later emits, onFieldChange sets flag 0x1, so only the list is re-read and rebound while
 * the adapter is left alone.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProjectListFragmentBindingImpl extends ProjectListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProjectListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProjectListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observed viewState LiveData, which is slot 0 in
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.projectsRecyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind flag and appears in both masks tested by executeBindings,
                // so it makes both the adapter and the list be applied.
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
        // Id 1 is the adapter and id 5 the view model; any other id returns false.
        if (1 == variableId) {
            setAdapter((au.com.ixvoza.dreamlabapp.presentation.project.ProjectListAdapter) variable);
        }
        else if (5 == variableId) {
            setViewmodel((au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable au.com.ixvoza.dreamlabapp.presentation.project.ProjectListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelViewState((androidx.lifecycle.LiveData<java.util.List<au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelViewState(androidx.lifecycle.LiveData<java.util.List<au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState>> ViewmodelViewState, int fieldId) {
        // Only the BR._all notification marks the list dirty; any other field id is reported as
        // not handled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        au.com.ixvoza.dreamlabapp.presentation.project.ProjectListAdapter adapter = mAdapter;
        au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.util.List<au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState>> viewmodelViewState = null;
        java.util.List<au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState> viewmodelViewStateValue = null;

        // 0xd is 0x1 | 0x4 | 0x8, so a LiveData emission, a new view model or a full rebind each
        // re-read the list, while an adapter change alone (0x2) skips this.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.viewState
                    viewmodelViewState = viewmodel.getViewState();
                }
                // Runs even when viewmodelViewState is null, so switching to a null view model
                // stops observing the old LiveData instead of leaving it registered.
                updateLiveDataRegistration(0, viewmodelViewState);


                // A null view model, a null LiveData or a LiveData with no value all leave the
                // list null, and that null is still passed to bind.
                if (viewmodelViewState != null) {
                    // read viewmodel.viewState.getValue()
                    viewmodelViewStateValue = viewmodelViewState.getValue();
                }
        }
        // 0xa is 0x2 | 0x8; the adapter is set before the list below, so when both change in one
        // pass the new adapter is already attached when bind receives the list.
        if ((dirtyFlags & 0xaL) != 0) {

            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setRecyclerViewAdapter(this.projectsRecyclerview, adapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.bind(this.projectsRecyclerview, viewmodelViewStateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.viewState
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
