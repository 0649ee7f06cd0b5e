/*
 * Hosts a BulletinFragment across the whole window. The fragment is built from intent extras: an
 * image resource id, a title string, a message string and an optional button-text resource id.
 * When a button is shown, the activity itself is its click listener. A click opens
 * NavigationActivity and closes this one.
 */
package au.com.ixvoza.dreamlabapp.presentation.bulletin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import org.jetbrains.anko.startActivity

open class BulletinActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        // Missing extras, or a missing one of the three required keys, throw
        // IllegalArgumentException, so callers must set all three.
        val extras = requireNotNull(intent.extras)
        require(extras.containsKey(EXTRA_IMAGE_RES_ID))
        require(extras.containsKey(EXTRA_TITLE))
        require(extras.containsKey(EXTRA_MESSAGE))

        // A non-positive resource id means the bulletin has no button.
        val buttonTextResId = intent.extras?.getInt(EXTRA_BUTTON_TEXT_RES_ID)
            ?.takeIf { it > 0 }

        // Example: with no button extra, getInt returns 0 and takeIf turns it into null. The
        // fragment then gets no listener, so no button is shown.
        val onButtonClickListener = if (buttonTextResId == null) {
            null
        } else {
            this
        }

        // Title and message are read as strings, so the String overload of newInstance is chosen.
        // Replacing android.R.id.content makes the fragment fill the window.
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                BulletinFragment.newInstance(
                    intent.extras!!.getInt(EXTRA_IMAGE_RES_ID),
                    requireNotNull(intent.getStringExtra(EXTRA_TITLE)),
                    requireNotNull(intent.getStringExtra(EXTRA_MESSAGE)),
                    buttonTextResId = buttonTextResId,
                    onButtonClickListener = onButtonClickListener
                )
            ).commit()
    }

    override fun onClick(v: View?) {
        startActivity<NavigationActivity>()
        finish()
    }

    companion object {
        const val EXTRA_BUTTON_TEXT_RES_ID = "au.com.ixvoza.dreamlab.bulletin.intent.extra.BUTTON_TEXT_RES_ID"
        const val EXTRA_IMAGE_RES_ID = "au.com.ixvoza.dreamlab.bulletin.intent.extra.IMAGE_RES_ID"
        const val EXTRA_MESSAGE = "au.com.ixvoza.dreamlab.bulletin.intent.extra.MESSAGE"
        const val EXTRA_TITLE = "au.com.ixvoza.dreamlab.bulletin.intent.extra.TITLE"
    }
}
