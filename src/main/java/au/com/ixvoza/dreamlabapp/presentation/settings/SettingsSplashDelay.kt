/*
 * Returns 200 while loading and 0 otherwise, as a Long delay.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

object SettingsSplashDelay : (Boolean) -> Long {
    override fun invoke(loading: Boolean): Long = if (loading) 200L else 0L
}
