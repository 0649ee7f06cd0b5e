/*
 * Turns a domain Project into the view state of a project card. The project's flags pick one of
 * five states, and each state fixes the header colors, divider visibility, progress styling and
 * action button. toSharedViewState does the mapping and builds a ProjectSharedViewStateDelegate,
 * using projectProgressViewState and buttonViewState as helpers that fill in default styling.
 * toSharedViewStateWithCountryDetails wraps that result with the project's flag URL and country.
 * The only behaviour carried in the state is the button's click listener, which either calls the
 * caller's onSelectClick or opens the Play Store.
 */
package au.com.ixvoza.dreamlabapp.presentation.shared

import android.content.res.Resources
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.util.browseToPlayStore
import au.com.ixvoza.dreamlabapp.util.toSecondDecimalPercent
import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState
import java.util.Locale

/**
 * Common fields of a project card, implemented directly by ProjectSharedViewStateDelegate and by
 * delegation in ProjectAndCountryDetailsViewState. The colors this file sets are color resource
 * ids such as R.color values, not resolved ARGB colors, so the view must resolve them before use.
 */
interface ProjectSharedViewState {
    val headerTextColor: Int
    val headerBackgroundPrimaryColor: Int
    val headerBackgroundSecondaryColor: Int
    val dividerColor: Int
    /**
     * Set per card from dividerVisibleForSelected: the selected state takes it as given and every
     * other state takes its negation, so with the default true only the selected card shows a
     * divider.
     */
    val dividerVisibility: Boolean
    val key: String
    val name: String
    val partnerImageUrl: String
    val partnerTitle: String
    val characterImageUrl: String
    /**
     * Styling and text of the progress row; see projectProgressViewState for how the bar value and
     * percent text are derived.
     */
    val progress: ProjectProgressViewState
    val button: ButtonViewState
}

/**
 * Builds the same shared state as toSharedViewState and adds the project's countryFlagUrl and
 * country. isEnabled is not passed, so it stays at its default true in every project state,
 * including completed and coming soon; whether the action can be used is carried by
 * button.isEnabled instead.
 */
fun Project.toSharedViewStateWithCountryDetails(
    resources: Resources,
    locale: Locale,
    headerBackgroundSecondaryColor: Int,
    buttonSelectedColor: Int,
    dividerColor: Int,
    dividerVisibleForSelected: Boolean = true,
    onSelectClick: () -> Unit,
): ProjectAndCountryDetailsViewState {
    return ProjectAndCountryDetailsViewState(
        shared = toSharedViewState(
            resources = resources,
            locale = locale,
            headerBackgroundSecondaryColor = headerBackgroundSecondaryColor,
            buttonSelectedColor = buttonSelectedColor,
            dividerColor = dividerColor,
            dividerVisibleForSelected = dividerVisibleForSelected,
            onSelectClick = onSelectClick,
        ),
        flagImageUrl = countryFlagUrl,
        country = country,
    )
}

/**
 * Chooses the card styling from the project's completed, selected, supported and comingSoon flags.
 * headerBackgroundSecondaryColor and dividerColor come from the caller, but the selected state
 * ignores the secondary color and uses its own. buttonSelectedColor is used only by the selected
 * state's button. onSelectClick is not called here; it is stored in the supported state's button
 * listener and runs only when that button is tapped.
 */
