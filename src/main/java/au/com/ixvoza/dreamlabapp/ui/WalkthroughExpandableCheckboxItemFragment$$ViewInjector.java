/*
 * Binds the four views of WalkthroughExpandableCheckboxItemFragment during ButterKnife.inject and
 * clears them in reset. The expando, checkbox and name views each get a DebouncingOnClickListener
 * that forwards to the target's handleClick, while the description view is only assigned.
 * findRequiredView fails when an id is absent from the source, so the inflated layout must contain
 * all four ids.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WalkthroughExpandableCheckboxItemFragment$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.WalkthroughExpandableCheckboxItemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_expando, "field 'mButtonExpando' and method 'handleClick'");
    target.mButtonExpando = finder.castView(view, R.id.item_expando, "field 'mButtonExpando'");
    // The debouncing listener suppresses clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches handleClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_checkbox, "field 'mCheckbox' and method 'handleClick'");
    target.mCheckbox = finder.castView(view, R.id.item_checkbox, "field 'mCheckbox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_name_textview, "field 'mTextViewName' and method 'handleClick'");
    target.mTextViewName = finder.castView(view, R.id.item_name_textview, "field 'mTextViewName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleClick(p0);
        }
      });
    // No listener here: the description is only shown or hidden by the expando.
    view = finder.findRequiredView(source, R.id.item_description_textview, "field 'mTextViewDescription'");
    target.mTextViewDescription = finder.castView(view, R.id.item_description_textview, "field 'mTextViewDescription'");

  }

  /**
   * Drops the view references so the target no longer holds them.
   */
  @Override public void reset(T target) {
    target.mButtonExpando = null;
    target.mCheckbox = null;
    target.mTextViewName = null;
    target.mTextViewDescription = null;
  }
}
