/*
 * Fills the contributed-time card from a ContributedTimeViewState: texts and labels for years,
 * days, hours and minutes, with the years value and label shown or hidden together. Bit 0x1 marks
 * a new item and 0x2 a full invalidation. setItem and invalidateAll only set bits and request a
 * rebind; executeBindings snapshots the bits and, when either is set, rereads every getter and
 * writes all views. No observable fields are watched, so views change only through setItem or
 * invalidateAll.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContributionsTimeListItemBindingImpl extends ContributionsTimeListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts in this card.
        sIncludes = null;
        // animation and powered_for have ids but no bound expressions; they take slots 9 and 10 of
        // 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.animation, 9);
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.powered_for, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ContributionsTimeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContributionsTimeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the inflation tags on the root and the eight views that executeBindings writes.
        this.days.setTag(null);
        this.daysLabel.setTag(null);
        this.hours.setTag(null);
        this.hoursLabel.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.minutes.setTag(null);
        this.minutesLabel.setTag(null);
        this.years.setTag(null);
        this.yearsLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the full-invalidation bit, which the
                // 0x3 mask accepts.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the only variable accepted; any other id returns false.
        if (2 == variableId) {
            setItem((au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ContributedTimeViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is allowed: all texts become null and the years visibility becomes 0, which is
     * View.VISIBLE, so the years value and label show with no text.
     */
    public void setItem(@Nullable au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ContributedTimeViewState Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so a concurrent setItem sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDaysLabelGet = null;
        java.lang.String itemHoursGet = null;
        java.lang.String itemYearsLabelGet = null;
        java.lang.String itemHoursLabelGet = null;
        int itemYearsVisibilityGet = 0;
        java.lang.String itemYearsGet = null;
        au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ContributedTimeViewState item = mItem;
        java.lang.String itemDaysGet = null;
        java.lang.String itemMinutesLabelGet = null;
        java.lang.String itemMinutesGet = null;

        // 0x3 covers item (0x1) and full invalidation (0x2); either one rereads every getter.
        // Example: setItem gives 0x1 & 0x3 = 1, so all nine values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.daysLabel
                    itemDaysLabelGet = item.getDaysLabel();
                    // read item.hours
                    itemHoursGet = item.getHours();
                    // read item.minutes
                    itemMinutesGet = item.getMinutes();
                    // read item.yearsLabel
                    itemYearsLabelGet = item.getYearsLabel();
                    // read item.hoursLabel
                    itemHoursLabelGet = item.getHoursLabel();
                    // read item.years
                    itemYearsGet = item.getYears();
                    // read item.minutesLabel
                    itemMinutesLabelGet = item.getMinutesLabel();
                    // read item.days
                    itemDaysGet = item.getDays();
                    // read item.yearsVisibility
                    itemYearsVisibilityGet = item.getYearsVisibility();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.days, itemDaysGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysLabel, itemDaysLabelGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hours, itemHoursGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hoursLabel, itemHoursLabelGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minutes, itemMinutesGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minutesLabel, itemMinutesLabelGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.years, itemYearsGet);
            // The same visibility goes to the years value and its label so they appear and
            // disappear together.
            this.years.setVisibility(itemYearsVisibilityGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearsLabel, itemYearsLabelGet);
            this.yearsLabel.setVisibility(itemYearsVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
