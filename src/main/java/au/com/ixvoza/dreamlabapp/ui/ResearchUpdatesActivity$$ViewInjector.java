/*
 * Binds the newsletter switch and the OK button of a ResearchUpdatesActivity, attaches a click
 * listener on the button that calls handleClick, and nulls both fields on reset.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;

public class ResearchUpdatesActivity$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.ResearchUpdatesActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.research_updates_toggle, "field 'mToggle'");
        target.mToggle = finder.castView(view, R.id.research_updates_toggle, "field 'mToggle'");
        view = finder.findRequiredView(source, R.id.research_updates_ok_button, "field 'mOkButton' and method 'handleClick'");
        target.mOkButton = finder.castView(view, R.id.research_updates_ok_button, "field 'mOkButton'");
        // view still holds the button here; DebouncingOnClickListener filters out rapid repeat
        // clicks before it calls doClick.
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
        target.mToggle = null;
        target.mOkButton = null;
    }
}
