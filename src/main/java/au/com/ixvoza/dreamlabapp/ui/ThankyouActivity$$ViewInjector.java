/*
 * Binds the share area and the continue button of a ThankyouActivity and gives each its own
 * debouncing click listener. Both listeners call the same handleClick, which tells the views apart
 * by identity. reset nulls both fields.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;

public class ThankyouActivity$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.ThankyouActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.thankyou_share_layout, "field 'mShareView' and method 'handleClick'");
        // The share area is kept as a plain View, so it is stored without a cast.
        target.mShareView = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.handleClick(p0);
                    }
                });
        // view is reassigned only after the first listener has been set, so each listener sits on
        // its own view.
        view = finder.findRequiredView(source, R.id.thank_you_button_continue, "field 'mContinueButton' and method 'handleClick'");
        target.mContinueButton = finder.castView(view, R.id.thank_you_button_continue, "field 'mContinueButton'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.handleClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.mShareView = null;
        target.mContinueButton = null;
    }
}
