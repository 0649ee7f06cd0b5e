/*
 * Runs the settings screen. UI events enter through processEvent, and each one is handled in its
 * own coroutine on viewModelScope. Repository results are turned into a SocialLoginViewState by
 * toViewState and published on viewState. One-off actions such as dialogs, sign-in launches, web
 * views and feedback emails are pushed as Event wrappers on viewEffect. The last event that can be
 * retried is stored in retryState, and Retry sends it through processEvent again.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.domain.entity.User
import au.com.ixvoza.dreamlabapp.domain.getOrDefault
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper
import au.com.ixvoza.dreamlabapp.util.FeedbackUtil
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.util.ui.Resource
import au.com.ixvoza.dreamlabapp.util.ui.toResource
import com.google.android.gms.common.api.ApiException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val preferences: Preferences,
    private val detailsRepository: DetailsRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val userRepository: UserRepository,
    private val feedbackUtil: FeedbackUtil
) : ViewModel() {

    /**
     * Starts as LoadingViewState and stays there until an event such as ScreenLoad replaces it
     * with a mapped result.
     */
    private val _viewState: MutableStateFlow<SocialLoginViewState> = MutableStateFlow(LoadingViewState)
    val viewState: StateFlow<SocialLoginViewState> = _viewState

    /**
     * Holds Event(null) until the first real effect. Each later effect replaces the previous value
     * with a new Event.
     */
    private val _viewEffect: MutableStateFlow<Event<ViewEffect?>> = MutableStateFlow(Event(null))
    val viewEffect: StateFlow<Event<ViewEffect?>> = _viewEffect

    private var isAnalyticsEnabled = true

    /**
     * Each call launches a separate coroutine, so a second event can start while an earlier
     * suspend handler is still running. For ProfileClick the dialog depends on the current
     * viewState. A LoggedInViewState gives ShowSignOutDialog with its provider, and any other
     * state gives ShowSignInDialog.
     */
    fun processEvent(event: ViewEvent) {
        viewModelScope.launch {
            when (event) {
                is ViewEvent.ScreenLoad -> getUser()
                is ViewEvent.TokenLoaded -> handleToken(event.token, event.provider)
                is ViewEvent.LogOutClick -> logout()
                is ViewEvent.AccountDeleteClick -> deleteAccount()
                is ViewEvent.LaunchProviderFlow -> launchProviderFlow(event.authProvider)
                is ViewEvent.WebViewOpened -> handleWebViews(event.type)
                is ViewEvent.ShowAccountDeleteDialog -> _viewEffect.value = Event(ViewEffect.ShowAccountDeleteDialog)
                is ViewEvent.DarkModeToggled -> setDarkModePreference(event.enabled)
                is ViewEvent.Retry -> retry()
                is ViewEvent.FeedackInfo -> getFeedback()
                is ViewEvent.ProfileClick -> _viewEffect.value = viewState.value.let { value ->
                    if (value is LoggedInViewState) {
                        Event(ViewEffect.ShowSignOutDialog(value.provider))
                    } else {
                        Event(ViewEffect.ShowSignInDialog)
                    }
                }
            }
        }
    }

    /**
     * Holds the event that Retry replays. getUser, handleToken, logout and deleteAccount each set
     * it first. handleToken stores LaunchProviderFlow rather than its own event, so a retry
     * restarts the provider sign-in and does not reuse the old token.
     */
    private val retryState: MutableStateFlow<ViewEvent> = MutableStateFlow(ViewEvent.ScreenLoad)

    private suspend fun getUser() {
        retryState.value = ViewEvent.ScreenLoad
        val authResult = userRepository.getUser()
        _viewState.value = toViewState(authResult.toResource())
    }

    /**
     * Shows Loading before the outcome is known. On failure the error is wrapped again as a
     * Result<User?> failure, so toViewState takes its Error branch and the same dialog rule
     * applies.
     */
    private suspend fun handleToken(result: Result<String>, provider: AuthProvider) {
        retryState.value = ViewEvent.LaunchProviderFlow(provider)
        _viewState.value = toViewState(Resource.Loading)
        result.onSuccess {
            val authResult = userRepository.authenticateUser(result.getOrDefault(""), provider)
            _viewState.value = toViewState(authResult.toResource())
        }
        result.onFailure {
            _viewState.value = toViewState(Result.failure<User?>(it).toResource())
        }
    }

    /**
     * Only emits a launch effect for the given provider. The view state is left unchanged.
     */
    private fun launchProviderFlow(authProvider: AuthProvider) {
        _viewEffect.value = Event(when (authProvider) {
            AuthProvider.GOOGLE -> ViewEffect.LaunchGoogleSignIn
            AuthProvider.FACEBOOK -> ViewEffect.LaunchFacebookSignIn
        })
    }

    private suspend fun logout() {
        retryState.value = ViewEvent.LogOutClick
        _viewState.value = toViewState(Resource.Loading)
        val authResult = userRepository.logOut()
        _viewState.value = toViewState(authResult.toResource())
    }

    /**
     * The account-deletion email effect is emitted before userRepository.delete runs. The email is
     * therefore launched whatever the deletion result turns out to be.
     */
    private suspend fun deleteAccount() {
        retryState.value = ViewEvent.AccountDeleteClick
        _viewState.value = toViewState(Resource.Loading)
        val emailIntent = feedbackUtil.getAccountDeletionIntent()
        _viewEffect.value = Event(ViewEffect.LaunchFeedbackEmail(emailIntent))
        val deleteUserResult = userRepository.delete()
        _viewState.value = toViewState(deleteUserResult.toResource())
    }

    /**
     * A failed fetch gives a null URL, and orEmpty turns it into an empty string. The
     * LaunchWebView effect is still emitted with the matching title resource.
     */
    private fun handleWebViews(type: HtmlFileType) {
        val (title, url) = when (type) {
            HtmlFileType.ABOUT -> R.string.settings_about to detailsRepository.fetchHtmlUrl(HtmlFileType.ABOUT).getOrNull().orEmpty()
            HtmlFileType.FAQ -> R.string.settings_faqs to detailsRepository.fetchHtmlUrl(HtmlFileType.FAQ).getOrNull().orEmpty()
            HtmlFileType.TNC -> R.string.settings_terms_conditions to detailsRepository.fetchHtmlUrl(HtmlFileType.TNC).getOrNull().orEmpty()
            HtmlFileType.PRIVACY -> R.string.settings_privacy to detailsRepository.fetchHtmlUrl(HtmlFileType.PRIVACY).getOrNull().orEmpty()
        }
        _viewEffect.value = Event(ViewEffect.LaunchWebView(title, url))
    }

    /**
     * Reads UserDetails rather than the isAnalyticsEnabled field that setAnalyticsEnabled writes.
     */
    fun isAnalyticsEnabled(): Boolean {
        return UserDetails.isReportingAnalyticsEnabled()
    }

    fun setAnalyticsEnabled(value: Boolean) {
        isAnalyticsEnabled = value
        analyticsHelper.toggleAnalytics(value)
    }

    /**
     * Saves the choice first, then applies it app-wide. YES and NO force a mode instead of
     * following the system setting.
     */
    private fun setDarkModePreference(isDarkModeEnabled: Boolean) {
        preferences.isDarkModeEnabled = isDarkModeEnabled
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkModeEnabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    private suspend fun getFeedback() {
        val emailIntent = feedbackUtil.getProjectDetailsForFeedback()
        _viewEffect.value = Event(ViewEffect.LaunchFeedbackEmail(emailIntent))
    }
    
    /**
     * Success with a User gives LoggedInViewState. For example, a user whose name is null is shown
     * as "Name not available". Success with null or non-User data gives AnonymousViewState. Every
     * Error also ends in AnonymousViewState, and the error dialog is the only extra step. The
     * click lambdas write to _viewEffect when they run, not during mapping.
     */
    private fun <T> toViewState(resource: Resource<out T>): SocialLoginViewState =
        when (resource) {
            is Resource.Loading -> LoadingViewState
            is Resource.Success -> {
                val user = resource.data as? User
                if (user != null) {
                    LoggedInViewState(user.name ?: "Name not available", user.authProvider, user.photoUrl) {
                        _viewEffect.value = Event(ViewEffect.ShowSignOutDialog(user.authProvider))
                    }
                } else {
                    AnonymousViewState {
                        _viewEffect.value = Event(ViewEffect.ShowSignInDialog)
                    }
                }
            }
            is Resource.Error -> {
                resource.error.let { error ->
                    // 12501: sign-in cancelled by the user, no error dialog
                    if (error !is ApiException || error.statusCode != 12501) {
                        _viewEffect.value = Event(ViewEffect.ShowErrorDialog(error))
                    }
                }
                AnonymousViewState {
                    _viewEffect.value = Event(ViewEffect.ShowSignInDialog)
                }
            }
        }

    /**
     * Goes through processEvent, so the replay runs in a new coroutine. For example, after a
     * failed logout, Retry calls logout again.
     */
    private fun retry() {
        processEvent(retryState.value)
    }
}
