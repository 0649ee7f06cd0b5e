/*
 * Binds one project's contribution view state onto a card whose header is an included
 * project-header binding, pushing time and calculation texts, text and icon colours, backgrounds
 * and visibilities into the views. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits under the lock, reads
 * the item once and writes the views, then runs the header binding's own pending work. A click on
 * the root card goes through one click-listener object back into _internalCallbackOnClick, which
 * calls the item's onClick function when both exist. Bit 0x1 tracks the header binding, 0x2 the
 * item and 0x4 a full invalidation.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContributionsProjectListItemBindingImpl extends ContributionsProjectListItemBinding implements au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in all; setIncludes says the view in slot 1 (the
        // contributionsCard layout) contains project_header_item, whose binding takes slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"project_header_item"},
            new int[] {10},
            new int[] {au.com.ixvoza.dreamlabapp.R.layout.project_header_item});
        // These two views have ids but no bound expressions, yet still need slots 11 and 12 so the
        // constructor can cast bindings[11] and bindings[12].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.contributed_time_layout, 11);
        sViewsWithIds.put(au.com.ixvoza.dreamlabapp.R.id.contributed_calculations_layout, 12);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings walks the inflated tree once and fills a 13-element array indexed by the slots
     * above; the private constructor then casts each entry.
     */
    public ContributionsProjectListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ContributionsProjectListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only field 0, the included header binding,
        // reported through onFieldChange. Arguments follow the superclass parameter order, not
        // slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (au.com.ixvoza.dreamlabapp.databinding.ProjectHeaderItemBinding) bindings[10]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tag each bound view carried from inflation once the view has been mapped into
        // its field.
        this.calculationsIcon.setTag(null);
        this.contributedCalculations.setTag(null);
        this.contributedCalculationsLabel.setTag(null);
        this.contributedTime.setTag(null);
        this.contributedTimeLabel.setTag(null);
        this.contributionsCard.setTag(null);
        this.contributionsDivider.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.myContribution.setTag(null);
        // Links the header binding to this one so the header's rebind requests go through this
        // binding.
        setContainedBinding(this.projectDetails);
        this.timeIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener(this, 1);
        // Starts from a full invalidation so the first executeBindings installs the click listener
        // and applies item values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the initial all-ones value; 0x4 passes both the 0x6 item
                // mask and the 0x4 listener mask, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        projectDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the header binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (projectDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setItem((au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ProjectContributionsViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before bit 0x2 is raised so the next executeBindings reads the new
     * item. A null item is allowed: texts become null and every colour and visibility falls back
     * to 0.
     */
    public void setItem(@Nullable au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ProjectContributionsViewState Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so its observers follow this binding's lifecycle.
        projectDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; returning true means the change was recorded and a rebind is
        // due.
        switch (localFieldId) {
            case 0 :
                return onChangeProjectDetails((au.com.ixvoza.dreamlabapp.databinding.ProjectHeaderItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProjectDetails(au.com.ixvoza.dreamlabapp.databinding.ProjectHeaderItemBinding ProjectDetails, int fieldId) {
        // Only a BR._all change sets 0x1. Bit 0x1 matches neither the 0x6 nor the 0x4 mask, so it
        // updates no view here; the header applies itself in executeBindingsOn.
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
        // Snapshot and reset under the lock so a setItem racing with binding sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the item or its shared state is null: ints stay 0 and strings null.
        int contributionIconBackgroundGet = 0;
        java.lang.String timeGet = null;
        int dividerVisibilityGet = 0;
        int labelsVisibilityGet = 0;
        au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ProjectContributionsViewState item = mItem;
        int iconColorGet = 0;
        int headingVisibilityGet = 0;
        au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewState itemShared = null;
        int itemHeaderTextColor = 0;
        int itemHeaderBackgroundPrimaryColor = 0;
        java.lang.String itemCalculationsGet = null;

        // 0x6 is item (0x2) or full invalidation (0x4). Example: after setItem alone dirtyFlags is
        // 0x2, and 0x2 & 0x6 = 2 so values are reread; a header-only change gives 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.contributionIconBackground
                    contributionIconBackgroundGet = item.getContributionIconBackground();
                    // read item.time
                    timeGet = item.getTime();
                    // read item.dividerVisibility
                    dividerVisibilityGet = item.getDividerVisibility();
                    // read item.labelsVisibility
                    labelsVisibilityGet = item.getLabelsVisibility();
                    // read item.iconColor
                    iconColorGet = item.getIconColor();
                    // read item.headingVisibility
                    headingVisibilityGet = item.getHeadingVisibility();
                    // read item.shared
                    itemShared = item.getShared();
                    // read item.calculations
                    itemCalculationsGet = item.getCalculations();
                }


                // Header text colour and card background come from the nested shared state; if it
                // is null both stay 0 and the header receives null below.
                if (itemShared != null) {
                    // read item.shared.headerTextColor
                    itemHeaderTextColor = itemShared.getHeaderTextColor();
                    // read item.shared.headerBackgroundPrimaryColor
                    itemHeaderBackgroundPrimaryColor = itemShared.getHeaderBackgroundPrimaryColor();
                }
        }

        // Same mask as the read block, so views are written exactly when their values were read.
        if ((dirtyFlags & 0x6L) != 0) {

            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImageTintColorState(this.calculationsIcon, iconColorGet);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.calculationsIcon, contributionIconBackgroundGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contributedCalculations, itemCalculationsGet);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.contributedCalculations, itemHeaderTextColor);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.contributedCalculationsLabel, itemHeaderTextColor);
            this.contributedCalculationsLabel.setVisibility(labelsVisibilityGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contributedTime, timeGet);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.contributedTime, itemHeaderTextColor);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.contributedTimeLabel, itemHeaderTextColor);
            this.contributedTimeLabel.setVisibility(labelsVisibilityGet);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.contributionsCard, itemHeaderBackgroundPrimaryColor);
            this.contributionsDivider.setVisibility(dividerVisibilityGet);
            this.myContribution.setVisibility(headingVisibilityGet);
            // Hands the shared state to the header binding, which applies it when
            // executeBindingsOn runs at the end.
            this.projectDetails.setViewState(itemShared);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImageTintColorState(this.timeIcon, iconColorGet);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.timeIcon, contributionIconBackgroundGet);
        }
        // The listener is installed only on full invalidation; a new item needs no new listener
        // because the click handler reads mItem when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.onClick(this.mboundView0, mCallback8);
        }
        // Runs the header's pending bindings after this binding's on every pass, whatever bits
        // were set.
        executeBindingsOn(projectDetails);
    }
    /**
     * sourceId is not read, since only callback id 1 exists. mItem is copied into a local once so
     * the null check and the call use the same item; nothing happens if the item or its onClick is
     * null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data.item
        au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel.ProjectContributionsViewState data = mItem;
        // data.item != null
        boolean dataItemJavaLangObjectNull = false;
        // data.item.onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> dataItemOnClick = null;
        // data.item.onClick != null
        boolean dataItemOnClickJavaLangObjectNull = false;



        dataItemJavaLangObjectNull = (data) != (null);
        if (dataItemJavaLangObjectNull) {


            dataItemOnClick = data.getOnClick();

            dataItemOnClickJavaLangObjectNull = (dataItemOnClick) != (null);
            if (dataItemOnClickJavaLangObjectNull) {




                dataItemOnClick.invoke();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): projectDetails
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
