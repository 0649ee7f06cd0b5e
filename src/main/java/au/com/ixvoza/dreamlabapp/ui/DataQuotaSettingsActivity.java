/*
 * Lets the user switch mobile and Wi-Fi data quotas on or off and choose one of three amounts for
 * each, storing every choice through DataUsageHelper as soon as it is made. A quota of 0 means
 * off: turning a switch off writes 0, and turning it on writes the first amount of its array when
 * the stored value is 0. onResume pushes the stored quotas into the radio groups, then the enabled
 * flags into the switches, then refreshes the message. OK calls applyPendingQuotas, Cancel calls
 * clearPendingQuotas, and either one closes the screen.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.IOException;

import timber.log.Timber;

public class DataQuotaSettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.pref_button_cancel) Button mButtonCancel;
    @InjectView(R.id.pref_button_ok) Button mButtonOk;

    /**
     * Listed in the same order as the mobile_quotas array: onCheckedChanged maps these three
     * buttons to indexes 0, 1 and 2.
     */
    @InjectView(R.id.pref_data_mobile_quota_button_50) RadioButton mButtonMobile50;
    @InjectView(R.id.pref_data_mobile_quota_button_250) RadioButton mButtonMobile250;
    @InjectView(R.id.pref_data_mobile_quota_button_500) RadioButton mButtonMobile500;

    /**
     * Same rule for Wi-Fi: these three map to indexes 0, 1 and 2 of wifi_quotas.
     */
    @InjectView(R.id.pref_data_wifi_quota_button_250) RadioButton mButtonWifi250;
    @InjectView(R.id.pref_data_wifi_quota_button_500) RadioButton mButtonWifi500;
    @InjectView(R.id.pref_data_wifi_quota_button_1000) RadioButton mButtonWifi1000;

    @InjectView(R.id.pref_textview_quota_mesg)   TextView mQuotaMesg;

    @InjectView(R.id.pref_data_mobile_radiogroup) RadioGroup mRadioGroupMobile;
    @InjectView(R.id.pref_data_wifi_radiogroup)   RadioGroup mRadioGroupWifi;

    @InjectView(R.id.pref_data_mobile_switch)   Switch mSwitchMobile;
    @InjectView(R.id.pref_data_wifi_switch)     Switch mSwitchWifi;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_settings);
        // Must follow setContentView, since the views are looked up in the inflated layout; the
        // listener calls below need the fields filled.
        ButterKnife.inject(this);

        //attach listeners
        mButtonMobile50.setOnCheckedChangeListener(this);
        mButtonMobile250.setOnCheckedChangeListener(this);
        mButtonMobile500.setOnCheckedChangeListener(this);

        mButtonWifi250.setOnCheckedChangeListener(this);
        mButtonWifi500.setOnCheckedChangeListener(this);
        mButtonWifi1000.setOnCheckedChangeListener(this);

        // Switches and radio buttons share one listener; onCheckedChanged tells them apart by view
        // id.
        mSwitchMobile.setOnCheckedChangeListener(this);
        mSwitchWifi.setOnCheckedChangeListener(this);
    }

    protected void onResume() {
        super.onResume();

        // Checking a radio button or changing a switch here fires onCheckedChanged, which writes
        // the shown value back and refreshes the message, so the final updateMesg only confirms
        // the end state.
        showQuotas();
        showStates();
        updateMesg();
    }

    @OnClick( {
            R.id.pref_button_ok,
            R.id.pref_button_cancel
    })
    public void handleClick(View view) {
        if (view == mButtonOk) {
            //commit changes
            try {
                // An IOException is only logged; the screen still closes below.
                DataUsageHelper.applyPendingQuotas();
            } catch (IOException cause) {
                Timber.e(cause, "error persisting changes in data quotas");
            }
        }
        else if (view == mButtonCancel) {
            //discard changes
            DataUsageHelper.clearPendingQuotas();
        }

        // Reached for both buttons, so the activity ends whether or not the write succeeded.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Timber.d("ONCHECKED %s",buttonView);

        //handle switch, gray out radio buttons
        switch (buttonView.getId()) {
            case R.id.pref_data_mobile_switch:
                // Turning mobile off stores 0, unchecks the group and disables its buttons;
                // clearCheck fires this method for the unchecked button with isChecked false,
                // which stores nothing.
                if (!isChecked) {
                    DataUsageHelper.setMobileUsageQuota(0);
                    mRadioGroupMobile.clearCheck();
                    setEnbledAllChildren(mRadioGroupMobile, false);
                } else {
                    //to enable it we need to assign a quota, so make sure its non-zero
                    if (DataUsageHelper.getMobileUsageQuota() == 0) {
                        // Only a stored 0 is replaced, with mobile_quotas[0]; showQuotas then
                        // checks the matching button, which calls back here and stores the same
                        // value again.
                        DataUsageHelper.setMobileUsageQuota(getResources().getIntArray(R.array.mobile_quotas)[0]);
                        showQuotas();
                        setEnbledAllChildren(mRadioGroupMobile, true);
                    }
                }
                break;
            case R.id.pref_data_wifi_switch:
                Timber.d("wifi switch %b", isChecked);
                // Same steps as the mobile case, using the Wi-Fi quota, group and wifi_quotas.
                if (!isChecked) {
                    //just clear the radio box
                    DataUsageHelper.setWifiUsageQuota(0);
                    mRadioGroupWifi.clearCheck();

                    setEnbledAllChildren(mRadioGroupWifi, false);
                } else {
                    //to enable it we need to assign a quota, so make sure its non-zero
                    if (DataUsageHelper.getWifiUsageQuota() == 0) {
                        DataUsageHelper.setWifiUsageQuota(getResources().getIntArray(R.array.wifi_quotas)[0]);
                        showQuotas();
                        setEnbledAllChildren(mRadioGroupWifi, true);
                    }
                }
                break;
        }


        // Only a newly checked button stores a value; switch ids match no case here. For example,
        // checking the 250 mobile button stores mobile_quotas[1].
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.pref_data_mobile_quota_button_50:
                    DataUsageHelper.setMobileUsageQuota(getResources().getIntArray(R.array.mobile_quotas)[0]);
                    break;
                case R.id.pref_data_mobile_quota_button_250:
                    DataUsageHelper.setMobileUsageQuota(getResources().getIntArray(R.array.mobile_quotas)[1]);
                    break;
                case R.id.pref_data_mobile_quota_button_500:
                    DataUsageHelper.setMobileUsageQuota(getResources().getIntArray(R.array.mobile_quotas)[2]);
                    break;
                case R.id.pref_data_wifi_quota_button_250:
                    DataUsageHelper.setWifiUsageQuota(getResources().getIntArray(R.array.wifi_quotas)[0]);
                    break;
                case R.id.pref_data_wifi_quota_button_500:
                    DataUsageHelper.setWifiUsageQuota(getResources().getIntArray(R.array.wifi_quotas)[1]);
                    break;
                case R.id.pref_data_wifi_quota_button_1000:
                    DataUsageHelper.setWifiUsageQuota(getResources().getIntArray(R.array.wifi_quotas)[2]);
                    break;
            }
        }
        // Runs for every change, including unchecks and switch toggles.
        updateMesg();
    }

    /**
     * Shows the exceeded message if DataUsageHelper reports any interface over its quota,
     * otherwise the normal message.
     */
    private void updateMesg() {
        if (DataUsageHelper.isNetworkQuotaExceededOnAnyInterface(this)){
            mQuotaMesg.setText(getText(R.string.pref_data_exceeded_mesg));
        }
        else {
            mQuotaMesg.setText(getText(R.string.pref_data_mesg));
        }
    }

    /**
     * Checks the radio button whose amount equals each stored quota; a quota of 0 or less leaves
     * that group as it is. For example, a stored mobile quota equal to mobile_quotas[2] gives pos
     * 2, and the third id in prefs_mobile_quota_radiobuttons is checked.
     */
    private void showQuotas()  {
        long mobileDataQuota = DataUsageHelper.getMobileUsageQuota();
        long wifiDataQuota =   DataUsageHelper.getWifiUsageQuota();
        Timber.d("got mob:%d, wifi:%d", mobileDataQuota, wifiDataQuota);
        TypedArray radioButtons = null;
        if (mobileDataQuota > 0) {
            int pos=0;
            int[] quotas = getResources().getIntArray(R.array.mobile_quotas);
            // A stored value not in the array gives -1, and the group is then left with no check.
            pos = findIndex(quotas,(int)mobileDataQuota);
            Timber.d("MOB POS %d",pos);

            radioButtons = getResources().obtainTypedArray(R.array.prefs_mobile_quota_radiobuttons);
            mRadioGroupMobile.check(pos >= 0 ? radioButtons.getResourceId(pos,-1) : -1);
        }
        if (wifiDataQuota > 0) {
            int pos=0;
            int[] quotas = getResources().getIntArray(R.array.wifi_quotas);
            pos = findIndex(quotas,(int)wifiDataQuota);
            Timber.d("WIFI POS %d",pos);
            radioButtons = getResources().obtainTypedArray(R.array.prefs_wifi_quota_radiobuttons);
            mRadioGroupWifi.check(pos >= 0 ? radioButtons.getResourceId(pos,-1) : -1);
        }

        if (radioButtons != null) {
            radioButtons.recycle();
        }
    }

    /**
     * setChecked fires onCheckedChanged when the state changes, so an off flag here also stores a
     * 0 quota; each group's buttons are then enabled to match its switch.
     */
    private void showStates()  {
        mSwitchMobile.setChecked(DataUsageHelper.isMobileQuotaEnabled());
        setEnbledAllChildren(mRadioGroupMobile,mSwitchMobile.isChecked());

        mSwitchWifi.setChecked(DataUsageHelper.isWifiQuotaEnabled());
        setEnbledAllChildren(mRadioGroupWifi,mSwitchWifi.isChecked());
    }

    /**
     * Returns the first index holding value, or -1 when it is absent or arr is empty.
     */
    private int findIndex(int[] arr, int value) {
        for (int i=0;i<arr.length;i++) {
            if (arr[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes each direct child of the group, not deeper descendants.
     */
    private void setEnbledAllChildren(RadioGroup vg, boolean enabled) {
        for (int i=0;i<vg.getChildCount();i++) {
            vg.getChildAt(i).setEnabled(enabled);
        }
    }
}
