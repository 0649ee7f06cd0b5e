/*
 * Loads a contribution summary for the user and their projects and turns it into a list of screen
 * items. loadContributions posts a Loading resource and fetches the user, the accumulated
 * contributions, the contributed projects (adding the selected project if it is missing) and each
 * project's contributions. It then posts a Success resource. viewState maps every posted resource
 * through toViewState, so the list is rebuilt on each post. Tapping a project card emits its key
 * on openItemEvent, and tapping its select button runs loadContributions again.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions
import au.com.ixvoza.dreamlabapp.domain.entity.ProfileContributions
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.toSharedViewState
import au.com.ixvoza.dreamlabapp.util.format
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.util.ui.Resource
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class ContributionsViewModel @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val contributionsRepository: ContributionsRepository,
    private val userRepository: UserRepository,
    private val resources: Resources,
    private val locale: Locale
) : ViewModel() {

    /**
     * Receives Loading at the start of each load and Success at its end; it is the single source
     * that viewState is derived from.
     */
    private val projectsAndContributions = MutableLiveData<Resource<ProjectsAndContributions>>()
    /**
     * Any resource other than Success, including Loading, becomes a one-item list holding
     * LoadingViewState.
     */
    val viewState = projectsAndContributions.map(::toViewState)

    /**
     * Set only by a project item's onClick, carrying that project's key.
     */
    private val _openItemEvent = MutableLiveData<Event<String>>()
    val openItemEvent: LiveData<Event<String>> = _openItemEvent

    /**
     * Every repository failure is absorbed by getOrNull with a fallback, so a load always ends in
     * Success and never posts an error.
     */
    fun loadContributions() {
        viewModelScope.launch {
            projectsAndContributions.value = Resource.Loading

            // A failed user fetch yields null, and the log records only whether a user was
            // obtained; the null user is still passed on below.
            val user = userRepository.getUser().getOrNull().also {
                Timber.i("Fetching remote contributions: ${it != null}")
            }
            // If the fetch fails, a fallback with zero values in both Contributions lets the
            // summary rows still render.
            val accumulatedContributions = contributionsRepository
                .fetchAllAccumulatedContributions(user)
                .getOrNull() ?: ProfileContributions(1, Contributions(0L, 0L), Contributions(0L, 0L))

            // Copied to a mutable list so the selected project can be appended; a failed fetch
            // starts from an empty list.
            val contributedProjects = contributionsRepository.fetchContributedProjects().getOrNull()
                ?.toMutableList() ?: mutableListOf()
            // Make sure the currently selected project is listed even if nothing was contributed to it yet
            if (contributedProjects.none { it.selected }) {
                // The selected project is appended at the end, but its position does not matter
                // because toViewState later partitions on selected.
                projectRepository.loadSelectedProject().getOrNull()?.let { selectedProject ->
                    contributedProjects.add(selectedProject)
                }
            }
            // Fetches each project's contributions one after another, and only currentInstance is
            // kept. For example, with A whose fetch succeeds and B whose fetch fails, the result
            // is [(A, A's currentInstance), (B, Contributions(0, 0))].
            val contributionsForContributedProjects = contributedProjects.map { project ->
                val projectContributions = contributionsRepository
                    .fetchContributionsForProject(project.key).getOrNull()
                // A null result, from a failed fetch or a missing currentInstance, is replaced by
                // zero Contributions in the next map.
                projectContributions?.currentInstance to project
            }.map { (currentInstance, project) ->
                project to (currentInstance ?: Contributions(0L, 0L))
            }

            // Assigning value requires the main thread, which holds here because viewModelScope
            // runs on the main dispatcher.
            projectsAndContributions.value = Resource.Success(
                ProjectsAndContributions(
                    accumulatedContributions = accumulatedContributions,
                    projectContributions = contributionsForContributedProjects
                )
            )
        }
    }

    /**
     * Builds the list in this fixed order: contributed time, calculation count, the "currently
     * powering" heading with the selected project, then the "powered projects" heading followed by
     * every other project.
     */
    private fun toViewState(projects: Resource<ProjectsAndContributions>): List<ContributionsListItemViewState> {
        return when (projects) {
            is Resource.Success -> {
                val projectContributions = projects.data.projectContributions
                // partition keeps the original order within both halves, and only the first
                // selected project is shown later.
                val (selectedProjectContribution, helpedProjectContributions) = projectContributions.partition { it.first.selected }

                // The selected project card gets a visible divider and labels, a hidden heading, a
                // white icon and a contributions background. The other cards use the defaults of
                // Project.toViewState.
                val selectedProjectContributionViewState = selectedProjectContribution.firstOrNull()?.let { (project, contributions) ->
                    project.toViewState(
                        contributions = contributions,
                        dividerVisibility = View.VISIBLE,
                        headingVisibility = View.GONE,
                        labelsVisibility = View.VISIBLE,
                        iconColor = android.R.color.white,
                        contributionIconBackground = R.drawable.ic_contributions_background
                    )
                }
                val helpedProjectContributionViewStates = helpedProjectContributions
                    .map { (project, contributions) -> project.toViewState(contributions) }

                val accumulatedContributions = projects.data.accumulatedContributions

                // This heading appears only when a selected project card exists, so it is never
                // shown without a project under it.
                val deviceContributedTimeHeadingViewState = if (selectedProjectContributionViewState != null) {
                    val background = resources.getString(R.string.contribution_currently_powering)
                    ContributionsListItemViewState.HeadingViewState(background)
                } else {
                    null
                }
                // Skipped when no other projects exist, so there is no empty section heading.
                val projectContributedTimeHeadingViewState = if (helpedProjectContributionViewStates.isNotEmpty()) {
                    val background = resources.getString(R.string.contribution_powered_projects)
                    ContributionsListItemViewState.HeadingViewState(background)
                } else {
                    null
                }
                // listOfNotNull drops the missing headings and the missing selected card. For
                // example, with no selected project and helped projects B and C, the result is
                // [time, calculations, powered-projects heading, B, C].
                listOfNotNull(
                    accumulatedContributions.toContributedTimeViewState(resources, locale),
                    ContributionsListItemViewState.ContributedCalculationsViewState(
                        accumulatedContributions.currentDevice.completedCalculations.format(locale)
                    ),
                    deviceContributedTimeHeadingViewState,
                    selectedProjectContributionViewState,
                    projectContributedTimeHeadingViewState
                ) + helpedProjectContributionViewStates
            }
            else -> listOf(ContributionsListItemViewState.LoadingViewState)
        }
    }

    /**
     * Produces two rows: one for currentDevice and one for otherDevices, labelled with
     * numberOfDevices formatted for the locale. In each row the years column is hidden when its
     * value is zero.
     */
    private fun ProfileContributions.toContributedTimeViewState(resources: Resources, locale: Locale): ContributionsListItemViewState.ContributedTimeViewState {
        val current = currentDevice.formatTime(resources, locale)
        val singleDeviceContributedTimeViewState = ContributionsListItemViewState.DeviceContributedTimeViewState(
            devicesLabel = resources.getString(R.string.contributions_screen_this_device),
            yearsVisibility = if (current.years.value > 0) View.VISIBLE else View.GONE,
            years = current.years.displayValue,
            yearsLabel = current.years.label,
            days = current.days.displayValue,
            daysLabel = current.days.labelShort,
            hours = current.hours.displayValue,
            hoursLabel = current.hours.labelShort,
            minutes = current.minutes.displayValue,
            minutesLabel = current.minutes.labelShort
        )
        val other = otherDevices.formatTime(resources, locale)
        val totalDevicesContributedTimeViewState = ContributionsListItemViewState.DeviceContributedTimeViewState(
            devicesLabel = resources
                .getString(R.string.contributions_screen_total_over_all_devices, numberOfDevices.format(locale)),
            yearsVisibility = if (other.years.value > 0) View.VISIBLE else View.GONE,
            years = other.years.displayValue,
            yearsLabel = other.years.label,
            days = other.days.displayValue,
            daysLabel = other.days.labelShort,
            hours = other.hours.displayValue,
            hoursLabel = other.hours.labelShort,
            minutes = other.minutes.displayValue,
            minutesLabel = other.minutes.labelShort
        )
        return ContributionsListItemViewState.ContributedTimeViewState(
            single = singleDeviceContributedTimeViewState,
            multiple = totalDevicesContributedTimeViewState
        )
    }

    /**
     * The default arguments give the style of non-selected project cards, and the selected card
     * overrides them all.
     */
    private fun Project.toViewState(
        contributions: Contributions,
        dividerVisibility: Int = View.GONE,
        headingVisibility: Int = View.VISIBLE,
        labelsVisibility: Int = View.GONE,
        iconColor: Int = R.color.textColorPrimary,
        contributionIconBackground: Int = 0
    ): ContributionsListItemViewState.ProjectContributionsViewState {
        // The click lambdas capture this ViewModel, so a click reloads the data or emits an event
        // here.
        return ContributionsListItemViewState.ProjectContributionsViewState(
            shared = toSharedViewState(
                resources = resources,
                locale = locale,
                headerBackgroundSecondaryColor = R.color.project_card_list_item_background_secondary_unselected,
                buttonSelectedColor = R.color.project_list_item_button_select_background_selected,
                dividerColor = R.color.contributions_project_card_divider,
                dividerVisibleForSelected = true,
                onSelectClick = { loadContributions() }
            ),
            time = contributions.formatTime(resources, locale).toString(),
            calculations = if (selected) {
                // The selected project uses the default form of calculationsToString, while every
                // other project passes R.plurals.calculations.
                contributions.calculationsToString(resources, locale)
            } else {
                contributions.calculationsToString(resources, locale, R.plurals.calculations)
            },
            dividerVisibility = dividerVisibility,
            headingVisibility = headingVisibility,
            labelsVisibility = labelsVisibility,
            iconColor = iconColor,
            contributionIconBackground = contributionIconBackground,
            onClick = { _openItemEvent.value = Event(key) }
        )
    }

    /**
     * Holds one load result: the profile-wide totals and, in display-independent order, each
     * project paired with its current-instance contributions.
     */
    data class ProjectsAndContributions(
        val accumulatedContributions: ProfileContributions,
        val projectContributions: List<Pair<Project, Contributions>>
    )

    /**
     * The id comes from the heading text, the project key or a fixed string, so two headings with
     * the same text would share an id.
     */
    sealed class ContributionsListItemViewState(val id: String) {

        data class HeadingViewState(
            val text: String
        ) : ContributionsListItemViewState(text)

        /**
         * Not a list item itself: it extends nothing and appears only inside
         * ContributedTimeViewState.
         */
        data class DeviceContributedTimeViewState(
            val devicesLabel: String,
            val yearsVisibility: Int,
            val years: String,
            val yearsLabel: String,
            val days: String,
            val daysLabel: String,
            val hours: String,
            val hoursLabel: String,
            val minutes: String,
            val minutesLabel: String
        )

        /**
         * single holds the current-device row and multiple holds the all-devices row, both built
         * in toContributedTimeViewState.
         */
        data class ContributedTimeViewState(
            val single: DeviceContributedTimeViewState,
            val multiple: DeviceContributedTimeViewState
        ) : ContributionsListItemViewState("ContributionsTimeView")

        data class ContributedCalculationsViewState(
            val calculations: String
        ) : ContributionsListItemViewState("ContributionsCalcView")

        /**
         * id is shared.key, so each project card's id follows its project.
         */
        data class ProjectContributionsViewState(
            val shared: ProjectSharedViewState,
            val time: String,
            val calculations: String,
            val dividerVisibility: Int,
            val headingVisibility: Int,
            val labelsVisibility: Int,
            val iconColor: Int,
            val contributionIconBackground: Int,
            val onClick: () -> Unit
        ) : ContributionsListItemViewState(shared.key)

        /**
         * A single shared instance is used, so the loading list always holds the same object.
         */
        object LoadingViewState : ContributionsListItemViewState("LoadingView")
    }
}
