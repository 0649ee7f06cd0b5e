/*
 * Holds typed references to the views of the project_item layout and the item view state they
 * show. It offers static factories that either inflate that layout or wrap a view already inflated
 * from it. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component on to the overloads that take one, and those call the ViewDataBinding helpers
 * with R.layout.project_item. The subclass implements setItem and the work of pushing the item
 * into the views; getItem just returns the last value stored.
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
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ProjectItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout partnerDetails;

  @NonNull
  public final MaterialCardView projectCard;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final TextView summary;

  /**
   * Last item given to setItem, possibly null; the subclass reads it when bindings run and again
   * when the card is clicked.
   */
  @Bindable
  protected ProjectListViewModel.ProjectListItemViewState mItem;

  protected ProjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView country, ImageView flag, ConstraintLayout partnerDetails,
      MaterialCardView projectCard, MaterialButton selectButton, TextView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.flag = flag;
    this.partnerDetails = partnerDetails;
    this.projectCard = projectCard;
    this.selectButton = selectButton;
    this.summary = summary;
  }

  public abstract void setItem(@Nullable ProjectListViewModel.ProjectListItemViewState item);

  @Nullable
  public ProjectListViewModel.ProjectListItemViewState getItem() {
    return mItem;
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it, so the caller must attach it.
    return ViewDataBinding.<ProjectItemBinding>inflateInternal(inflater, R.layout.project_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ProjectItemBinding>inflateInternal(inflater, R.layout.project_item, null, false, component);
  }

  public static ProjectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from project_item instead of inflating a new one.
    return (ProjectItemBinding)bind(component, view, R.layout.project_item);
  }
}
