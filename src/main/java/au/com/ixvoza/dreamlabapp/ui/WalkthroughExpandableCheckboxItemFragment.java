/*
 * Base for the walkthrough's accordion items. Each instance shows a name and description taken
 * from its layout XML attributes, toggles the description with the expando button, and passes
 * checkbox clicks and expando changes to subclass hooks. onInflate must run before onCreateView,
 * because the texts set on the views come from the fields it fills. ButterKnife then binds the
 * views and routes clicks to handleClick.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

/**
 * Responsible for expandable accordion-like project item fragment controlling behaviour.
 */
public abstract class WalkthroughExpandableCheckboxItemFragment extends Fragment {

    private String name;
    private String description;
    @InjectView(R.id.item_expando) ImageView mButtonExpando;
    @InjectView(R.id.item_checkbox) CheckBox mCheckbox;
    @InjectView(R.id.item_name_textview) TextView mTextViewName;
    @InjectView(R.id.item_description_textview) TextView mTextViewDescription;

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Read by position: index 0 is the name and index 1 the description. Both attributes are
        // required, since getText returns null for an absent one and toString would then throw.
        TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.au_com_ixvoza_dreamlabapp_ui_ProjectItemFragment);
        name = a.getText(0).toString();
        description = a.getText(1).toString();
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_item, container, false);
        TextView tv = (TextView) v.findViewById(R.id.item_name_textview);
        tv.setText(name);
        tv = (TextView) v.findViewById(R.id.item_description_textview);
        tv.setText(description);

        // Injection runs after the texts are set; it binds the same views by id and attaches the
        // click listeners.
        ButterKnife.inject(this, v);
        return v;
    }


    /**
     * Dispatches by view identity. The expando toggles its own description and icon before
     * notifying the subclass, and the checkbox's new state is already applied when
     * handleOnCheckedChanged reads it.
     */
    @OnClick({R.id.item_expando, R.id.item_checkbox, R.id.item_name_textview})
    public void handleClick(View view) {
        if (view == mButtonExpando) {
            if (mTextViewDescription.getVisibility() == View.VISIBLE) {
                mTextViewDescription.setVisibility(View.GONE);
                mButtonExpando.setImageResource(R.drawable.icon_expand_more_white_36dp);
            } else {
                mTextViewDescription.setVisibility(View.VISIBLE);
                mButtonExpando.setImageResource(R.drawable.icon_expand_less_white_36dp);
            }
            handleOnExpandoChanged(mButtonExpando);
        } else if(view == mCheckbox) {
            handleOnCheckedChanged(mCheckbox);
        }
    }


    /**
     * Called after a checkbox click, with isChecked already showing the new state.
     */
    public abstract void handleOnCheckedChanged(CheckBox checkbox);

    /**
     * Called after this item's description has been shown or hidden.
     */
    protected abstract void handleOnExpandoChanged(ImageView buttonExpando);
}
