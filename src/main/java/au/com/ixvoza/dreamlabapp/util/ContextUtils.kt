package au.com.ixvoza.dreamlabapp.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.model.Research
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Throws ClassCastException if the application object is not a DreamLabApp.
 */
fun Context.getApp(): DreamLabApp = applicationContext as DreamLabApp

fun Fragment.getApp(): DreamLabApp = requireContext().getApp()

/** The first locale of the context's configuration. */
fun getLocale(context: Context): Locale =
    ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()

val Context.locale: Locale
    /**
     * JvmName keeps this getter from clashing, in Java, with the getLocale(Context) function
     * above, since both would compile to the same signature.
     */
    @JvmName("contextLocale") get() = getLocale(this)

/** Whether the context shows the night theme. */
val Context.isDarkModeEnabled: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Grouped digits in the given locale, e.g. 12,345. */
fun Number.format(locale: Locale): String = NumberFormat.getNumberInstance(locale).format(this)

/** Two decimals and a percent sign in the given locale, e.g. 42.87%. */
fun Float.toSecondDecimalPercent(locale: Locale): String = String.format(locale, "%.2f%%", this)

/**
 * Read on every access, so a change of the device time zone is picked up.
 */
val defaultZone: ZoneId
    get() = ZoneId.systemDefault()

/**
 * Built once, so it carries the default format locale from when it was created; callers needing
 * another locale apply withLocale.
 */
val longDateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)

/** The logo for the app's theme: the dark one while dark mode is on. */
fun Preferences.getVodafoneLogo(): String =
    (if (isDarkModeEnabled) vodafoneDarkLogo else vodafoneLightLogo).orEmpty()

/** Opens the app's store page, in the store app if there is one, else in the browser. */
fun Context.browseToPlayStore() {
    // NEW_TASK lets this start from a context that is not an activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Reuses the same intent and flags, swapping only the data for the web address. This
        // second start can throw too if nothing handles it.
        startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/** Shares the country's link to the app. */
fun Context.shareDreamLab() {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, Research.getCountryShareUrl())
    // NEW_TASK goes on the chooser intent, since the chooser is what gets started from this
    // context.
    startActivity(Intent.createChooser(send, getString(R.string.share_with_friend)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
