/*
 * Binds the four text fields of a UserDetailsFragment (first name, last name, email and mobile)
 * from the fragment's inflated view, and nulls them on reset. No listeners are attached; the
 * fragment only reads and writes the text.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;

public class UserDetailsFragment$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.UserDetailsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if an id is absent, so the layout must contain all four fields
        // before the fragment fills them in onCreateView.
        view = finder.findRequiredView(source, R.id.userdetails_first_name_field, "field 'mEditTextFirstName'");
        target.mEditTextFirstName = finder.castView(view, R.id.userdetails_first_name_field, "field 'mEditTextFirstName'");
        view = finder.findRequiredView(source, R.id.userdetails_last_name_field, "field 'mEditTextLastName'");
        target.mEditTextLastName = finder.castView(view, R.id.userdetails_last_name_field, "field 'mEditTextLastName'");
        view = finder.findRequiredView(source, R.id.userdetails_email_field, "field 'mEditTextEmail'");
        target.mEditTextEmail = finder.castView(view, R.id.userdetails_email_field, "field 'mEditTextEmail'");
        view = finder.findRequiredView(source, R.id.userdetails_mobile_field, "field 'mEditTextMobile'");
        target.mEditTextMobile = finder.castView(view, R.id.userdetails_mobile_field, "field 'mEditTextMobile'");
    }

    @Override
    public void reset(T target) {
        target.mEditTextFirstName = null;
        target.mEditTextLastName = null;
        target.mEditTextEmail = null;
        target.mEditTextMobile = null;
    }
}
