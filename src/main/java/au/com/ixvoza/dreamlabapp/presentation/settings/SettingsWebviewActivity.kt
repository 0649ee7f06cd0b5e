package au.com.ixvoza.dreamlabapp.presentation.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import au.com.ixvoza.dreamlabapp.databinding.SettingsWebviewActivityBinding

/**
 * Shows a web page whose address is passed as the launching intent's data, under a toolbar that
 * carries the "title" extra.
 */
class SettingsWebviewActivity : AppCompatActivity() {

    private lateinit var binding: SettingsWebviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsWebviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = intent.getStringExtra("title")
        }
    }

    /**
     * load page based on intent data
     */
    override fun onResume() {
        super.onResume()
        // Loaded in onResume, so the page reloads each time the activity returns to the
        // foreground. Without intent data the WebView stays blank.
        intent.data?.let { binding.settingsWebview.loadUrl(it.toString()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes this activity and returns to whatever launched it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
