/*
 * Binds the quota settings screen's widgets to DataQuotaSettingsActivity fields and routes OK and
 * Cancel clicks to its handleClick. inject looks up each view by id in the source through the
 * Finder, casts it to the field's type and stores it on the target, so all thirteen fields are set
 * before any code that reads them runs. reset sets the same thirteen fields back to null. Only the
 * two buttons get a click listener here; the switches and radio buttons get theirs in the
 * activity's onCreate, after inject has filled the fields.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import au.com.ixvoza.dreamlabapp.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve DataQuotaSettingsActivity and any subclass of it, since
 * it only touches fields the base class declares.
 */
public class DataQuotaSettingsActivity$$ViewInjector<T extends au.com.ixvoza.dreamlabapp.ui.DataQuotaSettingsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not hand back null for a missing id; the quoted text names the
        // field and method in the error the finder reports instead.
        view = finder.findRequiredView(source, R.id.pref_button_ok, "field 'mButtonOk' and method 'handleClick'");
        target.mButtonOk = finder.castView(view, R.id.pref_button_ok, "field 'mButtonOk'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap on OK cannot run handleClick twice.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              // handleClick tells OK from Cancel by comparing the view with the fields, which is
              // why each field is assigned before its listener can fire.
              target.handleClick(view);
            }
          });
        view = finder.findRequiredView(source, R.id.pref_button_cancel, "field 'mButtonCancel' and method 'handleClick'");
        // Cancel uses the same handler as OK; which branch runs depends only on which field the
        // clicked view equals.
        target.mButtonCancel = finder.castView(view, R.id.pref_button_cancel, "field 'mButtonCancel'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.handleClick(view);
            }
          });
        view = finder.findRequiredView(source, R.id.pref_textview_quota_mesg, "field 'mQuotaMesg'");
        target.mQuotaMesg = finder.castView(view, R.id.pref_textview_quota_mesg, "field 'mQuotaMesg'");
        view = finder.findRequiredView(source, R.id.pref_data_mobile_switch, "field 'mSwitchMobile'");
        target.mSwitchMobile = finder.castView(view, R.id.pref_data_mobile_switch, "field 'mSwitchMobile'");
        view = finder.findRequiredView(source, R.id.pref_data_wifi_switch, "field 'mSwitchWifi'");
        target.mSwitchWifi = finder.castView(view, R.id.pref_data_wifi_switch, "field 'mSwitchWifi'");
        view = finder.findRequiredView(source, R.id.pref_data_mobile_quota_button_50, "field 'mButtonMobile50'");
        target.mButtonMobile50 = finder.castView(view, R.id.pref_data_mobile_quota_button_50, "field 'mButtonMobile50'");
        view = finder.findRequiredView(source, R.id.pref_data_mobile_quota_button_250, "field 'mButtonMobile250'");
        target.mButtonMobile250 = finder.castView(view, R.id.pref_data_mobile_quota_button_250, "field 'mButtonMobile250'");
        view = finder.findRequiredView(source, R.id.pref_data_mobile_quota_button_500, "field 'mButtonMobile500'");
        target.mButtonMobile500 = finder.castView(view, R.id.pref_data_mobile_quota_button_500, "field 'mButtonMobile500'");
        view = finder.findRequiredView(source, R.id.pref_data_wifi_quota_button_250, "field 'mButtonWifi250'");
        target.mButtonWifi250 = finder.castView(view, R.id.pref_data_wifi_quota_button_250, "field 'mButtonWifi250'");
        view = finder.findRequiredView(source, R.id.pref_data_wifi_quota_button_500, "field 'mButtonWifi500'");
        target.mButtonWifi500 = finder.castView(view, R.id.pref_data_wifi_quota_button_500, "field 'mButtonWifi500'");
        view = finder.findRequiredView(source, R.id.pref_data_wifi_quota_button_1000, "field 'mButtonWifi1000'");
        target.mButtonWifi1000 = finder.castView(view, R.id.pref_data_wifi_quota_button_1000, "field 'mButtonWifi1000'");
        view = finder.findRequiredView(source, R.id.pref_data_mobile_radiogroup, "field 'mRadioGroupMobile'");
        target.mRadioGroupMobile = finder.castView(view, R.id.pref_data_mobile_radiogroup, "field 'mRadioGroupMobile'");
        view = finder.findRequiredView(source, R.id.pref_data_wifi_radiogroup, "field 'mRadioGroupWifi'");
        target.mRadioGroupWifi = finder.castView(view, R.id.pref_data_wifi_radiogroup, "field 'mRadioGroupWifi'");
    }

    /**
     * Clears the view references so the target no longer holds them; listeners already set on the
     * views are left in place.
     */
    @Override public void reset(T target) {
        target.mButtonOk = null;
        target.mButtonCancel = null;
        target.mQuotaMesg = null;
        target.mSwitchMobile = null;
        target.mSwitchWifi = null;
        target.mButtonMobile50 = null;
        target.mButtonMobile250 = null;
        target.mButtonMobile500 = null;
        target.mButtonWifi250 = null;
        target.mButtonWifi500 = null;
        target.mButtonWifi1000 = null;
        target.mRadioGroupMobile = null;
        target.mRadioGroupWifi = null;
    }
}