fun Project.toSharedViewState(
    resources: Resources,
    locale: Locale,
    headerBackgroundSecondaryColor: Int,
    buttonSelectedColor: Int,
    dividerColor: Int,
    dividerVisibleForSelected: Boolean = true,
    onSelectClick: () -> Unit,
): ProjectSharedViewState {
    // This when is returned and has no else branch, so it must be exhaustive, and adding a
    // ProjectState value requires a new branch here. Which state wins when several flags are set,
    // such as a completed project that is also selected, is decided inside ProjectState.state.
    return when (ProjectState.state(completed, selected, supported, comingSoon)) {
        // Completed: the progress bar is hidden and the percent is shown with the ic_celebrate
        // drawable. The button is gone and disabled, yet it still carries the default Select text
        // because buttonViewState always resolves a string.
        ProjectState.COMPLETED -> {
            ProjectSharedViewStateDelegate(
                headerTextColor = R.color.textColorPrimary,
                headerBackgroundPrimaryColor = R.color.project_card_background_primary_unselected,
                headerBackgroundSecondaryColor = headerBackgroundSecondaryColor,
                dividerColor = dividerColor,
                dividerVisibility = !dividerVisibleForSelected,
                key = key,
                name = name,
                partnerImageUrl = partnerLogoUrl,
                partnerTitle = partnerTitle,
                characterImageUrl = characterImageUrl,
                progress = projectProgressViewState(
                    locale = locale,
                    progressBarVisibility = false,
                    progressBackgroundColor = R.color.project_card_details_background_secondary_unselected,
                    progressIndicatorColor = R.color.project_progress_indicator,
                    progressBarColor = R.color.project_progress_bar,
                    textColor = R.color.textColorPrimary,
                    completedPercentage = completedPercentage,
                    completedDrawable = R.drawable.ic_celebrate,
                ),
                button = buttonViewState(
                    resources = resources,
                    visibility = View.GONE,
                    isEnabled = false, // Project has been completed
                ),
            )
        }

        // Selected: the only state with its own header colors, including the secondary background,
        // and the divider shown when dividerVisibleForSelected is true. The progress row uses
        // white on a transparent background. The button reads Selected in buttonSelectedColor, but
        // it is disabled and has no listener.
        ProjectState.SELECTED -> {
            ProjectSharedViewStateDelegate(
                headerTextColor = R.color.project_card_foreground_selected,
                headerBackgroundPrimaryColor = R.color.project_card_background_primary_selected,
                headerBackgroundSecondaryColor = R.color.project_card_background_secondary_selected,
                dividerColor = dividerColor,
                dividerVisibility = dividerVisibleForSelected,
                key = key,
                name = name,
                partnerImageUrl = partnerLogoUrl,
                partnerTitle = partnerTitle,
                characterImageUrl = characterImageUrl,
                progress = projectProgressViewState(
                    locale = locale,
                    progressBarVisibility = true,
                    progressBackgroundColor = android.R.color.transparent,
                    progressIndicatorColor = android.R.color.white,
                    progressBarColor = R.color.white_opacity_20,
                    textColor = R.color.project_card_foreground_selected,
                    completedPercentage = completedPercentage,
                ),
                button = buttonViewState(
                    resources = resources,
                    stringRes = R.string.selected,
                    textColor = android.R.color.white,
                    backgroundColor = buttonSelectedColor,
                    visibility = View.VISIBLE,
                    isEnabled = false, // Project has already been selected
                ),
            )
        }

        // Coming soon: the only state that sets the whole progress row to View.GONE, while still
        // placing the coming_soon status text in it. The button is gone and disabled as well.
        ProjectState.COMING_SOON -> {
            ProjectSharedViewStateDelegate(
                headerTextColor = R.color.textColorPrimary,
                headerBackgroundPrimaryColor = R.color.project_card_background_primary_unselected,
                headerBackgroundSecondaryColor = headerBackgroundSecondaryColor,
                dividerColor = dividerColor,
                dividerVisibility = !dividerVisibleForSelected,
                key = key,
                name = name,
                partnerImageUrl = partnerLogoUrl,
                partnerTitle = partnerTitle,
                characterImageUrl = characterImageUrl,
                progress = projectProgressViewState(
                    locale = locale,
                    progressBarVisibility = false,
                    progressBackgroundColor = R.color.project_card_details_background_secondary_unselected,
                    progressIndicatorColor = R.color.project_progress_indicator,
                    progressBarColor = R.color.project_progress_bar,
                    textColor = R.color.project_progress_indicator,
                    completedPercentage = completedPercentage,
                    statusText = R.string.coming_soon,
                    visibility = View.GONE,
                ),
                button = buttonViewState(
                    resources = resources,
                    visibility = View.GONE,
                    isEnabled = false,
                ),
            )
        }

        // Supported but not selected: the default progress styling and the default Select button,
        // visible and enabled. This is the only branch whose listener calls onSelectClick.
        ProjectState.SUPPORTED -> {
            ProjectSharedViewStateDelegate(
                headerTextColor = R.color.textColorPrimary,
                headerBackgroundPrimaryColor = R.color.project_card_background_primary_unselected,
                headerBackgroundSecondaryColor = headerBackgroundSecondaryColor,
                dividerColor = dividerColor,
                dividerVisibility = !dividerVisibleForSelected,
                key = key,
                name = name,
                partnerImageUrl = partnerLogoUrl,
                partnerTitle = partnerTitle,
                characterImageUrl = characterImageUrl,
                progress = projectProgressViewState(
                    locale = locale,
                    progressBackgroundColor = android.R.color.transparent,
                    progressIndicatorColor = R.color.project_progress_indicator,
                    progressBarColor = R.color.project_progress_bar,
                    textColor = R.color.textColorPrimary,
                    completedPercentage = completedPercentage,
                ),
                button = buttonViewState(
                    resources = resources,
                ).also {
                    // The listener is attached with also after the state is built, so the
                    // ButtonViewState returned already carries it.
                    it.setOnClickListener {
                        // Project should be selected
                        onSelectClick.invoke()
                    }
                },
            )
        }

        // Unsupported: the progress row matches the supported state, but the button asks the user
        // to update the app, using its own text and background colors instead of the Select
        // defaults.
        ProjectState.UNSUPPORTED -> {
            ProjectSharedViewStateDelegate(
                headerTextColor = R.color.textColorPrimary,
                headerBackgroundPrimaryColor = R.color.project_card_background_primary_unselected,
                headerBackgroundSecondaryColor = headerBackgroundSecondaryColor,
                dividerColor = dividerColor,
                dividerVisibility = !dividerVisibleForSelected,
                key = key,
                name = name,
                partnerImageUrl = partnerLogoUrl,
                partnerTitle = partnerTitle,
                characterImageUrl = characterImageUrl,
                progress = projectProgressViewState(
                    locale = locale,
                    progressBackgroundColor = android.R.color.transparent,
                    progressIndicatorColor = R.color.project_progress_indicator,
                    progressBarColor = R.color.project_progress_bar,
                    textColor = R.color.textColorPrimary,
                    completedPercentage = completedPercentage,
                ),
                button = buttonViewState(
                    resources = resources,
                    stringRes = R.string.project_update_to_power,
                    textColor = R.color.vodafone_red,
                    backgroundColor = R.color.gray_level_1,
                ).also {
                    // The tapped view supplies the Context, so the listener captures no Context of
                    // its own; the Play Store launch is done by browseToPlayStore.
                    it.setOnClickListener { view ->
                        // Action required - open the Play Store to update the app
                        view.context.browseToPlayStore()
                    }
                },
            )
        }
    }
}

