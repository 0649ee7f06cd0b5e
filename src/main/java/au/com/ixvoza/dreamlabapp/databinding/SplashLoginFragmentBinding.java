/*
 * Declares the typed fields and entry points for the splash_login_fragment data-bound layout: ten
 * child views plus a SignInSplashViewModel variable. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both keyed to
 * the same layout id. The concrete subclass fills the fields through the protected constructor,
 * implements setViewModel, and drives view updates from the model.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class SplashLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ContentLoadingProgressBar progressbar;

  @NonNull
  public final MaterialButton signinFacebookButton;

  @NonNull
  public final MaterialButton signinGoogleButton;

  @NonNull
  public final MaterialButton signinSkip;

  @NonNull
  public final TextView signinTerms;

  @NonNull
  public final TextView signinText;

  @NonNull
  public final TextView signinTitle;

  /**
   * Holds the current model; it may be null. The subclass writes it in setViewModel, and
   * getViewModel only reads it back.
   */
  @Bindable
  protected SignInSplashViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values this binding may watch. The
   * view arguments must follow the parameter order here, because subclasses pass them by position.
   */
  protected SplashLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, ImageView image, TextView loadingText,
      ContentLoadingProgressBar progressbar, MaterialButton signinFacebookButton,
      MaterialButton signinGoogleButton, MaterialButton signinSkip, TextView signinTerms,
      TextView signinText, TextView signinTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.image = image;
    this.loadingText = loadingText;
    this.progressbar = progressbar;
    this.signinFacebookButton = signinFacebookButton;
    this.signinGoogleButton = signinGoogleButton;
    this.signinSkip = signinSkip;
    this.signinTerms = signinTerms;
    this.signinText = signinText;
    this.signinTitle = signinTitle;
  }

  /**
   * The implementation stores the model, marks bindings dirty and schedules a rebind; it does not
   * apply the values at once.
   */
  public abstract void setViewModel(@Nullable SignInSplashViewModel viewModel);

  @Nullable
  public SignInSplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SplashLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, so most callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the data-binding runtime. That runtime picks the concrete class registered for
    // this layout id and honours attachToRoot directly, unlike the view-binding classes that
    // attach by hand.
    return ViewDataBinding.<SplashLoginFragmentBinding>inflateInternal(inflater, R.layout.splash_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SplashLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching; the caller adds the root
    // view itself.
    return ViewDataBinding.<SplashLoginFragmentBinding>inflateInternal(inflater, R.layout.splash_login_fragment, null, false, component);
  }

  public static SplashLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the runtime creates the binding class registered for
    // splash_login_fragment. The view must come from that layout.
    return (SplashLoginFragmentBinding)bind(component, view, R.layout.splash_login_fragment);
  }
}
