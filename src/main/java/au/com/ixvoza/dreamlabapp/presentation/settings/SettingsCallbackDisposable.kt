/*
 * On disposal of the Compose effect, unregisters the Facebook callback manager's login callback
 * from the shared LoginManager instance.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.compose.runtime.DisposableEffectResult
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

internal class SettingsCallbackDisposable(
    private val callbackManager: CallbackManager
) : DisposableEffectResult {
    override fun dispose() {
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }
}
