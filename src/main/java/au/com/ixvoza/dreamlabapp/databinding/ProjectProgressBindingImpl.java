/*
 * Copies a ProjectProgressViewState onto a progress bar and a label: progress value, bar
 * visibility, background and indicator tints, a start drawable, and a formatted percentage text
 * whose colour also tints that drawable. setViewState stores the state, sets dirty flag 0x1 and
 * requests a rebind. executeBindings clears the flags under the lock, reads every field once and
 * applies them. No field is observed, so a changed state reaches the views only through another
 * setViewState call.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.ixvoza.dreamlabapp.R;

public class ProjectProgressBindingImpl extends ProjectProgressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout progressContainer;

    public ProjectProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: the container at 0, the bar at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProjectProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.progressContainer = (android.widget.LinearLayout) bindings[0];
        this.progressContainer.setTag(null);
        this.progressBar.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; executeBindings tests 0x3, so either this or a
                // state change (0x1) reapplies every view.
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
        // Id 4 is the view state; other ids return false so the caller knows the variable was not
        // taken.
        if (4 == variableId) {
            setViewState((au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so no change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock lets a setViewState that arrives
            // mid-pass set a new flag and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewStateProgressBarColor = 0;
        int viewStateProgressBarVisibility = 0;
        int viewStateProgress = 0;
        au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState viewState = mViewState;
        java.lang.String progressTextJavaLangStringProjectIsPercentCompleteViewStateProgressPercent = null;
        android.graphics.drawable.Drawable viewStateCompletedDrawable = null;
        int viewStateTextColor = 0;
        int viewStateProgressIndicatorColor = 0;
        java.lang.String viewStateProgressPercent = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view state every int stays 0: progress 0 and visibility 0, which
                // equals View.VISIBLE, so the bar shows empty. The drawable stays null, and the
                // percent is still formatted into the text with a null argument.
                if (viewState != null) {
                    // read viewState.progressBarColor
                    viewStateProgressBarColor = viewState.getProgressBarColor();
                    // read viewState.progressBarVisibility
                    viewStateProgressBarVisibility = viewState.getProgressBarVisibility();
                    // read viewState.progress
                    viewStateProgress = viewState.getProgress();
                    // read viewState.progressPercent
                    viewStateProgressPercent = viewState.getProgressPercent();
                    // read viewState.completedDrawable
                    viewStateCompletedDrawable = viewState.getCompletedDrawable();
                    // read viewState.textColor
                    viewStateTextColor = viewState.getTextColor();
                    // read viewState.progressIndicatorColor
                    viewStateProgressIndicatorColor = viewState.getProgressIndicatorColor();
                }


                // read @string/project_is_percent_complete
                progressTextJavaLangStringProjectIsPercentCompleteViewStateProgressPercent = progressText.getResources().getString(R.string.project_is_percent_complete, viewStateProgressPercent);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressBar.setProgress(viewStateProgress);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setProgressBackgroundStateTint(this.progressBar, viewStateProgressBarColor);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setProgressTint(this.progressBar, viewStateProgressIndicatorColor);
            this.progressBar.setVisibility(viewStateProgressBarVisibility);
            // setDrawableStart replaces only the start drawable, so a null drawable or state
            // removes it.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.progressText, viewStateCompletedDrawable);
            // The text colour is also used to tint the start drawable, so the icon and the label
            // always share one colour.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setCompoundDrawableTintList(this.progressText, viewStateTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, progressTextJavaLangStringProjectIsPercentCompleteViewStateProgressPercent);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.progressText, viewStateTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): null
    flag mapping end*/
}
