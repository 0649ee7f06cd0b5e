/*
 * Concrete binding for project_header_item. It maps seven slots: six views of this layout, plus
 * the included project_progress binding in slot 6, which it registers as contained. setViewState
 * stores a plain ProjectSharedViewState, which is not observed, and sets bit 0x2; a change
 * reported by the nested binding sets bit 0x1. executeBindings writes the header colours, texts
 * and images to the views, passes viewState.progress to the nested binding, then runs the nested
 * binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also pass
 * through to the nested binding so the two stay in step.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import au.com.ixvoza.dreamlabapp.R;

public class ProjectHeaderItemBindingImpl extends ProjectHeaderItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots in all. The include entry says that inside slot 0, the ConstraintLayout root, an
    // included project_progress layout is to be bound into slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"project_progress"},
        new int[] {6},
        new int[] {R.layout.project_progress});
    // Null because every view here has a binding expression or is the include, so none has to be
    // found by id.
    sViewsWithIds = null;
  }

  /**
   * Takes an array of roots; the constructor uses roots[0] as this binding's root view.
   */
  public ProjectHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
  }

  private ProjectHeaderItemBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // The single local field is the nested ProjectProgressBinding, observed as id 0.
    super(bindingComponent, roots[0], 1
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (au.com.ixvoza.dreamlabapp.databinding.ProjectProgressBinding) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.characterImage.setTag(null);
    this.divider.setTag(null);
    this.partnerBadge.setTag(null);
    this.partnerTitle.setTag(null);
    this.projectDetails.setTag(null);
    // Registers the nested binding as contained, so its changes reach onFieldChange as field 0 and
    // its work runs through executeBindingsOn below.
    setContainedBinding(this.projectProgress);
    this.title.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes the 0x6 mask in executeBindings. The nested binding is invalidated as well,
        // so the whole header, including progress, is redrawn.
        mDirtyFlags = 0x4L;
    }
    projectProgress.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also pending while the nested progress binding has unexecuted changes, even when this
    // binding's own flags are clear.
    if (projectProgress.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted. The value is a plain object, so changes made inside it show
    // only after setViewState is called again.
    if (4 == variableId) {
      setViewState((au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewState(
      @Nullable au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewState ViewState) {
    this.mViewState = ViewState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same lifecycle owner, so it follows the same lifecycle as this
    // one.
    projectProgress.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProjectProgress((au.com.ixvoza.dreamlabapp.databinding.ProjectProgressBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProjectProgress(
      au.com.ixvoza.dreamlabapp.databinding.ProjectProgressBinding ProjectProgress, int fieldId) {
    // A nested BR._all change sets only 0x1, which lies outside the 0x6 mask. The header views are
    // not rewritten, and the nested binding updates itself through executeBindingsOn.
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
    // Read once without a lock. Unlike the details screen this is not a LiveData, so there is no
    // getValue call.
    au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewState viewState = mViewState;
    java.lang.String viewStateCharacterImageUrl = null;
    au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState viewStateProgress = null;
    int viewStateHeaderBackgroundPrimaryColor = 0;
    int viewStateDividerVisibility = 0;
    int viewStateHeaderTextColor = 0;
    java.lang.String viewStatePartnerTitle = null;
    java.lang.String viewStatePartnerImageUrl = null;
    java.lang.String viewStateName = null;
    int viewStateDividerColor = 0;

    // Example: setViewState leaves 0x2 and invalidateAll leaves 0x4, and either passes the 0x6
    // mask. A nested change alone leaves 0x1 and skips both blocks.
    if ((dirtyFlags & 0x6L) != 0) {



        if (viewState != null) {
          // read viewState.characterImageUrl
          viewStateCharacterImageUrl = viewState.getCharacterImageUrl();
          // read viewState.progress
          viewStateProgress = viewState.getProgress();
          // read viewState.partnerTitle
          viewStatePartnerTitle = viewState.getPartnerTitle();
          // read viewState.headerBackgroundPrimaryColor
          viewStateHeaderBackgroundPrimaryColor = viewState.getHeaderBackgroundPrimaryColor();
          // read viewState.dividerVisibility
          viewStateDividerVisibility = viewState.getDividerVisibility();
          // read viewState.headerTextColor
          viewStateHeaderTextColor = viewState.getHeaderTextColor();
          // read viewState.partnerImageUrl
          viewStatePartnerImageUrl = viewState.getPartnerImageUrl();
          // read viewState.name
          viewStateName = viewState.getName();
          // read viewState.dividerColor
          viewStateDividerColor = viewState.getDividerColor();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImage(this.characterImage, viewStateCharacterImageUrl, (java.lang.String)null, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>)null, (au.com.ixvoza.dreamlabapp.util.ScaleType)null, (java.lang.Integer)null, (java.lang.Integer)null, false);
      au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.divider, viewStateDividerColor);
      this.divider.setVisibility(viewStateDividerVisibility);
      au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImage(this.partnerBadge, viewStatePartnerImageUrl, (java.lang.String)null, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>)null, (au.com.ixvoza.dreamlabapp.util.ScaleType)null, (java.lang.Integer)null, (java.lang.Integer) null, true);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerTitle, viewStatePartnerTitle);
      au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.partnerTitle, viewStateHeaderTextColor);
      au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.projectDetails, viewStateHeaderBackgroundPrimaryColor);
      // Hands the progress part to the nested binding, which schedules its own rebind. A null
      // viewState passes null progress.
      this.projectProgress.setViewState(viewStateProgress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewStateName);
      au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.title, viewStateHeaderTextColor);
    }
    // Runs outside the mask, so nested changes are applied even on a pass where only bit 0x1 was
    // set.
    executeBindingsOn(projectProgress);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): projectProgress
      flag 1 (0x2L): viewState
      flag 2 (0x4L): null
  flag mapping end*/
}
