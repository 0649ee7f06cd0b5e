/*
 * Carries a country, an integer comparison rate and a validity flag.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

data class RegionInfo(
    val isValid: Boolean,
    val comparisonRate: Int,
    val country: String,
)
