/*
 * Abstract binding for the project_header_item layout that holds final references to its views and
 * the current ProjectSharedViewState. The progress area is held as a nested ProjectProgressBinding
 * for the included layout. The static inflate and bind helpers create or attach an instance
 * through ViewDataBinding, using the default component when none is passed. setViewState is left
 * to the subclass, which stores the value and schedules a rebind.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewState;

public abstract class ProjectHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView characterImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView partnerBadge;

  @NonNull
  public final TextView partnerTitle;

  @NonNull
  public final ConstraintLayout projectDetails;

  @NonNull
  public final ProjectProgressBinding projectProgress;

  @NonNull
  public final TextView title;

  /**
   * Read by getViewState and written only through the subclass's setViewState.
   */
  @Bindable
  protected ProjectSharedViewState mViewState;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * come from the subclass's mapped bindings array.
   */
  protected ProjectHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView characterImage, View divider, ImageView partnerBadge, TextView partnerTitle,
      ConstraintLayout projectDetails, ProjectProgressBinding projectProgress, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterImage = characterImage;
    this.divider = divider;
    this.partnerBadge = partnerBadge;
    this.partnerTitle = partnerTitle;
    this.projectDetails = projectDetails;
    this.projectProgress = projectProgress;
    this.title = title;
  }

  public abstract void setViewState(@Nullable ProjectSharedViewState viewState);

  @Nullable
  public ProjectSharedViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static ProjectHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectHeaderItemBinding>inflateInternal(inflater, R.layout.project_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ProjectHeaderItemBinding>inflateInternal(inflater, R.layout.project_header_item, null, false, component);
  }

  /**
   * Binds a view already inflated from project_header_item, using the default component.
   */
  public static ProjectHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectHeaderItemBinding)bind(component, view, R.layout.project_header_item);
  }
}