/**
 * Builds the progress row, with defaults matching the supported-project style so callers pass only
 * what differs. The bar value truncates the percentage toward zero while the text keeps the
 * fraction: 42.87f gives progress 42, and the text is whatever toSecondDecimalPercent formats for
 * 42.87 in the given locale.
 */
fun projectProgressViewState(
    locale: Locale,
    progressBarVisibility: Boolean = true,
    progressBackgroundColor: Int = android.R.color.transparent,
    progressIndicatorColor: Int = R.color.project_progress_indicator,
    progressBarColor: Int = R.color.project_progress_bar,
    textColor: Int = R.color.textColorPrimary,
    completedPercentage: Float,
    @StringRes statusText: Int? = null,
    @DrawableRes completedDrawable: Int? = null,
    visibility: Int = View.VISIBLE,
): ProjectProgressViewState {
    val completedPercentText = completedPercentage.toSecondDecimalPercent(locale)
    // Kotlin's Float.toInt maps NaN to 0 and clamps values outside the Int range, so building the
    // bar value never throws.
    return ProjectProgressViewState(
        progressBarVisibility = progressBarVisibility,
        progressBackgroundColor = progressBackgroundColor,
        progressIndicatorColor = progressIndicatorColor,
        progressBarColor = progressBarColor,
        textColor = textColor,
        progress = completedPercentage.toInt(),
        progressPercent = completedPercentText,
        statusText = statusText,
        completedDrawable = completedDrawable,
        visibility = visibility,
    )
}

/**
 * Builds a button state whose defaults are the enabled, visible Select button. The text is
 * resolved from the string resource immediately, so an invalid stringRes throws
 * Resources.NotFoundException here and not when the view binds. The colors are passed through
 * unresolved as resource ids.
 */
fun buttonViewState(
    resources: Resources,
    @StringRes stringRes: Int = R.string.select,
    textColor: Int = R.color.project_button_select_text,
    backgroundColor: Int = R.color.project_button_select_background,
    visibility: Int = View.VISIBLE,
    isEnabled: Boolean = true,
): ButtonViewState {
    return ButtonViewState(
        text = resources.getString(stringRes),
        textColor = textColor,
        backgroundColor = backgroundColor,
        visibility = visibility,
        isEnabled = isEnabled,
    )
}
