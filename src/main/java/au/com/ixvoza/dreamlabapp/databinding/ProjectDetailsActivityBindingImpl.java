/*
 * Binds a LiveData of ProjectDetailsViewState to the project details screen. The constructor maps
 * the inflated view tree into an indexed array, hands the views to the parent class and schedules
 * a first full rebind. setViewState starts observing the LiveData as local field 0 and sets dirty
 * bit 0x1; later value changes arrive through onFieldChange and set the same bit. executeBindings
 * reads and clears the dirty mask under a lock, walks the state, its shared part, progress and
 * button with a null check at each level, and writes the values to the views. A click on
 * partnerDetails goes through mCallback7 to _internalCallbackOnClick, which reads the current
 * state at click time and runs its partner URL action.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.ixvoza.dreamlabapp.R;

public class ProjectDetailsActivityBindingImpl extends ProjectDetailsActivityBinding implements au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression are found by id and stored at fixed slots 18 to 27 of
        // the bindings array. Slots 0 to 17 hold the bound views, and the constructor casts each
        // slot back to its view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.spacer, 21);
        sViewsWithIds.put(R.id.project_mission_title, 22);
        sViewsWithIds.put(R.id.project_statistics_title, 23);
        sViewsWithIds.put(R.id.total_calculations_title, 24);
        sViewsWithIds.put(R.id.crunched_calculations_title, 25);
        sViewsWithIds.put(R.id.total_contributors_title, 26);
        sViewsWithIds.put(R.id.cancers_title, 27);
    }
    /**
     * The root LinearLayout sits in slot 0. It is kept here because the parent constructor takes
     * no argument for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor with source id 1, and it forwards clicks to
     * _internalCallbackOnClick. It is attached to partnerDetails only on a full-invalidate pass,
     * so later state changes never replace it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks root and fills a 28-slot array from the layout's tagged views and from
     * sViewsWithIds. The private constructor then unpacks that array.
     */
    public ProjectDetailsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ProjectDetailsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is only the viewState LiveData at
        // id 0. Each cast must match the view type in the layout, otherwise Java throws
        // ClassCastException here.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.Button) bindings[17]
            , (android.widget.Space) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            );
        // mapBindings used the tags on bound views only to find their slots. Clearing them leaves
        // no binding tag on the views afterwards.
        this.cancers.setTag(null);
        this.characterImage.setTag(null);
        this.country.setTag(null);
        this.crunchedCalculations.setTag(null);
        this.flag.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.partnerBadge.setTag(null);
        this.partnerDetails.setTag(null);
        this.partnerTitle.setTag(null);
        this.partnerUrl.setTag(null);
        this.progressBar.setTag(null);
        this.progressText.setTag(null);
        this.projectDetails.setTag(null);
        this.projectMissionText.setTag(null);
        this.selectButton.setTag(null);
        this.title.setTag(null);
        this.totalCalculations.setTag(null);
        this.totalContributors.setTag(null);
        // Marks root as belonging to this binding, so a later lookup on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback7 = new au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings both fills every view and attaches mCallback7
        // to partnerDetails.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, which replaces any pending bits. 0x2 passes both the
     * 0x3 data mask and the 0x2 listener mask, so the next pass rebinds everything. The lock keeps
     * this write from interleaving with executeBindings, which reads and zeroes the same field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. This binding has no nested bindings, so its
     * own flags are the whole answer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 4 and returns false for any other id, leaving state unchanged. A
     * value that is not a LiveData fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewState((androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel.ProjectDetailsViewState>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateLiveDataRegistration moves observation from any previous LiveData to the new one under
     * local field 0, so later value changes reach onFieldChange. Bit 0x1 with requestRebind
     * schedules a data pass. notifyPropertyChanged(4) tells listeners on this binding that the
     * variable was replaced.
     */
    @Override
    public void setViewState(@Nullable androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel.ProjectDetailsViewState> ViewState) {
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) ViewState);
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Only local field 0, the viewState LiveData, is known here. A true result means the change
     * requires a rebind, and any other field id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel.ProjectDetailsViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change marks the state dirty. Any other fieldId returns false and no rebind
     * follows.
     */
    private boolean onChangeViewState(androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel.ProjectDetailsViewState> ViewState, int fieldId) {
        if (fieldId == au.com.ixvoza.dreamlabapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty mask under the lock, so a change arriving during this pass sets
     * fresh bits and triggers another pass instead of being lost. For example, after setViewState
     * only 0x1 is set: the 0x3 blocks run and every data view updates, but the 0x2 block is
     * skipped and the click listener stays as it was.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at null, 0 or false. Whenever viewState or a nested part is null,
        // these defaults are what the views receive.
        java.lang.String viewStateCharacterImageUrl = null;
        au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState viewStateShared2Progress = null;
        int viewStateShared2Progress2ProgressBarColor = 0;
        java.lang.String viewStateCrunchedCalculations = null;
        int viewStateShared2Progress1TextColor = 0;
        java.lang.String viewStateSupportedCancers = null;
        int viewStateShared2Button1Visibility = 0;
        int viewStateShared2Progress2Progress = 0;
        int viewStateShared2Progress2ProgressIndicatorColor = 0;
        java.lang.String viewStateCountry = null;
        java.lang.String viewStateShared2Progress1ProgressPercent = null;
        int viewStateShared2Button1BackgroundColor = 0;
        java.lang.String viewStateMission = null;
        java.lang.String viewStateProgressBarTextProjectIsPercentComplete = null;
        int viewStateShared2Button1TextColor = 0;
        java.lang.String viewStateShared2Button1Text = null;
        au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel.ProjectDetailsViewState viewState = null;
        java.lang.String viewStatePartnerUrl = null;
        java.lang.String viewStateShared2PartnerImageUrl = null;
        java.lang.String viewStateShared2PartnerTitle = null;
        java.lang.String viewStateShared2Name = null;
        java.lang.String viewStateTotalCalculations = null;
        android.graphics.drawable.Drawable viewStateShared2Progress2CompletedDrawable = null;
        int viewStateShared2Progress2ProgressBarVisibility = 0;
        int viewStateShared2HeaderTextColor = 0;
        java.lang.String viewStateShared2FlagImageUrl = null;
        boolean viewStateShared2Button1IsEnabled = false;
        java.lang.String viewStateTotalContributors = null;
        // Not initialised here because both branches below assign it. Java's definite-assignment
        // rule needs that before the null check further down.
        au.com.ixvoza.dreamlabapp.presentation.shared.ProjectAndCountryDetailsViewState viewStateShared;
        int viewStateShared2HeaderBackgroundSecondaryColor = 0;
        int viewStateShared2HeaderBackgroundPrimaryColor = 0;
        au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState viewStateShared2Button1 = null;
        android.view.View.OnClickListener viewStateShared2Button1OnClickListener = null;

        // Either bit 0x1 (the state changed) or bit 0x2 (full invalidate) requires reading the
        // state again.
        if ((dirtyFlags & 0x3L) != 0) {



                // read viewState
                viewState = mViewState != null ? mViewState.getValue() : null;


                // getValue on a LiveData that has no value yet returns null, so until a value is
                // set every view receives the defaults above.
                if (viewState != null) {
                    // read viewState.completedCalculations
                    viewStateCrunchedCalculations = viewState.getCompletedCalculations();
                    // read viewState.mission
                    viewStateMission = viewState.getMission();

                    // read viewState.supportedCancers
                    viewStateSupportedCancers = viewState.getSupportedCancers();
                    // read viewState.totalContributors
                    viewStateTotalContributors = viewState.getTotalContributors();
                    // read viewState.totalCalculations
                    viewStateTotalCalculations = viewState.getTotalCalculations();
                    // read viewState.partnerUrl
                    viewStatePartnerUrl = viewState.getPartnerUrl();
                }


                // A null viewState gives a null viewStateShared, which then skips every shared
                // read and leaves the progress and button parts null too.
                if (viewState != null) {
                    // read viewState.shared
                    viewStateShared = viewState.getShared();
                }
                else {
                    viewStateShared = null;
                }


                if (viewStateShared != null) {
                    // read viewState.shared.characterImageUrl
                    viewStateCharacterImageUrl = viewStateShared.getCharacterImageUrl();
                    // read viewState.shared.progress
                    viewStateShared2Progress = viewStateShared.getProgress();
                    // read viewState.shared.name
                    viewStateShared2Name = viewStateShared.getName();
                    // read viewState.shared.partnerImageUrl
                    viewStateShared2PartnerImageUrl = viewStateShared.getPartnerImageUrl();
                    // read viewState.shared.headerBackgroundPrimaryColor
                    viewStateShared2HeaderBackgroundPrimaryColor = viewStateShared.getHeaderBackgroundPrimaryColor();
                    // read viewState.shared.button
                    viewStateShared2Button1 = viewStateShared.getButton();
                    // read viewState.shared.flagImageUrl
                    viewStateShared2FlagImageUrl = viewStateShared.getFlagImageUrl();
                    // read viewState.shared.partnerTitle
                    viewStateShared2PartnerTitle = viewStateShared.getPartnerTitle();
                    // read viewState.shared.headerTextColor
                    viewStateShared2HeaderTextColor = viewStateShared.getHeaderTextColor();
                    // read viewState.shared.headerBackgroundSecondaryColor
                    viewStateShared2HeaderBackgroundSecondaryColor = viewStateShared.getHeaderBackgroundSecondaryColor();
                    // read viewState.shared.country
                    viewStateCountry = viewStateShared.getCountry();
                }


                // Skipped when progress is null, leaving progress at 0 and the bar visibility at
                // 0, which is View.VISIBLE, so a visible empty bar shows.
                if (viewStateShared2Progress != null) {
                    // read viewState.shared.progress.textColor
                    viewStateShared2Progress1TextColor = viewStateShared2Progress.getTextColor();
                    // read viewState.shared.progress.progressPercent
                    viewStateShared2Progress1ProgressPercent = viewStateShared2Progress.getProgressPercent();
                    // read viewState.shared.progress.progress
                    viewStateShared2Progress2Progress = viewStateShared2Progress.getProgress();
                    // read viewState.shared.progress.progressIndicatorColor
                    viewStateShared2Progress2ProgressIndicatorColor = viewStateShared2Progress.getProgressIndicatorColor();
                    // read viewState.shared.progress.progressBarVisibility
                    viewStateShared2Progress2ProgressBarVisibility = viewStateShared2Progress.getProgressBarVisibility();
                    // read viewState.shared.progress.progressBarColor
                    viewStateShared2Progress2ProgressBarColor = viewStateShared2Progress.getProgressBarColor();
                    // read viewState.shared.progress.completedDrawable
                    viewStateShared2Progress2CompletedDrawable = viewStateShared2Progress.getCompletedDrawable();
                }


                // Skipped when the button state is null. Visibility then stays 0 (View.VISIBLE)
                // and isEnabled stays false, so the select button shows but is disabled, with a
                // null click listener.
                if (viewStateShared2Button1 != null) {
                    // read viewState.shared.button.text
                    viewStateShared2Button1Text = viewStateShared2Button1.getText();
                    // read viewState.shared.button.textColor
                    viewStateShared2Button1TextColor = viewStateShared2Button1.getTextColor();
                    // read viewState.shared.button.visibility
                    viewStateShared2Button1Visibility = viewStateShared2Button1.getVisibility();
                    // read viewState.shared.button.isEnabled()
                    viewStateShared2Button1IsEnabled = viewStateShared2Button1.isEnabled();
                    // read viewState.shared.button.onClickListener
                    viewStateShared2Button1OnClickListener = viewStateShared2Button1.getOnClickListener();
                    // read viewState.shared.button.backgroundColor
                    viewStateShared2Button1BackgroundColor = viewStateShared2Button1.getBackgroundColor();
                }


                // read @string/project_is_percent_complete
                viewStateProgressBarTextProjectIsPercentComplete = progressText.getResources().getString(R.string.project_is_percent_complete, viewStateShared2Progress1ProgressPercent);
        }
        // Uses the same mask as the read block, so every data view is written in the same pass
        // that read its values, defaults included.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancers, viewStateSupportedCancers);
            // Only the character image passes a scale type and two size values. The flag and
            // partner badge pass nulls for those and differ from each other only in the final
            // boolean.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImage(this.characterImage, viewStateCharacterImageUrl, (java.lang.String)null, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>)null, au.com.ixvoza.dreamlabapp.util.ScaleType.CENTER_INSIDE, (java.lang.Integer)200, (java.lang.Integer)430, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.country, viewStateCountry);
            // headerTextColor also colours partnerTitle, partnerUrl and title, so one state value
            // recolours all header text.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.country, viewStateShared2HeaderTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.crunchedCalculations, viewStateCrunchedCalculations);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImage(this.flag, viewStateShared2FlagImageUrl, (java.lang.String)null, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>)null, (au.com.ixvoza.dreamlabapp.util.ScaleType)null, (java.lang.Integer)null, (java.lang.Integer)null, false);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImage(this.partnerBadge, viewStateShared2PartnerImageUrl, (java.lang.String)null, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>)null, (au.com.ixvoza.dreamlabapp.util.ScaleType)null, (java.lang.Integer)null, (java.lang.Integer) null, true);
            // partnerDetails takes the secondary header background, while projectDetails below
            // takes the primary one.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.partnerDetails, viewStateShared2HeaderBackgroundSecondaryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerTitle, viewStateShared2PartnerTitle);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.partnerTitle, viewStateShared2HeaderTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerUrl, viewStatePartnerUrl);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.partnerUrl, viewStateShared2HeaderTextColor);
            // Receives the raw int from progress.getProgress, read on the same pass as the percent
            // text.
            this.progressBar.setProgress(viewStateShared2Progress2Progress);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setProgressBackgroundStateTint(this.progressBar, viewStateShared2Progress2ProgressBarColor);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setProgressTint(this.progressBar, viewStateShared2Progress2ProgressIndicatorColor);
            this.progressBar.setVisibility(viewStateShared2Progress2ProgressBarVisibility);
            // progressText takes both its compound-drawable tint and its text colour from
            // progress.textColor, so the completed icon follows the text colour.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.progressText, viewStateShared2Progress2CompletedDrawable);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setCompoundDrawableTintList(this.progressText, viewStateShared2Progress1TextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, viewStateProgressBarTextProjectIsPercentComplete);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.progressText, viewStateShared2Progress1TextColor);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.projectDetails, viewStateShared2HeaderBackgroundPrimaryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.projectMissionText, viewStateMission);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setBackgroundTintStateColor(this.selectButton, viewStateShared2Button1BackgroundColor);
            this.selectButton.setEnabled(viewStateShared2Button1IsEnabled);
            // Replaced on every data pass with the button state's listener. A null from missing
            // button state clears any earlier listener.
            this.selectButton.setOnClickListener(viewStateShared2Button1OnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectButton, viewStateShared2Button1Text);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.selectButton, viewStateShared2Button1TextColor);
            this.selectButton.setVisibility(viewStateShared2Button1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewStateShared2Name);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.title, viewStateShared2HeaderTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCalculations, viewStateTotalCalculations);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalContributors, viewStateTotalContributors);
        }
        // Only bit 0x2 attaches the partner click. mCallback7 never changes and reads the state at
        // click time, so it needs no reattaching when the state changes.
        if ((dirtyFlags & 0x2L) != 0) {

            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.onClick(this.partnerDetails, mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        androidx.lifecycle.LiveData<au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel.ProjectDetailsViewState> viewState = mViewState;
        // viewState.getValue()
        au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel.ProjectDetailsViewState viewStateValue = null;
        // viewState.getValue().getOnPartnerUrlClick()
        kotlin.jvm.functions.Function0<kotlin.Unit> viewStateValueOnPartnerUrlClick = null;
        // viewState != null
        boolean viewStateJavaLangObjectNull = false;
        // viewState.getValue() != null
        boolean viewStateValueJavaLangObjectNull = false;
        // viewState.getValue().getOnPartnerUrlClick() != null
        boolean viewStateValueOnPartnerUrlClickJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates only one callback, with id 1. The
        // LiveData was copied to a local, so a concurrent setViewState cannot swap it between the
        // null check and getValue. A click while the LiveData, its value or onPartnerUrlClick is
        // null does nothing.
        viewStateJavaLangObjectNull = (viewState) != (null);
        if (viewStateJavaLangObjectNull) {


            viewStateValue = viewState.getValue();

            viewStateValueJavaLangObjectNull = (viewStateValue) != (null);
            if (viewStateValueJavaLangObjectNull) {


                viewStateValueOnPartnerUrlClick = viewStateValue.getOnPartnerUrlClick();

                viewStateValueOnPartnerUrlClickJavaLangObjectNull = (viewStateValueOnPartnerUrlClick) != (null);
                if (viewStateValueOnPartnerUrlClickJavaLangObjectNull) {



                    // Runs the zero-argument action and discards its Unit result.
                    viewStateValueOnPartnerUrlClick.invoke();
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): null
    flag mapping end*/
}
