/*
 * Routes each settings screen action to one of three places: a view-model event, an activity
 * started through the context, or a direct state change. Web pages, feedback, account deletion and
 * dark mode go through SettingsViewModel.processEvent, while the licenses, walkthrough, splash and
 * data usage screens are started directly. The analytics switch writes straight into the shared
 * MutableState, and the social row runs whatever click handler the current SocialLoginViewState
 * holds.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashActivity
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageActivity
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughActivity
import au.com.ixvoza.dreamlabapp.util.browseToPlayStore
import au.com.ixvoza.dreamlabapp.util.shareDreamLab
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.jetbrains.anko.startActivity

@Suppress("LongParameterList")
class SettingsActionHandler(
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val config: Config,
    private val isAnalyticsEnabled: MutableState<Boolean>,
    private val viewState: State<SocialLoginViewState>,
) : (SettingsAction) -> Unit {

    /**
     * About, FAQ, privacy and terms differ only in the HtmlFileType they pass, so the view model
     * decides how each page is shown.
     */
    override fun invoke(action: SettingsAction) {
        when (action) {
            SettingsAction.About ->
                viewModel.processEvent(ViewEvent.WebViewOpened(HtmlFileType.ABOUT))
            SettingsAction.FAQ ->
                viewModel.processEvent(ViewEvent.WebViewOpened(HtmlFileType.FAQ))
            SettingsAction.PrivacyStatement ->
                viewModel.processEvent(ViewEvent.WebViewOpened(HtmlFileType.PRIVACY))
            SettingsAction.TermsAndConditions ->
                viewModel.processEvent(ViewEvent.WebViewOpened(HtmlFileType.TNC))
            SettingsAction.ThirdPartyLicenses -> {
                // The title is set before the start call, so the licenses screen already has it
                // when it opens.
                OssLicensesMenuActivity.setActivityTitle(context.getString(R.string.settings_licenses))
                context.startActivity<OssLicensesMenuActivity>()
            }
            SettingsAction.DebugConfig -> config.launchConfig()
            SettingsAction.ReplayWalkthrough -> context.startActivity<WalkthroughActivity>()
            SettingsAction.ReplaySplashScreen -> context.startActivity<SignInSplashActivity>()
            SettingsAction.RateThisApp -> context.browseToPlayStore()
            SettingsAction.ShareWithAFriend -> context.shareDreamLab()
            SettingsAction.SendFeedback -> viewModel.processEvent(ViewEvent.FeedackInfo)
            SettingsAction.DataUsage -> context.startActivity<DataUsageActivity>()
            SettingsAction.DeleteLinkedSocial -> viewModel.processEvent(ViewEvent.ShowAccountDeleteDialog)
            is SettingsAction.SetAnalytics -> isAnalyticsEnabled.value = action.enabled
            is SettingsAction.SetDarkMode -> {
                viewModel.processEvent(ViewEvent.DarkModeToggled(action.enabled))
            }
            SettingsAction.Social -> {
                // The state is read at tap time, so the newest handler runs; a null onClick makes
                // the tap do nothing.
                viewState.value.onClick?.invoke()
            }
        }
    }
}
