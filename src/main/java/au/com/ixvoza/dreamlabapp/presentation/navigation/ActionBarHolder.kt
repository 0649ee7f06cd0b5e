/*
 * Lets screens toggle the host action bar and optionally set its title.
 */
package au.com.ixvoza.dreamlabapp.presentation.navigation

import androidx.annotation.StringRes

interface ActionBarHolder {
    fun setActionBar(visible: Boolean, @StringRes title: Int? = null)
}
