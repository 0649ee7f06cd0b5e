/*
 * Typed binding for the the_lab_carousel_info_page layout, exposing final references to the page's
 * button, image, message and title views. It also holds two bindable variables: the
 * TheLabViewModel and the CarouselInfoPage item shown on the card. The static inflate and bind
 * methods all pass this layout id to ViewDataBinding. The subclass implements both setters and
 * decides how the item and view model reach the views.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabapp.presentation.theLab.CarouselInfoPage;
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class TheLabCarouselInfoPageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton carouselInfoButton;

  @NonNull
  public final ImageView carouselInfoImg;

  @NonNull
  public final TextView carouselInfoMessage;

  @NonNull
  public final TextView carouselInfoTitle;

  /**
   * Last value passed to setViewModel; null until one is set.
   */
  @Bindable
  protected TheLabViewModel mViewModel;

  /**
   * Content shown on the card; null until setItem is called.
   */
  @Bindable
  protected CarouselInfoPage mItem;

  protected TheLabCarouselInfoPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton carouselInfoButton, ImageView carouselInfoImg,
      TextView carouselInfoMessage, TextView carouselInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselInfoButton = carouselInfoButton;
    this.carouselInfoImg = carouselInfoImg;
    this.carouselInfoMessage = carouselInfoMessage;
    this.carouselInfoTitle = carouselInfoTitle;
  }

  public abstract void setViewModel(@Nullable TheLabViewModel viewModel);

  @Nullable
  public TheLabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the item and schedule a rebind that refreshes the views drawn from it.
   */
  public abstract void setItem(@Nullable CarouselInfoPage item);

  @Nullable
  public CarouselInfoPage getItem() {
    return mItem;
  }

  @NonNull
  public static TheLabCarouselInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component so the deprecated overload does the actual
    // inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheLabCarouselInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view detached; the caller attaches
    // binding.getRoot() itself.
    return ViewDataBinding.<TheLabCarouselInfoPageBinding>inflateInternal(inflater, R.layout.the_lab_carousel_info_page, null, false, component);
  }

  @NonNull
  public static TheLabCarouselInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheLabCarouselInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheLabCarouselInfoPageBinding>inflateInternal(inflater, R.layout.the_lab_carousel_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static TheLabCarouselInfoPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheLabCarouselInfoPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast relies on it having been inflated from
    // the_lab_carousel_info_page.
    return (TheLabCarouselInfoPageBinding)bind(component, view, R.layout.the_lab_carousel_info_page);
  }
}
