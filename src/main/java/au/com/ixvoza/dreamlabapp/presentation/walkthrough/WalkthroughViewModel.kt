/*
 * Holds the walkthrough's paging state, shared by the host and its page fragments. A single page
 * index feeds pageState, which sets the button label and visibility, and nextPage, previousPage
 * and skip post one-shot pageEvent actions for the host to act on. The host should call updatePage
 * whenever the pager moves so that first and last stay correct. completeWalkthrough saves the
 * completed flag and starts the follow-up steps.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowProjectAwarenessDialogUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowSplashScreenUseCase
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import javax.inject.Inject

class WalkthroughViewModel @Inject constructor(
    private val preferences: Preferences,
    private val detailsRepository: DetailsRepository,
    projectRepository: ProjectRepository,
    private val workflowManager: WorkflowManager,
    private val showSplashScreenUseCase: ShowSplashScreenUseCase,
    private val showProjectAwarenessDialogUseCase: ShowProjectAwarenessDialogUseCase
) : ViewModel() {

    /**
     * Emits only when loading succeeds with a non-null project; otherwise nothing is emitted and
     * observers never fire.
     */
    val selectedProject: LiveData<Project> = liveData {
        val project = projectRepository.loadSelectedProject().getOrNull() ?: return@liveData
        emit(project)
    }

    /**
     * Read once at construction, so setting the flag later in completeWalkthrough leaves replay
     * and pages unchanged for this instance.
     */
    val replay = preferences.isWalkthroughCompleted

    /**
     * For example, on a replay pages is 4, so the last index is 3.
     */
    val pages = if (replay) REPLAY_WALKTHROUGH_PAGES else WALKTHROUGH_PAGES
    private val page = MutableLiveData(0)
    private val first: Boolean
        get() = page.value == 0
    private val last: Boolean
        get() = page.value == pages - 1

    sealed class PageAction {
        object Done : PageAction()
        object Skip : PageAction()
        class Change(val page: Int) : PageAction()
    }

    val showSocialSplash get() = showSplashScreenUseCase.execute()
    private val _pageEvent = MutableLiveData<Event<PageAction>>()
    val pageEvent: LiveData<Event<PageAction>> get() = _pageEvent

    fun updatePage(value: Int) {
        page.value = value
    }

    fun nextPage() {
        // On the last page this sends Done instead of advancing. Otherwise reading page.next
        // stores the new index before the event is built, so page 2 of 5 yields Change(3) and page
        // becomes 3.
        if (last) _pageEvent.value = Event(PageAction.Done)
        else if (!last) _pageEvent.value = Event(PageAction.Change(page.next))
    }

    fun previousPage() {
        // The index is decremented and stored before the event is sent, the same way as in
        // nextPage.
        _pageEvent.value = Event(PageAction.Change(page.previous))
    }

    fun skip() {
        _pageEvent.value = Event(PageAction.Skip)
    }

    data class PageState(val nextButtonLabel: Int, val previousButtonVisible: Boolean, val skipButtonVisible: Boolean)
    /**
     * Recomputed on every index change. Skip shows only on the first page and previous only off
     * it. With 5 pages, index 4 gives the done label.
     */
    val pageState: LiveData<PageState> = page.map {
        PageState(
            if (last) R.string.walkthrough_done else R.string.walkthrough_next,
            !first,
            first
        )
    }

    fun loadTotalDreamers() = detailsRepository.loadTotalDreamers

    fun completeWalkthrough() {
        preferences.isWalkthroughCompleted = true
        showProjectAwarenessDialogUseCase.invoke()
        // Because replay was captured before the flag was set, the workflow is triggered only when
        // the walkthrough is completed for the first time.
        if (!replay) workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
    }

    // Reading these moves the current page forward or back and returns the new index.
    private val LiveData<Int>.next: Int
        get() = (value ?: 0).inc().also { page.value = it }
    private val LiveData<Int>.previous: Int
        get() = (value ?: 0).dec().also { page.value = it }

    companion object {
        const val REPLAY_WALKTHROUGH_PAGES = 4
        const val WALKTHROUGH_PAGES = 5
    }
}
