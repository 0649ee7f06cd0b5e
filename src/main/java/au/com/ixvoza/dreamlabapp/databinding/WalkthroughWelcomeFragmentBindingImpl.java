/*
 * Connects the welcome walkthrough screen's five views to its binding. A static table assigns each
 * view id a slot, mapBindings fills a six-entry array from the inflated tree, and the private
 * constructor passes the views to the parent in its parameter order. A dirty-flag word records a
 * pending bind: it is set on construction and by invalidateAll, and it is cleared by
 * executeBindings, which changes no view.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.ixvoza.dreamlabapp.R;

public class WalkthroughWelcomeFragmentBindingImpl extends WalkthroughWelcomeFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root ScrollView, so the mapped views take 1 to 5.
        sViewsWithIds.put(R.id.fragmentImage, 1);
        sViewsWithIds.put(R.id.fragmentContent, 2);
        sViewsWithIds.put(R.id.walkthroughTitle, 3);
        sViewsWithIds.put(R.id.walkthroughDescription, 4);
        sViewsWithIds.put(R.id.partnerLogo, 5);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public WalkthroughWelcomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus the five views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalkthroughWelcomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects content, image, logo, description, title, so the slots go 2, 1, 5, 4,
        // 3; for example, slot 2 is the LinearLayout stored as fragmentContent.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag is set before any caller can ask, so the first check sees a pending bind.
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
            // No variable is stored, and the call returns true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
