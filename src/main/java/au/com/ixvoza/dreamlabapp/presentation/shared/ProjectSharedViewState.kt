package au.com.ixvoza.dreamlabapp.presentation.shared

import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState

/**
 * Common header, partner, progress and button state for a project. It lets several view states
 * share one implementation by delegation.
 */
interface ProjectSharedViewState {
    val headerTextColor: Int
    val headerBackgroundPrimaryColor: Int
    val headerBackgroundSecondaryColor: Int
    val dividerColor: Int
    val dividerVisibility: Boolean
    /**
     * key is the only plain identifier among these members.
     */
    val key: String
    val name: String
    val partnerImageUrl: String
    val partnerTitle: String
    val characterImageUrl: String
    val progress: ProjectProgressViewState
    val button: ButtonViewState
}
