/*
 * Drives the sign-in splash screen. The UI sends ViewEvents to processEvent and observes two
 * flows: viewState, which carries only a loading flag, and viewEffect, which carries one-shot
 * navigation, web-view and error-dialog actions wrapped in Event. A sign-in token is passed to
 * userRepository.authenticateUser. toViewState turns the outcome into state and can also emit an
 * effect. Preferences records whether the splash has been shown, skipped or completed with
 * success.
 */
package au.com.ixvoza.dreamlabapp.presentation.auth

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.domain.entity.User
import au.com.ixvoza.dreamlabapp.domain.getOrDefault
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.util.ui.Resource
import au.com.ixvoza.dreamlabapp.util.ui.toResource
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SignInSplashViewModel @Inject constructor(
    private val preferences: Preferences,
    private val detailsRepository: DetailsRepository,
    private val userRepository: UserRepository,
    private val clock: Clock,
) : ViewModel() {

    data class LabLoginViewState(
        val showLoading: Boolean,
    )

    sealed class ViewEvent {
        data class TokenLoaded(val token: Result<String>, val provider: AuthProvider) : ViewEvent()

        data class OpenWebView(val type: HtmlFileType) : ViewEvent()

        object SkipForNow : ViewEvent()

        object Close : ViewEvent()
    }

    sealed class ViewEffect {
        object NavToHome : ViewEffect()

        data class LaunchWebView(@StringRes val title: Int, val url: String) : ViewEffect()

        data class ShowErrorDialog(val error: Throwable) : ViewEffect()
    }

    private val _viewState: MutableStateFlow<LabLoginViewState> =
        MutableStateFlow(LabLoginViewState(showLoading = false))
    val viewState: StateFlow<LabLoginViewState> = _viewState

    /**
     * Starts as Event(null), meaning no effect is pending yet.
     */
    private val _viewEffect: MutableStateFlow<Event<ViewEffect?>> = MutableStateFlow(Event(null))
    val viewEffect: StateFlow<Event<ViewEffect?>> = _viewEffect

    fun processEvent(event: ViewEvent) {
        // Each event is handled in its own coroutine on viewModelScope, so handling stops if the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (event) {
                is ViewEvent.TokenLoaded -> handleToken(event.token, event.provider)
                is ViewEvent.OpenWebView -> getUrlForWebView(event.type)
                is ViewEvent.SkipForNow -> setSkipForNow()
                is ViewEvent.Close -> navToHome()
            }
        }
    }

    private suspend fun handleToken(
        result: Result<String>,
        provider: AuthProvider,
    ) {
        // Loading is published before authenticating so the spinner shows for the whole repository
        // call.
        _viewState.value = toViewState(Resource.Loading)
        // A successful token is authenticated, and the resulting User result becomes a Resource
        // for toViewState.
        if (result.isSuccess) {
            _viewState.value = toViewState(
                userRepository.authenticateUser(result.getOrDefault(""), provider).toResource()
            )
        }
        // A failed token skips authentication and goes straight to the error path as a
        // Result.failure.
        result.exceptionOrNull()?.let { error ->
            _viewState.value = toViewState(Result.failure<User>(error).toResource())
        }
    }

    private fun getUrlForWebView(type: HtmlFileType) {
        // Only TNC and PRIVACY map to a title; any other type throws IllegalArgumentException
        // inside the launched coroutine.
        @StringRes val title = when (type) {
            HtmlFileType.TNC -> R.string.settings_terms_conditions
            HtmlFileType.PRIVACY -> R.string.settings_privacy
            else -> throw IllegalArgumentException("Type not supported here")
        }
        // If fetching the URL fails, the effect is still emitted, with an empty string as the URL.
        _viewEffect.value =
            Event(ViewEffect.LaunchWebView(title, detailsRepository.fetchHtmlUrl(type).getOrNull() ?: ""))
    }

    /**
     * showSuccess is true only when called after successful authentication; Close uses the default
     * of false.
     */
    private fun navToHome(showSuccess: Boolean = false) {
        preferences.isSplashScreenShown = true
        preferences.showSplashScreenSuccess = showSuccess
        _viewEffect.value = Event(ViewEffect.NavToHome)
    }

    private fun setSkipForNow() {
        // Skipping takes two rounds: the first skip stores a timestamp, for example 1000, but
        // leaves the splash unshown; a later skip sees 1000 > 0 and marks it shown. Both rounds
        // navigate home.
        if (preferences.splashScreenSkipTimestamp > 0) {
            // skipped before: mark the splash screen as shown
            preferences.isSplashScreenShown = true
        } else {
            // first skip: remember when the user skipped
            preferences.splashScreenSkipTimestamp = clock.millis()
        }
        _viewEffect.value = Event(ViewEffect.NavToHome)
    }

    private fun toViewState(resource: Resource<User?>): LabLoginViewState {
        return when (resource) {
            is Resource.Loading -> LabLoginViewState(
                showLoading = true
            )
            is Resource.Success -> {
                // Success navigates home as a side effect of building the state, which is why
                // loading stays on.
                navToHome(true)
                LabLoginViewState(
                    showLoading = true // because this will anyway show app home
                )
            }
            is Resource.Error -> {
                // a cancelled Google sign-in shows no error dialog
                val error = resource.error as? ApiException
                // The error dialog appears for any non-ApiException error, and for an ApiException
                // whose status code is anything other than SIGN_IN_CANCELLED.
                if (error == null || error.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    _viewEffect.value = Event(ViewEffect.ShowErrorDialog(resource.error))
                }
                LabLoginViewState(
                    showLoading = false
                )
            }
        }
    }
}
