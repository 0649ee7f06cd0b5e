/*
 * Shows one status message, chosen from the data quota, power, battery level and connectivity
 * state, explaining why work is or is not running. From onResume to onPause the fragment is
 * registered with AppStatusReceiver, and updateStatusText is public so new states can be pushed
 * into it. onResume also reads the current states from PowerReceiver and DataUsageHelper once, so
 * the label is right as soon as the fragment is visible. onAttach requires the host activity to
 * implement OnFragmentInteractionListener.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.ixvoza.dreamlabapp.AppStatusReceiver;
import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.PowerReceiver;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import timber.log.Timber;

/**
 * A simple {@link android.app.Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link au.com.ixvoza.dreamlabapp.ui.StatusbarFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link au.com.ixvoza.dreamlabapp.ui.StatusbarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatusbarFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    /**
     * Set in onCreateView; updateStatusText needs the view to exist, otherwise this is null.
     */
    private TextView mPowerPromptLabel;
    private Handler mHandler = new Handler();

    public static StatusbarFragment newInstance() {
        StatusbarFragment fragment = new StatusbarFragment();
        new Bundle();
        return fragment;
    }



    public StatusbarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statusbar, container, false);
        mPowerPromptLabel = ((TextView) view.findViewById(R.id.processing_disconnect_pwr_prompt_label));
        return view;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, with a message naming the
            // activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the first update is made; the matching removeStatusbarFragment in
        // onPause takes no argument.
        AppStatusReceiver.addStatusbarFragment(this);

        updateStatusText(PowerReceiver.isBatteryChargedEnough(), PowerReceiver.isPowerConnected(),
                DataUsageHelper.isNetworkQuotaForCurrentInterfaceExceeded(getActivity()),
                DataUsageHelper.haveConnectivity(getActivity()));



    }

    @Override
    public void onPause() {
        AppStatusReceiver.removeStatusbarFragment();
        super.onPause();
    }

    /**
     * Priority is data quota, then power, then battery, then network, and an exceeded quota wins
     * over everything else. For example, dataExceeded=false, onPower=true, battFull=true and
     * haveConnectivity=false shows the waiting-for-network text, while onPower=false shows the
     * connect-to-power text whatever the battery and network are.
     */
    public void updateStatusText(boolean battFull, boolean onPower, boolean dataExceeded, boolean haveConnectivity) {
        // check for data quota first

        if (dataExceeded) {
            // Each quota is checked again to pick the wording; if the combined flag is set but
            // neither type reports exceeded, the wifi message is shown.
            boolean mobExceeded = DataUsageHelper.isMobileDataQuotaExceeded(getActivity());
            boolean wifiExceeded = DataUsageHelper.isWifiDataQuotaExceeded(getActivity());
            if (mobExceeded && wifiExceeded) {
                mPowerPromptLabel.setText(getResources().getString(R.string.statusbar_data_all_exceeded));
            } else if (mobExceeded) {
                mPowerPromptLabel.setText(getResources().getString(R.string.statusbar_data_mobile_exceeded));
            } else {
                mPowerPromptLabel.setText(getResources().getString(R.string.statusbar_data_wifi_exceeded));
            }
        } else if (!onPower) {
            mPowerPromptLabel.setText(getResources().getString(R.string.processing_connect_to_pwr));
        } else {

            if (battFull) {

                if (!haveConnectivity) {
                    mPowerPromptLabel.setText(getResources().getString(R.string.processing_waiting_for_network));
                } else {
                    // only set the full battery text on the processing activity
                    if (!(getActivity() instanceof ProcessingActivity)) {
                        Timber.w("trying to set need batt full mesg on activity %s thats not the processing activity",
                                getActivity().toString());
                    } else {
                        mPowerPromptLabel.setText(getResources().getString(R.string.processing_disconnect_from_pwr));
                    }
                }
            } else {
                mPowerPromptLabel.setText(getResources().getString(R.string.processing_waiting_for_batt_level));
            }
        }
    }



    /**
     * Contract the host activity must implement, enforced in onAttach.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
