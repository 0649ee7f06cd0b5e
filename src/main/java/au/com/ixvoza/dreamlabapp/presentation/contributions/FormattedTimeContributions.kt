/*
 * Holds a time amount split into years, days, hours and minutes and turns it into readable text,
 * listing only the positive parts and joining the last one with the supplied conjunction.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions

data class FormattedTimeContributions(
    val years: FormattedTimeContribution,
    val days: FormattedTimeContribution,
    val hours: FormattedTimeContribution,
    val minutes: FormattedTimeContribution,
    private val and: String,
) {
    data class FormattedTimeContribution(
        val value: Long,
        val displayValue: String,
        val label: String,
        val labelShort: String,
    ) {
        /**
         * Uses the raw value and full label, not displayValue or labelShort.
         */
        override fun toString(): String {
            return "${value} ${label}"
        }
    }

    /**
     * Trace with days 2, hours 3, minutes 5 and and set to "and": the filter keeps three entries,
     * joinToString writes "2 days, 3 hours, and 5 minutes", and replace turns it into "2 days, 3
     * hours and 5 minutes".
     */
    override fun toString(): String {
        val contributions =
            listOf(
                years,
                days,
                hours,
                minutes,
            ).filter { contribution -> contribution.value > 0 }
        return when (contributions.size) {
            // When no part is positive, minutes is still shown so the text is never empty, for
            // example "0 minutes".
            0 -> {
                minutes.toString()
            }

            1 -> {
                contributions.first().toString()
            }

            else -> {
                // Comma-separate all but the last entry, which is joined with "and" instead
                contributions.joinToString(
                    limit = contributions.size - 1,
                    truncated = "$and ${contributions.last()}",
                ) { contribution ->
                    contribution.toString()
                }.replace(", ${and}", " $and")
            }
        }
    }
}
