/*
 * Holds navigation-level state: a news badge flag, pass-throughs to the news repository's "list
 * updated" flag, and a stream of project status events. Calling refreshProjectStatus sets a
 * trigger value, and switchMap then starts a fresh liveData block for it. That block reads the
 * current status and the next project, emits them as a wrapped view status, and only then passes
 * the status to the handling use case. The block runs only while the stream has an active
 * observer.
 */
package au.com.ixvoza.dreamlabapp.presentation.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.HandleProjectStatusUseCase
import au.com.ixvoza.dreamlabapp.presentation.ProjectViewStatus
import au.com.ixvoza.dreamlabapp.presentation.util.toViewStatus
import au.com.ixvoza.dreamlabapp.util.ui.Event
import javax.inject.Inject

class NavigationViewModel @Inject constructor(
    private val getProjectStateUseCase: GetProjectStatusUseCase,
    private val handleProjectStateUseCase: HandleProjectStatusUseCase,
    private val getNextProjectUseCase: GetNextProjectUseCase,
    private val projectRepository: ProjectRepository,
    private val newsRepository: NewsRepository
) : ViewModel() {

    /**
     * Readable from outside but writable only within this class; it starts false.
     */
    var isNewsBadgeEnabled: Boolean = false
        private set

    fun isNewsListUpdated(): Boolean = newsRepository.isNewsListUpdated()

    fun setNewsListUpdated(value: Boolean) = newsRepository.setNewsListUpdated(value)

    private val _refreshStatusEvent = MutableLiveData<Unit>()
    /**
     * Each trigger value makes switchMap drop the previous source and observe a new liveData
     * block, so every refresh recomputes the status instead of reusing the last result.
     */
    val projectStatusEvent: LiveData<Event<ProjectViewStatus>> =
        _refreshStatusEvent.switchMap {
            liveData {
                val status = getProjectStateUseCase.execute()
                val project = getNextProjectUseCase.execute()
                emit(Event(status.toViewStatus(projectRepository, project)))
                // Runs after emit, so observers receive the view status before the status is
                // handed on for handling.
                handleProjectStateUseCase.execute(status)
            }
        }

    // Triggers a fresh project status lookup.
    fun refreshProjectStatus() {
        // setValue must be called on the main thread, and it dispatches even when the value is
        // again Unit, so repeated calls each trigger a refresh.
        _refreshStatusEvent.value = Unit
    }
}
