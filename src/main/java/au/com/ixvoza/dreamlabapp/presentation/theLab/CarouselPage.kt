/*
 * Models the two kinds of carousel page: fixed info built from resource ids, and live project
 * stats.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData

sealed interface CarouselPage {
    data class CarouselInfoPage(
        @DrawableRes val image: Int,
        @StringRes val title: Int,
        @StringRes val message: Int,
        val messageFormatArgs: List<String>,
        val isSharingEnabled: Boolean
    ) : CarouselPage

    /**
     * Only the project title is fixed; the start time and calculations are LiveData, so observers
     * see their updates.
     */
    data class StatsPage(
        val projectTitle: String,
        val sessionStartedTimeMillis: LiveData<Long>,
        val calculations: LiveData<String>
    ) : CarouselPage
}
