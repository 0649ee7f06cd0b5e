/*
 * Drives the launcher screen's startup check and exposes the onboarding flags that decide which
 * screen comes next. Calling getProjectStatus launches a coroutine on the view-model scope that
 * runs initialisation for the configured country. When that succeeds, it loads the project status
 * and next project and publishes them as Success on projectStatusEvent, while a failure publishes
 * Error. The nested Factory builds the view model from injected dependencies plus a logo base URL,
 * which must be assigned on the factory before create is called.
 */
package au.com.ixvoza.dreamlabapp.presentation.launcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.HandleProjectStatusUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.InitUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowSplashScreenUseCase
import au.com.ixvoza.dreamlabapp.presentation.ProjectViewStatus
import au.com.ixvoza.dreamlabapp.presentation.util.toViewStatus
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.ui.Resource

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LauncherScreenViewModel @Inject constructor(
    private val preferences: Preferences,
    private val initUseCase: InitUseCase,
    private val getProjectStatusUseCase: GetProjectStatusUseCase,
    private val handleProjectStatusUseCase: HandleProjectStatusUseCase,
    private val getNextProjectUseCase: GetNextProjectUseCase,
    private val projectRepository: ProjectRepository,
    private val userRepository: UserRepository,
    private val config: Config,
    private val showSplashScreenUseCase: ShowSplashScreenUseCase,
    logoBaseUrl: String
) : ViewModel() {

    /**
     * The lowercased country code goes before the extension, so a code of AU ends the URL in
     * ".au.png".
     */
    val logoUrl: String = logoBaseUrl + "vodafone-dark." + config.countryCode.lowercase() + ".png"
    /**
     * Same file name without the country suffix.
     */
    val logoFallbackUrl: String = logoBaseUrl + "vodafone-dark.png"
    val logoStateCallback: MutableLiveData<Resource<Unit>> = MutableLiveData()

    /**
     * Starts as Loading, so collectors see a loading state until getProjectStatus publishes a
     * result; being a StateFlow, only the latest value is kept.
     */
    private val _projectStatusEvent = MutableStateFlow<Resource<ProjectViewStatus>>(value = Resource.Loading)
    val projectStatusEvent: StateFlow<Resource<ProjectViewStatus>> = _projectStatusEvent

    fun getProjectStatus() {
        viewModelScope.launch {
            initUseCase.execute(country = config.countryCode).apply {
                userRepository.isTokenValid()
                // If init succeeds with a null value, neither this branch nor the error branch
                // runs, and the flow stays Loading.
                if (getOrNull() != null) {
                    getProjectStatusUseCase.execute().let { projectStatus ->
                        val nextProject = getNextProjectUseCase.execute()
                        val data = projectStatus.toViewStatus(projectRepository, nextProject)
                        // Success is published before the status handler runs, so the screen gets
                        // the data even if handling takes longer.
                        _projectStatusEvent.value = Resource.Success(data = data)
                        handleProjectStatusUseCase.execute(projectStatus)
                    }
                }
                // Any exception from init becomes an Error carrying that exception.
                exceptionOrNull()?.let {
                    _projectStatusEvent.value = Resource.Error(it)
                }
            }
        }
    }

    fun isWalkthroughCompleted(): Boolean = preferences.isWalkthroughCompleted
    /**
     * Inverted: true when the splash use case reports that the splash should no longer be shown.
     */
    fun isSocialSplashShown(): Boolean = !showSplashScreenUseCase.execute()
    fun isNotificationPermissionShown(): Boolean = preferences.isNotificationPermissionShown
    fun setNotificationPermissionShown() { preferences.isNotificationPermissionShown = true }

    class Factory @Inject constructor(
        private val preferences: Preferences,
        private val initUseCase: InitUseCase,
        private val getProjectStatusUseCase: GetProjectStatusUseCase,
        private val handleProjectStatusUseCase: HandleProjectStatusUseCase,
        private val getNextProjectUseCase: GetNextProjectUseCase,
        private val projectRepository: ProjectRepository,
        private val userRepository: UserRepository,
        private val config: Config,
        private val showSplashScreenUseCase: ShowSplashScreenUseCase,
    ) : ViewModelProvider.Factory {

        /**
         * Must be set before create, or reading it throws UninitializedPropertyAccessException.
         */
        lateinit var logoBaseUrl: String
        lateinit var country: String

        /**
         * The requested modelClass is not checked; a LauncherScreenViewModel is always returned
         * and cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LauncherScreenViewModel(
                preferences,
                initUseCase,
                getProjectStatusUseCase,
                handleProjectStatusUseCase,
                getNextProjectUseCase,
                projectRepository,
                userRepository,
                config,
                showSplashScreenUseCase,
                logoBaseUrl
            ) as T
    }
}
