/*
 * Turns a region comparison rate into a RegionInfo holding the rounded rate, the configured
 * country's display name and whether a percentage is shown.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.domain.entity.RegionInfo
import java.util.Locale
import javax.inject.Inject
import kotlin.math.ceil

class GetRegionStatisticsUseCase @Inject constructor(
    private val config: Config,
) {
    companion object {
        const val REGION_COMPARISON_MIN = 1
        const val REGION_COMPARISON_MAX = 9000
    }

    fun execute(regionComparisonRate: Float): RegionInfo {
        // Rounds up, then caps: 2.1 gives 3, and 12000.4 gives 9000.
        val ceilValue = ceil(regionComparisonRate).toInt().coerceAtMost(REGION_COMPARISON_MAX)

        val localized = Locale.Builder().setRegion(config.countryCode).build()
        val country = localized.displayCountry
        // A rounded rate of 1 or less is never shown, even in the localized region.
        val showsPercentage = config.isInLocalizedRegion && ceilValue > REGION_COMPARISON_MIN

        return RegionInfo(showsPercentage, ceilValue, country)
    }
}
