/*
 * Holds one research project's display and progress data as an immutable value. Its derived flags
 * are recomputed on each read: support from the algorithm name, selection from the stored project
 * key, and completion or upcoming state from the percentage and status fields.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabsdk.Algorithm

data class Project(
    val key: String,
    val name: String,
    val type: Type,
    val modifiedTimeMillis: Long,
    val summary: String,
    val description: String,
    val order: Int?,
    val cancersSupported: String,
    val characterImageUrl: String,
    val heroImage: ImageMode,
    val heroImageThumb: ImageMode,
    val country: String,
    val countryCode: String,
    val countryFlagUrl: String,
    val partnerTitle: String,
    val partnerUrl: String,
    val partnerWebsiteUrl: String,
    val partnerLogoUrl: String,
    val partnerLogo: ImageMode,
    val algorithm: String,
    val subtasks: Int,
    val community: Long,
    val totalCalculations: Long,
    val completedCalculations: Long,
    val completedPercentage: Float,
    val estimatedDaysLeft: Float,
    val estimatedDaysLeftIfUsersShared: Float,
    val supercomputerComparisonRate: Float,
    val regionComparisonRate: Float,
    val status: String,
) {

    val supported: Boolean
        get() = Algorithm.fromName(algorithm) != Algorithm.UNKNOWN

    /**
     * Evaluated on every read, so it reflects the currently stored selection without rebuilding
     * this object.
     */
    val selected: Boolean
        get() = key == Research.getSelectedProjectKey()

    /**
     * Exact float comparison: 99.9 gives false, so only exactly 100 counts as completed.
     */
    val completed: Boolean
        get() = completedPercentage == PROJECT_COMPLETED

    /**
     * Chooses the dark or light URL from partnerLogo based on the caller's theme flag.
     */
    fun getPartnerLogo(isDarkMode: Boolean): String {
        return if (isDarkMode) {
            partnerLogo.darkImageUrl
        } else {
            partnerLogo.lightImageUrl
        }
    }


    enum class Type {
        HEALTH,
        CLIMATE_CHANGE
    }

    /**
     * Case-sensitive comparison, so "Upcoming" does not count.
     */
    val comingSoon: Boolean
        get() = status == UPCOMING

    companion object {
        const val PROJECT_COMPLETED = 100f
        const val UPCOMING = "upcoming"
    }
}
