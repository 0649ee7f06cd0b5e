/*
 * Shows SignInSplashFragment full-screen in android.R.id.content. done() then opens
 * NavigationActivity with a fade and finishes the splash, so Back does not return to it.
 */
package au.com.ixvoza.dreamlabapp.presentation.auth

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity

class SignInSplashActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    window.navigationBarColor = Color.BLACK

    // Added on first creation only; a recreated activity keeps its restored fragment.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(android.R.id.content, SignInSplashFragment())
        .commit()
    }
  }

  fun done() {
    startActivity(Intent(this, NavigationActivity::class.java))
    // This must directly follow startActivity to apply the fade to that transition.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    // Finishing removes the splash from the task's back stack.
    finish()
  }
}
