/*
 * A bulletin screen whose click handling sends the user to the Play Store through
 * browseToPlayStore.
 */
package au.com.ixvoza.dreamlabapp.presentation.status

import android.view.View
import au.com.ixvoza.dreamlabapp.presentation.bulletin.BulletinActivity
import au.com.ixvoza.dreamlabapp.util.browseToPlayStore

class StateUpdateAppActivity : BulletinActivity() {

    override fun onClick(v: View?) {
        // The clicked view v is ignored, so every click routed here opens the store.
        browseToPlayStore()
    }
}
