/*
 * Turns a Contributions value into localized display text, using the Resources and Locale that
 * callers pass in. formatTime splits the millisecond duration into years, days, hours and minutes.
 * Each part gets a zero-padded number plus full and short plural words. The calculation helpers
 * pair the locale-formatted count of completed calculations with a plural word chosen by that
 * count.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions

import android.content.res.Resources
import android.text.format.DateUtils
import androidx.annotation.PluralsRes

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions
import au.com.ixvoza.dreamlabapp.util.format

import java.util.Locale

fun Contributions.formatTime(resources: Resources, locale: Locale): FormattedTimeContributions {
    // Each unit takes the remainder of the next larger unit, so the parts never overlap. For
    // example, 90,061,000 ms gives 0 years, 1 day, 1 hour and 1 minute. Leftover seconds are
    // dropped.
    val years = duration / DateUtils.YEAR_IN_MILLIS
    val days = (duration % DateUtils.YEAR_IN_MILLIS) / DateUtils.DAY_IN_MILLIS
    val hours = (duration % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS
    val minutes = (duration % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS

    // Years passes the full plural for both forms, so its short word equals its full word.
    val formattedYears =
        format(years, resources, locale, R.plurals.years, R.plurals.years)

    val formattedDays =
        format(days, resources, locale, R.plurals.days, R.plurals.days_short)

    val formattedHours =
        format(hours, resources, locale, R.plurals.hours, R.plurals.hours_short)

    val formattedMinutes =
        format(minutes, resources, locale, R.plurals.minutes, R.plurals.minutes_short)

    val and = resources.getString(R.string.and)

    return FormattedTimeContributions(
        formattedYears,
        formattedDays,
        formattedHours,
        formattedMinutes,
        and
    )
}

private fun format(
    value: Long,
    resources: Resources,
    locale: Locale,
    @PluralsRes plural: Int,
    @PluralsRes pluralShort: Int
): FormattedTimeContributions.FormattedTimeContribution {
    // The number is padded to at least two digits, so 5 becomes "05". The value is narrowed to Int
    // only to choose the plural form.
    val formattedValue = String.format(locale, "%02d", value)
    val fullWord = resources.getQuantityString(plural, value.toInt())
    val shortWord = resources.getQuantityString(pluralShort, value.toInt())
    return FormattedTimeContributions.FormattedTimeContribution(
        value,
        formattedValue,
        fullWord,
        shortWord
    )
}

/**
 * The default plural resource can be swapped for another wording of the same count.
 */
fun Contributions.calculationsToString(resources: Resources,
                                       locale: Locale,
                                       @PluralsRes
                                       calculationResId: Int = R.plurals.current_calculations): String =
    resources.getString(R.string.calculation_count,
                        completedCalculations.format(locale),
                        resources.getQuantityString(calculationResId, completedCalculations.toInt())
    )

/**
 * This produces the count and the plural word separated by a space, without the calculation_count
 * template.
 */
fun Contributions.calculationsToNotificationString(resources: Resources,
                                                   locale: Locale): String =
    "${completedCalculations.format(locale)} ${
        resources.getQuantityString(R.plurals.end_of_session_alert_calculations,
                                    completedCalculations.toInt()
        )
    }"
