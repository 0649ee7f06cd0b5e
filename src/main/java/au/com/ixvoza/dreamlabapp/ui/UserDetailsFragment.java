/*
 * Edits the user's first name, last name, email and mobile. onCreateView binds the fields and
 * fills them from UserDetails, and onPause writes them back through saveUserDetails. Saving is
 * skipped when the first name, email and mobile are all blank, and a failed write is only logged.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.UserDetails;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.io.IOException;

import timber.log.Timber;

/**
 * allows users to edit their personal details
 */
public class UserDetailsFragment extends Fragment {

    @InjectView(R.id.userdetails_first_name_field)
    EditText mEditTextFirstName;

    @InjectView(R.id.userdetails_last_name_field)
    EditText mEditTextLastName;

    @InjectView(R.id.userdetails_email_field)
    EditText mEditTextEmail;

    @InjectView(R.id.userdetails_mobile_field)
    EditText mEditTextMobile;



    public UserDetailsFragment() {
        // Required empty public constructor


    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_details, container, false);
        // Binding must come before the setText calls below, which would otherwise run on null
        // fields.
        ButterKnife.inject(this, v);
        // load from persistence
        mEditTextFirstName.setText(UserDetails.getFirstname());
        mEditTextLastName.setText(UserDetails.getLastname());
        mEditTextEmail.setText(UserDetails.getEmail());
        mEditTextMobile.setText(UserDetails.getMobile());
        return v;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on every pause, so leaving the screen by any route stores the edits.
        saveUserDetails();
    }

    /**
     * do saving in here
     */
    public void saveUserDetails() {
        Timber.d("saving user details");
        // save to persistence
        String firstname = mEditTextFirstName.getText().toString();
        String lastname = mEditTextLastName.getText().toString();
        String email = mEditTextEmail.getText().toString();
        String mobile = mEditTextMobile.getText().toString();

        // dont save if fields are all empty
        if (firstname.trim().isEmpty() && email.trim().isEmpty() && mobile.trim().isEmpty()) {
            return;
        } else {
            try {
                UserDetails.setFirstname(firstname);
                UserDetails.setLastname(lastname);
                UserDetails.setEmail(email);
                UserDetails.setMobile(mobile);
            } catch (IOException ex) {
                Timber.e(ex, "");
            }
        }
    }
}
