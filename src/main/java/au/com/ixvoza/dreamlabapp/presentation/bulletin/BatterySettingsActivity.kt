/*
 * Shows a battery optimisation screen with three exits. The main button opens this app's system
 * details settings page, and the dismiss and close buttons just end the activity. Every exit calls
 * finish, so the screen is not left on the back stack once a choice is made.
 */
package au.com.ixvoza.dreamlabapp.presentation.bulletin

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.BatteryOptimisationActivityBinding

class BatterySettingsActivity : AppCompatActivity() {

    private lateinit var binding: BatteryOptimisationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BatteryOptimisationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The string resource holds HTML markup, which is rendered as styled text instead of raw
        // tags.
        binding.batteryOptimisationMessage.text = Html.fromHtml(
            getString(R.string.in_app_notification_change_message),
            Html.FROM_HTML_MODE_LEGACY
        )

        // OR keeps the button's existing paint flags and only adds underlining.
        binding.dismissButton.paintFlags = binding.dismissButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.batteryOptimisationButton.setOnClickListener {
            openBatterySettings()
        }

        binding.dismissButton.setOnClickListener {
            finish()
        }

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    private fun openBatterySettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName")
        )
        startActivity(intent)
        // Finishing right after launch means that going back from settings skips this screen.
        finish()
    }
}
