/*
 * Card state that adds the project's flag image and country to the shared card fields, which it
 * forwards to shared through interface delegation.
 */
package au.com.ixvoza.dreamlabapp.presentation.shared

import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState

data class ProjectAndCountryDetailsViewState(
    val shared: ProjectSharedViewState,
    val flagImageUrl: String,
    val country: String,
    val isEnabled: Boolean = true,
) : ProjectSharedViewState by shared
