/*
 * Shows mobile and Wi-Fi data usage and handles the roaming toggle on one screen. onCreate injects
 * the ViewModel factory, binds the layout to the ViewModel and fills both usage labels once from
 * DataUsageHelper. When the ViewModel raises its roaming event, the observer shows a toast if
 * phone roaming is off, or a confirmation dialog if it is on.
 */
package au.com.ixvoza.dreamlabapp.presentation.dataUsage

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.DataUsageActivityBinding
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.ui.Event
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject

class DataUsageActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var binding: DataUsageActivityBinding
    /**
     * Created lazily through factory, so factory must be injected before the first read of
     * viewModel.
     */
    private val viewModel: DataUsageViewModel by viewModels { factory }

    private val onRoamingEnabledEventObserver = Event.Observer<Unit> {
        // Phone roaming is off: the toggle is reset to false and the dialog is never shown.
        if (viewModel.isRoamingEnableInPhoneSettings().not()) {
            Toast.makeText(
                this,
                getString(R.string.dialog_roaming_settings),
                Toast.LENGTH_SHORT
            )
                .show()
            viewModel.setRoamingStatus(false)
        } else {
            getRoamingMessageAlert().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the binding reads viewModel, because reading the unset lateinit
        // factory would throw.
        getApp().appComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.data_usage_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.settings_data_usage_title)
        }

        viewModel.onRoamingEnabledEvent.observe(this, onRoamingEnabledEventObserver)

        binding.dataUsageMobile.mobileDataUsage.text = String.format(
            Locale.getDefault(),
            "%s %s",
            getFormatDataUsage(DataUsageHelper.getMobileDataUsage()),
            getString(R.string.shared_mb_used)
        )

        // Above 999 MB the Wi-Fi usage is shown in GB
        val wifiUsage = DataUsageHelper.getWifiDataUsage()
        // With the existing rule, 1500 becomes "1.5GB", while 999 stays in MB.
        binding.dataUsageWifi.wifiDataUsage.text = if (wifiUsage > 999) {
            String.format("%sGB", wifiUsage / 1000)
        } else {
            String.format(
                Locale.getDefault(),
                "%s %s",
                getFormatDataUsage(wifiUsage),
                getString(R.string.shared_mb_used)
            )
        }
    }

    private fun getRoamingMessageAlert(): AlertDialog.Builder {
        // Not cancelable, so the user must press one of the buttons, and each button writes an
        // explicit roaming status.
        return AlertDialog.Builder(this)
            .setTitle(R.string.dialog_enable_roaming_title)
            .setMessage(R.string.dialog_roaming_message)
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_roaming_button_positive) { _, _ ->
                viewModel.setRoamingStatus(true)
            }
            .setNegativeButton(R.string.dialog_roaming_button_negative) { _, _ ->
                viewModel.setRoamingStatus(false)
            }
    }

    private fun getFormatDataUsage(usage: Float): String {
        // Keeps at most two decimals and drops trailing zeros, so 3.1 gives "3.1" and 5.0 gives
        // "5".
        return DecimalFormat("#.##").format(usage)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen, and the call still falls through to the superclass
        // result.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

}
