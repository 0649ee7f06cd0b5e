/*
 * Connects the thanks walkthrough screen's views to its binding. A static id-to-slot table drives
 * mapBindings, which fills an array of four views, and the private constructor hands three of them
 * to the parent's fields. A single dirty-flag word marks a pending bind: it is set on construction
 * and by invalidateAll, it is read by hasPendingBindings, and it is cleared by executeBindings,
 * which updates no views.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.ixvoza.dreamlabapp.R;

public class WalkthroughThanksFragmentBindingImpl extends WalkthroughThanksFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root ScrollView, so the mapped views take 1 to 3.
        sViewsWithIds.put(R.id.walkthroughTitle, 1);
        sViewsWithIds.put(R.id.walkthroughDescription, 2);
        sViewsWithIds.put(R.id.vodafoneLogo, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public WalkthroughThanksFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 holds the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WalkthroughThanksFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes logo, description and title in that order, so the slots are passed as
        // 3, 2, 1 rather than in ascending order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A bind is left pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change can ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
