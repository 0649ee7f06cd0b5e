/*
 * Plain data-class implementation of ProjectSharedViewState that holds every field as a
 * constructor value. toSharedViewState creates it, and ProjectAndCountryDetailsViewState forwards
 * to it through interface delegation. Equality compares all fields, including the button.
 */
package au.com.ixvoza.dreamlabapp.presentation.shared

import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState

data class ProjectSharedViewStateDelegate(
    override val headerTextColor: Int,
    override val headerBackgroundPrimaryColor: Int,
    override val headerBackgroundSecondaryColor: Int,
    override val dividerColor: Int,
    override val dividerVisibility: Boolean,
    override val key: String,
    override val name: String,
    override val partnerImageUrl: String,
    override val partnerTitle: String,
    override val characterImageUrl: String,
    override val progress: ProjectProgressViewState,
    override val button: ButtonViewState,
) : ProjectSharedViewState
