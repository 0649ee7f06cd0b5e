/*
 * Holds the fragment layout's single RecyclerView together with the list adapter and view model to
 * be bound to it. It offers static factories that inflate R.layout.project_list_fragment or wrap a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component to the ones that take one. The subclass implements the two setters and decides when
 * the adapter and the view model's list reach the RecyclerView; the getters return whatever was
 * last stored, possibly null.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListAdapter;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel;

public abstract class ProjectListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView projectsRecyclerview;

  /**
   * Last adapter set; the subclass attaches it to the RecyclerView on the next binding pass.
   */
  @Bindable
  protected ProjectListAdapter mAdapter;

  /**
   * Last view model set; its viewState LiveData supplies the list that is shown.
   */
  @Bindable
  protected ProjectListViewModel mViewmodel;

  protected ProjectListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView projectsRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectsRecyclerview = projectsRecyclerview;
  }

  public abstract void setAdapter(@Nullable ProjectListAdapter adapter);

  @Nullable
  public ProjectListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewmodel(@Nullable ProjectListViewModel viewmodel);

  @Nullable
  public ProjectListViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the inflated view is left for
    // the caller to attach.
    return ViewDataBinding.<ProjectListFragmentBinding>inflateInternal(inflater, R.layout.project_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ProjectListFragmentBinding>inflateInternal(inflater, R.layout.project_list_fragment, null, false, component);
  }

  public static ProjectListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectListFragmentBinding)bind(component, view, R.layout.project_list_fragment);
  }
}
